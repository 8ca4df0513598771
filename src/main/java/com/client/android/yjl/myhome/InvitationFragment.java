/*
 * Shows the user's invitation codes in a pull-to-refresh list. initViews adds a header for the
 * count of usable codes, attaches the adapter and starts a refresh at once. Refresh and load-more
 * both call MemberApi.invite, each with its own response handler object, and those handlers pass
 * results to handleResponse. handleResponse checks the HTTP status and the API error code, parses
 * the "list" array into items through ModelParser, and updates the footer and header. The adapter
 * reads items directly, so items, adapter and listView form state shared by these methods.
 */
package com.client.android.yjl.myhome;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.ApiResponse;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.api.ModelParser;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.XXListView;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.ViewById;
import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Annotation-driven view injection: listView is bound and initViews() runs only after the
 * subclass InvitationFragment_ finds the view.
 */
@org.androidannotations.annotations.EFragment
public class InvitationFragment extends BaseWorkerFragment implements XXListView.RefreshCallback {


    @ViewById
    XXListView listView;

    /**
     * Hidden until a response carries "canUse"; nothing in this class hides it again after that.
     */
    private TextView headTipView;

    private InvitationAdapter adapter;
    /**
     * Backs the adapter; handleResponse adds the parsed codes to it.
     */
    ArrayList<Voucher> items = new ArrayList<Voucher>();

    /**
     * Both handlers receive this fragment and are stored in fields, so the same instances are
     * reused for every request.
     */
    private com.loopj.android.http.JsonHttpResponseHandler refreshCallback = new InvitationRefreshHandler(this);
    private com.loopj.android.http.JsonHttpResponseHandler loadMoreCallback = new InvitationLoadMoreHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voucher_list ,null);
    }

    @Override
    protected void onWorkerMessage(Message msg) {
    }

    @org.androidannotations.annotations.AfterViews
    public void initViews() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.invitation_head_tv , null);
        listView.addHeaderView(headView);
        headTipView = (TextView) headView.findViewById(R.id.invitation_head);
        headTipView.setVisibility(View.GONE);

        adapter = new InvitationAdapter();
        listView.setAdapter(adapter);
        listView.setRefreshCallback(this);
        // Load-more starts off. Every path in handleResponse after the isActive check turns it
        // back on through showFooterHint or showFooterNormal.
        listView.setLoadMoreEnabled(false);
        listView.setAutoLoadMore(true);

        listView.footer.show();
        // Starts the first fetch as soon as the views exist; onPullStart then fills the header's
        // last-updated label.
        listView.startRefresh();
        onPullStart();
    }

    @Override
    public void onLoadMore() {
        // The API takes no page or offset, so each load-more fetches the same data and replaces
        // the list with it.
        MemberApi.invite(getActivity(), loadMoreCallback);
    }

    @Override
    public void onPullStart() {
        // lastTime comes from the base class; the label shows the interval from it to now.
        lastTime =  getLastTime();
        listView.setHeaderTime(String.format(getString(R.string.xlistview_header_last_time), DateFormatter.formatInterval(getActivity(), lastTime, new Date())));
    }

    @Override
    public void onRefresh() {
        // Turned off while the refresh request runs; handleResponse turns it back on.
        listView.setLoadMoreEnabled(false);
        MemberApi.invite(getActivity(), refreshCallback);
    }

    /**
     * When isActive() is false the response is dropped and no views are touched.
     */
    final void handleResponse(int statusCode, Header[] headers, JSONObject response, int action) {
        if(!isActive()) {
            return;
        }
        if(statusCode != HttpStatus.SC_OK) {
            showFooterHint(true);
            ToastUtils.show(getActivity(), "error: statusCode = " +statusCode);
            finishLoad(true);
            return;
        }
        try {
            ApiResponse res = ApiResponse.fromJson(response);
            if(res.getErrorCode() != 0) {
                ToastUtils.show(getActivity(), res.getError());
                showFooterHint(true);
                finishLoad(true);
                return;
            }
            // The last refresh time is updated only after a response with error code 0, even if it
            // carries no data.
            updateLastTime();
            // Payloads shorter than three characters, such as "{}" or "[]", count as empty and are
            // not parsed.
            if(TextUtils.isEmpty(res.getData()) || res.getData().length() < 3) {
                showFooterNormal();
                finishLoad(true);
                return;
            }
            JSONObject data = new JSONObject(res.getData());
            if (data.isNull("list")) {
                showFooterNormal();
                finishLoad(true);
                return;
            }

            if (!data.isNull("canUse")) {
                headTipView.setVisibility(View.VISIBLE);
                // For example, canUse "3" shows 可使用邀请码3个.
                headTipView.setText(String.format("可使用邀请码%s个", data.getString("canUse")));
            }
            showFooterHint(false);
            // Runs before parsing the list; a JSONException below still leads to finishLoad(true)
            // and the error hint.
            finishLoad(false);
            JSONArray codes = data.getJSONArray("list");

            // action 2 replaces the list instead of appending to it
            if(action == 2) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            ModelParser.fillVoucherCodes(codes, items);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), "error: json error = " +statusCode);
            showFooterHint(true);
            finishLoad(true);
            return;
        }
    }

    /**
     * true shows the error hint, and false shows the normal hint filled with 邀请码; both turn
     * load-more back on.
     */
    void showFooterHint(boolean error) {
        listView.setLoadMoreEnabled(true);
        if (error){
            listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_error));
        }else {
            listView.setFooterHint(String.format(getResources().getString(R.string.xlistview_footer_hint_normal), "邀请码"));
        }
    }
    private void showFooterNormal() {
        listView.setLoadMoreEnabled(true);
        listView.setFooterHint(String.format(getResources().getString(R.string.xlistview_footer_hint_normal), "邀请码"));
    }

    private void showFooterSuccess() {
        listView.setLoadMoreEnabled(true);
        listView.setFooterHint(getResources().getString(R.string.xlistview_footer_hint_normal_success));
    }

    /**
     * With end true it also stops load-more and shows the footer. setFooterLoading gets false in
     * both branches, because end is false in one and !end is false in the other.
     */
    public void finishLoad(boolean end) {
        listView.stopRefresh();
        listView.setHeaderTime(getLastTimeText());
        if (!end) {
            listView.setFooterLoading(end);
        } else {
            listView.setFooterLoading(!end);
            listView.stopLoadMore();
            listView.footer.show();
        }
    }

    /**
     * Rows are built straight from items by position; getItem and getItemId return fixed
     * placeholder values.
     */
    public class InvitationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored as its tag, so findViewById runs only
            // when a row is first inflated.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_invitaion, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.stateView = (TextView) convertView.findViewById(R.id.state);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            Voucher item = items.get(position);
            holder.nameView.setText(item.getCode());
            // Status "0" means usable, "1" used, "2" expired, "3" frozen. Any other value leaves
            // the recycled row's previous state text in place.
            if (item.getStatus().equals("0")){
                holder.stateView.setText("可使用");
            }else if (item.getStatus().equals("1")){
                holder.stateView.setText("已使用");
            }else if (item.getStatus().equals("2")){
                holder.stateView.setText("已过期");
            }else if (item.getStatus().equals("3")){
                holder.stateView.setText("已冻结");
            }
            // Only status "0" is green; every other status, including unknown ones, uses the text4
            // color.
            if (item.getStatus().equals("0")){
                holder.stateView.setTextColor(Color.parseColor("#16b821"));
            }else{
                holder.stateView.setTextColor(getActivity().getResources().getColor(R.color.text4));
            }

            return convertView;
        }
    }
    private class ViewHolder{
        TextView nameView;
        TextView stateView;
    }
}

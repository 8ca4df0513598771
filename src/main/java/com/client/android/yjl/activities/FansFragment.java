/*
 * Shows a pull-to-refresh list of users for one of three list kinds, chosen by the "type"
 * argument: 1 loads likers, 2 loads fans and 3 loads follows. XXListView calls onRefresh and
 * onLoadMore, which send a MemberApi request with a handler built around this fragment.
 * refreshList, setFooterStateOf and showFooterSuccess are the package-visible ways to update the
 * header, footer and load-more state afterwards. FansAdapter renders the shared users list; a
 * HomeEvent at position 1 or 2 resets the follow state of every row.
 */
package com.client.android.yjl.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.VisitorActivity;
import com.client.android.yjl.task.UserTask;
import com.client.android.yjl.test.FlingController;
import com.client.android.yjl.util.DateFormatter;
import com.client.android.yjl.util.ImageLoader;
import com.client.android.yjl.overscroll.ListHelper;
import com.client.john.http.HttpLogger;
import com.client.android.yjl.widget.XXListView;
import com.client.android.yjl.widget.XScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FansFragment extends BaseWorkerFragment implements FlingController, XXListView.RefreshCallback {

    private static final String TAG = "FansFragment";
    private XXListView listView;
    private String code;
    private XScrollView scrollView;
    private ListHelper listHelper;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private String tag;
    private int type;

    /**
     * Page sent by load-more requests; refresh requests always ask for page 1 instead.
     */
    int pageIndex = 1;
    /**
     * Rows in display order; FansAdapter reads it directly in getCount and getView, so changes to
     * it need notifyDataSetChanged.
     */
    ArrayList<UserCache> users;
    FansAdapter adapter;
    /**
     * One listener serves every row's avatar and follow view; getView tags both views with the
     * row's UserCache so the listener can tell which user was tapped.
     */
    private View.OnClickListener focusClickListener = new FansClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview, null);
        listView = (XXListView) view.findViewById(R.id.xlv);
        // getArguments() must be non-null; a missing "type" reads as 0, which matches no case in
        // onRefresh or onLoadMore, so no request is ever sent.
        code = getArguments().getString("code");
        tag = getArguments().getString("tag");
        type = getArguments().getInt("type");
        HttpLogger.log(TAG, "type : " + type);
        users = new ArrayList<UserCache>();
        adapter = new FansAdapter();
        listView.setAdapter(adapter);
        listView.removeFooter();
        listView.setRefreshCallback(this);
        listView.setHeaderVisible(true);
        listView.footer.show();
        // Shows the refreshing header at once, and onPullStart then fills in the "last updated"
        // text, since the user never pulled to trigger it.
        listView.startRefresh();
        onPullStart();
        // The helper starts disabled; setLockResume(true) turns it on, and fling and setLockResume
        // need it to exist, so they must not run before this.
        initListHelper();
        // Opened from VisitorActivity the list ignores row taps, though the avatar and follow
        // views keep the click listener set in getView.
        if (!TextUtils.isEmpty(tag) && tag.equals(VisitorActivity.class.getName())) {
            listView.setOnItemClickListener(null);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets queued UserTask jobs finish but makes the executor refuse new ones, so it is
        // stopped together with the view that drove it.
        adapter.executor.shutdown();
    }

    /**
     * The parameter hides the field: 0 asks for page 1 (refresh), any other value asks for
     * pageIndex (load more).
     */
    private void loadFans(int type) {
        final FansListHandler handler = new FansListHandler(this);
        String uid = UserCache.getCachedUserId(getActivity());
        // An empty cached id is sent as null, so a logged-out request carries no user id rather
        // than an empty one.
        if (TextUtils.isEmpty(uid)) {
            uid = null;
        }
        if (type == 0) {
            MemberApi.getFans(getActivity(), uid, code, 1, handler);
        } else {
            MemberApi.getFans(getActivity(), uid, code, pageIndex, handler);
        }

    }

    private void loadFollows(int type) {
        final FollowListHandler handler = new FollowListHandler(this);
        String uid = UserCache.getCachedUserId(getActivity());
        if (TextUtils.isEmpty(uid)) {
            uid = null;
        }
        if (type == 0) {
            MemberApi.getFollows(getActivity(), uid, code, 1, handler);
        } else {
            MemberApi.getFollows(getActivity(), uid, code, pageIndex, handler);
        }
    }

    /**
     * Unlike the fans and follows requests, this one sends no user id.
     */
    private void loadLikers(int type) {
        final FavoriteListHandler handler = new FavoriteListHandler(this);
        if (type == 0) {
            MemberApi.getFavoriteList(getActivity(), code, 1, 1, null, handler);
        } else {
            MemberApi.getFavoriteList(getActivity(), code, pageIndex, 1, null, handler);
        }
    }

    /**
     * Stops the header spinner and stamps the time; with more pages it also ends the footer's
     * loading state and shows it, otherwise load-more is simply turned off.
     */
    public void refreshList(boolean isHasMore) {
        listView.stopRefresh();
        listView.setHeaderTime(getLastTimeText());
        if (!isHasMore) {
            listView.setLoadMoreEnabled(isHasMore);
        } else {
            listView.setLoadMoreEnabled(isHasMore);
            listView.stopLoadMore();
            listView.footer.show();
        }
    }

    /**
     * The footer is added only when the host tag is FansActivity; the text chosen per type is
     * substituted into the normal hint format.
     */
    private void setFooterState(boolean isError) {
        if (!TextUtils.isEmpty(tag) && tag.equals(FansActivity.class.getName())) {
            listView.addFooter();
        }
        String tips = "";
        switch (type) {
            case 1:
                tips = "";
                break;
            case 2:
                tips = "";
                break;
            case 3:
                tips = "";
                break;

        }
        // A detached fragment has no resources to read, so the hint is left unchanged.
        if (getActivity() != null)
            if (isError) {
                listView.setFooterHint(getActivity().getResources().getString(R.string.xlistview_footer_hint_normal_error));
            } else {
                listView.setFooterHint(String.format(getActivity().getResources().getString(R.string.xlistview_footer_hint_normal), tips));
            }
    }

    /**
     * Static entry point that lets other classes in the package reach the private setFooterState.
     */
    static void setFooterStateOf(FansFragment fragment, boolean isError) {
        fragment.setFooterState(isError);
    }

    // the list has no loading view of its own; the header shows the refresh
    final void hideLoading() {
    }

    /**
     * Same FansActivity footer rule as setFooterState, but it always shows the success hint.
     */
    final void showFooterSuccess() {
        if (!TextUtils.isEmpty(tag) && tag.equals(FansActivity.class.getName())) {
            listView.addFooter();
        }
        if (getActivity() != null)
            listView.setFooterHint(getActivity().getResources().getString(R.string.xlistview_footer_hint_normal_success));
    }

    /**
     * Each list kind reloads page 1; the type values match the TYPE_ONE to TYPE_THREE constants.
     */
    @Override
    public void onRefresh() {
        switch (type) {
            case 1:
                loadLikers(0);
                break;
            case 2:
                loadFans(0);
                break;
            case 3:
                loadFollows(0);
                break;
        }
    }

    @Override
    public void onPullStart() {
        // Reads the stored last time and writes the span from then to now into the header;
        // getActivity() is used without a check, so this needs an attached fragment.
        lastTime = getLastTime();
        listView.setHeaderTime(String.format(getActivity().getString(R.string.xlistview_header_last_time), DateFormatter.formatInterval(getActivity(), lastTime, new Date())));
    }

    @Override
    public void onLoadMore() {
        switch (type) {
            case 1:
                loadLikers(1);
                break;
            case 2:
                loadFans(1);
                break;
            case 3:
                loadFollows(1);
                break;
        }
    }

    @Override
    protected void onWorkerMessage(Message msg) {

    }

    @Override
    public void fling(int velocity) {
        listHelper.fling(velocity);
    }

    @Override
    public void setFirstItemShow() {
    }

    @Override
    public void setLockResume(boolean lockResume) {
        listHelper.setEnabled(lockResume);
    }

    @Override
    public void loadData(boolean refresh) {
    }

    private void initListHelper() {
        listHelper = new ListHelper(listView, false);
        listHelper.setEnabled(false);
    }

    /**
     * Returns the cached field when set; otherwise walks up the parents to the nearest XScrollView
     * on each call, or returns null when there is none.
     */
    protected XScrollView getScrollView() {
        if (scrollView == null) {
            ViewParent parent = listView.getParent();
            while (parent != null) {
                if (parent instanceof XScrollView) {
                    return (XScrollView) parent;
                }
                parent = parent.getParent();
            }
        } else {
            return scrollView;
        }
        return null;
    }

    class FansAdapter extends BaseAdapter {
        /**
         * A single worker thread, so the UserTask jobs from getView run one at a time in the order
         * they were queued.
         */
        public ExecutorService executor = Executors.newSingleThreadExecutor();

        @Override
        public int getCount() {

            return users.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_focus, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.image);
                holder.nameView = (TextView) convertView.findViewById(R.id.text);
                holder.focusView = (TextView) convertView.findViewById(R.id.focus);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows come straight from users by position, since getItem returns null and getItemId
            // always returns 0.
            UserCache user = users.get(position);
            ImageLoader.getInstance().displayImage(holder.avatar, user.getAvatarUrl(), 0);
            holder.nameView.setText(user.getNickname());
            // States 0, 1 and 2 each set the text and colour; any other value leaves whatever a
            // recycled row showed before.
            if (user.getFollowState() == 0) {
                holder.focusView.setText("");
                holder.focusView.setTextColor(activity.getResources().getColor(R.color.text6));
            } else if (user.getFollowState() == 1) {
                holder.focusView.setText("");
                holder.focusView.setTextColor(activity.getResources().getColor(R.color.text5));
            } else if (user.getFollowState() == 2) {
                holder.focusView.setText("");
                holder.focusView.setTextColor(activity.getResources().getColor(R.color.text5));
            }
            // getView runs on every bind, so while a user's flag stays false and someone is logged
            // in, each redraw queues another UserTask for that user.
            if (!user.isLoginFlag() && UserCache.isLoggedIn()) {
                executor.execute(new UserTask(activity, user, null));
            }
            holder.focusView.setOnClickListener(focusClickListener);
            holder.avatar.setOnClickListener(focusClickListener);
            holder.focusView.setTag(user);
            holder.avatar.setTag(user);
            return convertView;
        }

    }

    private class ViewHolder {
        private ImageView avatar;
        private TextView nameView;
        private TextView focusView;
    }

    /**
     * After position 1 or 2, every row goes back to follow state 0 with the flag cleared, so the
     * next bind redraws them and queues UserTask again if logged in; the adapter check skips this
     * before onCreateView has built the list.
     */
    public void onEventMainThread(HomeEvent e) {
        if (e.position == 1 || e.position == 2) {
            if (adapter != null) {
                for (int i = 0; i < users.size(); i++) {
                    users.get(i).setLoginFlag(false);
                    users.get(i).setFollowState(0);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}

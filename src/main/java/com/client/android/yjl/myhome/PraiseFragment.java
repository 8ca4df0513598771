/*
 * Lists ActivityDetail items loaded from MemberApi.getSpaceFavorite for the user_id argument, with
 * pull-to-refresh and automatic paging, and passes fling gestures on to a ListHelper. afterViews
 * reads the "tag" and "user_id" arguments, builds the adapter over items and starts a refresh.
 * onRefresh then asks for page 1, and onLoadMore asks for the current page. The tag changes the
 * look: a VisitorActivity tag hides the header, and only a PraiseAcivity tag lets the footer be
 * added back. The package-visible adapter, page and items fields hold the list state.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.ActivityDetail;
import com.client.android.yjl.activities.ActivityListAdapter;
import com.client.android.yjl.activities.PraiseAcivity;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.test.FlingController;
import com.client.android.yjl.overscroll.ListHelper;
import com.client.android.yjl.widget.XXListView;
import com.client.android.yjl.widget.XScrollView;
import com.client.john.http.HttpLogger;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PraiseFragment extends BaseWorkerFragment implements FlingController
        ,XXListView.RefreshCallback{
    /**
     * Set by the view binding in PraiseFragment_ just before afterViews runs.
     */
    @ViewById(R.id.listView)
    XXListView listView;
    private XScrollView scrollView;
    private ListHelper listHelper;
    private String userId;
    private String tag;


    @Override
    protected void onWorkerMessage(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent, so the returned view is not attached to container here.
        return inflater.inflate(R.layout.framgent_praise,null);
    }

    private void initList() {
        listHelper = new ListHelper(listView, false);
        // The helper starts disabled; setLockResume is the shown way to turn it on.
        listHelper.setEnabled(false);
    }
    @AfterViews
    public void afterViews() {
        // getArguments() must be non-null, so the fragment has to be created with arguments, as
        // the builder in PraiseFragment_ does.
        tag=getArguments().getString("tag");
        onPrepare();
        userId = getArguments().getString("user_id");
        adapter = new ActivityListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setHeaderVisible(true);
        listView.removeFooter();
        listView.setRefreshCallback(this);
        listView.setAutoLoadMore(true);
        listView.footer.show();
        // startRefresh runs before initList, so listHelper is still null until this method returns.
        // fling and setLockResume depend on it.
        listView.startRefresh();
        initList();
        // A null or empty tag keeps the header visible.
        if (!TextUtils.isEmpty(tag)){
            if (tag.equals(VisitorActivity.class.getName())){
                listView.setHeaderVisible(false);
            }
        }
    }

    private void onPrepare() {
        
    }
    /**
     * Walks up the view tree from listView and returns the nearest XScrollView ancestor, or null
     * if there is none. A non-null scrollView field is returned directly instead.
     */
    protected XScrollView findParentScrollView() {
        if (null == scrollView) {
            ViewParent parent = listView.getParent();
            while (null != parent) {
                if (parent instanceof XScrollView) {
                    return (XScrollView) parent;
                } else {
                    parent = parent.getParent();
                }
            }
            return null;
        } else {
            return scrollView;
        }
    }

    @Override
    public void fling(int speed) {
        // Forwards to listHelper, which is null until initList has run in afterViews.
        listHelper.fling(speed);
    }

    @Override
    public void setFirstItemShow() {
        HttpLogger.log("infox", userId + ":setFirstItemShow");
    }

    @Override
    public void setLockResume(boolean lockResume) {
        HttpLogger.log("infox", userId + ":lockResume:" + lockResume);
        // true enables the ListHelper and false disables it.
        listHelper.setEnabled(lockResume);
    }

    @Override
    public void loadData(boolean force) {
        HttpLogger.log("infox", userId + ":loadData:" + force);
    }

	@Override
	public void onRefresh() {
	    MemberApi.getSpaceFavorite(getActivity(), userId, 1, refreshHandler);
	}

	@Override
	public void onPullStart() {
	    
	}

	@Override
	public void onLoadMore() {
		MemberApi.getSpaceFavorite(getActivity(), userId, page, nextPageHandler);
	}

	@Override
	public void onFirstShow() {
	    
	}

	@Override
	public void onHide() {
	    
	}

	ActivityListAdapter adapter;
	int page = 1;
	ArrayList<ActivityDetail> items = new ArrayList<ActivityDetail>();

	private com.loopj.android.http.JsonHttpResponseHandler nextPageHandler = new PraiseNextPageHandler(this);
	private com.loopj.android.http.JsonHttpResponseHandler refreshHandler = new PraiseRefreshHandler(this);

	/**
	 * Same steps as OrderListActivity.finishLoad: stop the refresh and update the header time.
	 * Load-more stays on, with its footer shown, only when hasMore is true.
	 */
	public void finishLoad(boolean hasMore) {
        listView.stopRefresh();
        listView.setHeaderTime(getLastTimeText());
        if (!hasMore) {
            listView.setLoadMoreEnabled(hasMore);
        } else {
            listView.setLoadMoreEnabled(hasMore);
            listView.stopLoadMore();
            listView.footer.show();
        }
    }


	/**
	 * The footer is added back only for a PraiseAcivity tag; for any other tag, only the hint text
	 * is set.
	 */
	final void showFooterHint(boolean error) {
        if (!TextUtils.isEmpty(tag)){
            if (tag.equals(PraiseAcivity.class.getName())){
                listView.addFooter();
            }
        }

        if (error) {
            listView.setFooterHint(activity.getResources().getString(R.string.xlistview_footer_hint_normal_error));
        } else {
            listView.setFooterHint(String.format(activity.getResources().getString(R.string.xlistview_footer_hint_normal), "活动"));
        }
    }
	final void showFooterSuccess() {
	    if (!TextUtils.isEmpty(tag)){
            if (tag.equals(PraiseAcivity.class.getName())){
                listView.addFooter();
            }
        }

		
		listView.setFooterHint(activity.getResources().getString(R.string.xlistview_footer_hint_normal_success));
	}
    public void onEventMainThread(HomeEvent homeEvent) {
        // Acts only on positions 1 and 2, and only once afterViews has created the adapter. It
        // clears each item's detail-loaded and zan flags, then redraws the list.
        if ((homeEvent.position == 1 || homeEvent.position == 2) && adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                ActivityDetail cur = items.get(i);
                cur.setDetailLoaded(false);
                cur.setZan(false);
            }
            adapter.notifyDataSetChanged();

        }
    }


}

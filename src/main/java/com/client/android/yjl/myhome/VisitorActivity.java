/*
 * Shows another user's profile: a header with the user's info above a pager of a praise fragment
 * and two FansFragment instances. The user id and a UserCache arrive as intent extras. initViews
 * runs once views are bound: it reads the extras, builds each fragment with its own argument
 * bundle, puts the header and tab views into the XScrollView, and wires the pager and fling
 * listeners. VisitorHeadDelegate shows the cached user info and then loads fresh info by id, while
 * VisitorSelectDelegate drives the tab strip and its counts.
 */
package com.client.android.yjl.myhome;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.FansFragment;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.test.TestAdapter;
import com.client.android.yjl.ui.VisitorHeadDelegate;
import com.client.android.yjl.ui.VisitorSelectDelegate;
import com.client.android.yjl.widget.XScrollView;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_visitor)
public class VisitorActivity extends BaseBackgroundActivity {
	private static final String TAG = "VisitorActivity";

	/**
	 * Pages in order: praise first, then FansFragment type 2 and type 3; TestAdapter receives this
	 * list together with the titles list.
	 */
	ArrayList<BaseWorkerFragment> fragments = new ArrayList<BaseWorkerFragment>();

	private String userId;// 传过来的userID

	boolean[] tabSelected;
	private UserCache userInfo;// 传过来的用户信息
	private VisitorHeadDelegate infoDelegate;// 头部数据加载代理类
	VisitorSelectDelegate selectDelegate;

	/**
	 * Assigned by the subclass's onViewChanged just before it calls initViews.
	 */
	@ViewById
	XScrollView scrollView;

	FansFragment fansFragment;
	FansFragment followingFragment;
	PraiseFragment_ praiseFragment;// 赞过

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so the flag is already set while the base class's onCreate
		// runs.
		setAnalyticsDisabled(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run before anything reads userId or userInfo; initViews dereferences userInfo, so the
	 * user_info extra has to be present.
	 */
	private void readIntentExtras() {
		userId = getIntent().getStringExtra("user_id");
		userInfo = (UserCache) getIntent()
				.getSerializableExtra("user_info");
	}

	/**
	 * @description 初始化视图
	 */
	@org.androidannotations.annotations.AfterViews
	public void initViews() {// 初始化视图
		findViewById(R.id.client_layer_back_button).setOnClickListener(this);// 返回按钮监听
		readIntentExtras();// 读取传入的数据
		selectDelegate = new VisitorSelectDelegate(this);
		infoDelegate = new VisitorHeadDelegate(this);// 实例头页面
		// Five page titles for three fragments; the list size also sets the pager's offscreen
		// limit below.
		ArrayList<String> pages = new ArrayList<String>();// ViewPager的listSize
		pages.add("1");// 添加数据
		pages.add("2");
		pages.add("3");
		pages.add("4");
		pages.add("5");
		Bundle mBundle = new Bundle();// 实例参数传递载体
		mBundle.putString("user_id", userId);// 添加传入的用户ID
		// The praise fragment gets user_id before setArguments, and tag is put into the same
		// bundle afterwards.
		praiseFragment = new PraiseFragment_();// 实例赞
		praiseFragment.setArguments(mBundle);// 添加数据到赞进行参数传递
		mBundle.putString("tag", VisitorActivity.class.getName());
		fragments.add(praiseFragment);// 添加赞界面及数据

		// A fresh bundle per fragment, because the two FansFragment bundles use the same keys and
		// would otherwise overwrite each other's type and code.
		mBundle = new Bundle();// 重新实例参数传递类
		mBundle.putInt("type", 2);// 添加数据
		// code comes from the passed UserCache rather than the user_id extra.
		mBundle.putString("code", userInfo.getUserId());
		fansFragment = new FansFragment();
		mBundle.putString("tag", VisitorActivity.class.getName());// 添加传递参数
		fansFragment.setArguments(mBundle);// 添加参数传递
		fragments.add(fansFragment);

		mBundle = new Bundle();// 重新实例参数传递
		mBundle.putInt("type", 3);// 添加数据
		mBundle.putString("code", userInfo.getUserId());
		followingFragment = new FansFragment();
		mBundle.putString("tag", VisitorActivity.class.getName());// 添加传递参数
		followingFragment.setArguments(mBundle);// 添加参数传递
		fragments.add(followingFragment);

		// One header layout is shared: the scroll view shows it and infoDelegate fills it.
		RelativeLayout header = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.activity_visitor_head, null);// 实例布局文件

		Log.i("dd", "setheadq");

		scrollView.setHeaderView(header, R.id.view_bgs,BitmapFactory.decodeResource(getResources(), R.drawable.transparent));
		infoDelegate.setView(header);// 添加头部布局文件到代理类头部
		TestAdapter testAdapter = new TestAdapter(getSupportFragmentManager(),fragments, pages);// 实例适配器

		tabSelected = new boolean[] { true, true, true, true, true };
		View rl_items = LayoutInflater.from(this).inflate(
				R.layout.item_select_visitor, null);// 加载ViewPager头部布局
		selectDelegate.setView(rl_items);
		// setContentView and setPagerAdapter precede initContentAdapter; getPager is read only after
		// initContentAdapter.
		scrollView.setContentView(rl_items);
		scrollView.setPagerAdapter(testAdapter);// 添加适配器
		scrollView.initContentAdapter();
		scrollView.setFlingListener(new VisitorFlingListener(this));// 添加滚动监听
		scrollView.setPagerOffscreenLimit(pages.size());
		selectDelegate.setViewPager(scrollView.getPager());
		scrollView.getPager().setOnPageChangeListener(new VisitorPageChangeListener(
				this));// 添加页面改变监听
		// Cached data appears at once, the request for userId then refreshes it, and the tab
		// counts come from the cached data only.
		infoDelegate.showUserInfo(userInfo);// 读取传过来的基础用户数据
		infoDelegate.loadVisitorInfo(userId);
		selectDelegate.updateCounts(userInfo);
	}

	/**
	 * @param item
	 * @description 分类选择改变时调用
	 */
	void onPageSelected(int item) {
	}

	/**
	 * The back button closes the activity; every click first goes to the base class handler.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.client_layer_back_button:
			finish();
			break;
		}
	}

	public void onEventMainThread(HomeEvent homeEvent) {
		if (homeEvent.position != 1) {
			int position = homeEvent.position;
		}
	}

}

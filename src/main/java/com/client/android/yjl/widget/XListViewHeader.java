/*
 * Pull-to-refresh header whose content starts at height 0 and is aligned to the bottom, so the
 * text appears from its lower edge as setVisibleHeight grows it. Each hint setter reapplies the
 * current state, so a label set after a state change shows at once. The state picks one of three
 * hint strings and decides whether the progress bar is shown.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.android.yjl.R;

/**
 * 下拉刷新的头部：内容贴底，可见高度随下拉改变
 */
public class XListViewHeader extends LinearLayout {

	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView hintText;
	private String normalHint;
	private String readyHint;
	private String loadingHint;
	private int state = 0;

	public XListViewHeader(Context context) {
		super(context);
		setGravity(Gravity.BOTTOM);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		// Starts closed at height 0 until a drag or refresh opens it.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		progressBar = (ProgressBar) container.findViewById(R.id.xlistview_header_progressbar);
		hintText = (TextView) container.findViewById(R.id.xlistview_header_hint_textview);
	}

	public void setNormalHint(String hint) {
		normalHint = hint;
		setState(state);
	}

	public void setReadyHint(String hint) {
		readyHint = hint;
		setState(state);
	}

	public void setLoadingHint(String hint) {
		loadingHint = hint;
		setState(state);
	}

	/**
	 * 0 普通，1 松开刷新，2 刷新中
	 */
	public void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		// Any state other than 1 or 2 shows the normal hint.
		hintText.setText(state == 2 ? loadingHint : state == 1 ? readyHint : normalHint);
	}

	public void setVisibleHeight(int height) {
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		// Clamped at 0 so an upward drag cannot go past closed. getVisibleHeight reads this same
		// layout height back, so no separate field tracks it.
		params.height = Math.max(height, 0);
		container.setLayoutParams(params);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}
}

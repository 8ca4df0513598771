/*
 * Load-more footer that shows either a hint text or a progress bar depending on its state, and
 * grows a bottom margin as the list is pulled up. hide and show change the content's layout height
 * rather than its visibility, and the hidden flag lets the list refuse to load behind a collapsed
 * footer. The empty-data hint replaces the normal one only through resetState, and stays until
 * setHint is called again.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.android.yjl.R;

/**
 * 加载更多的底部：提示文字和进度条，上拉时用底边距拉开
 */
public class XListViewFooter extends LinearLayout {

	private View content;
	private ProgressBar progressBar;
	private TextView hintText;
	private String hint; // 普通状态下的文字，setHint后一直保留
	private String emptyHint;
	private String readyHint;
	private int state = 0;
	private boolean hidden;

	public XListViewFooter(Context context) {
		super(context);
		content = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		progressBar = (ProgressBar) content.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) content.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setEmptyHint(String hint) {
		emptyHint = hint;
	}

	public void setNormalHint(String hint) {
		setHint(hint);
	}

	public void setReadyHint(String hint) {
		readyHint = hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
		// Reapplies the current state so the new text appears at once in the normal state.
		setState(state);
	}

	/**
	 * 0 普通，1 松开加载，2 加载中
	 */
	public void setState(int state) {
		this.state = state;
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		// In state 2 the text is hidden and the progress bar is shown; in 0 and 1 it is the other
		// way round.
		hintText.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		// Only state 1 uses readyHint; states 0 and 2 both set the normal hint, although in 2 it
		// is not visible.
		hintText.setText(state == 1 ? readyHint : hint);
	}

	/**
	 * 回到初始状态，显示空数据提示
	 */
	public void resetState() {
		hint = emptyHint;
		setState(0);
	}

	public void setLoading(boolean loading) {
		setState(loading ? 2 : 0);
	}

	public void setBottomMargin(int height) {
		LayoutParams params = (LayoutParams) content.getLayoutParams();
		// Negative values are clamped to 0, so dragging back past the resting point stops there.
		params.bottomMargin = Math.max(height, 0);
		content.setLayoutParams(params);
	}

	public int getBottomMargin() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	public void hide() {
		hidden = true;
		LayoutParams params = (LayoutParams) content.getLayoutParams();
		// Height 0 rather than GONE keeps the footer as a list row that takes up no space.
		params.height = 0;
		content.setLayoutParams(params);
	}

	public void show() {
		hidden = false;
		LayoutParams params = (LayoutParams) content.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(params);
	}

	public boolean isHidden() {
		return hidden;
	}
}

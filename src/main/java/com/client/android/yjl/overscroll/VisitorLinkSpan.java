package com.client.android.yjl.overscroll;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.myhome.VisitorActivity_;
import com.client.john.http.HttpLogger;

public class VisitorLinkSpan extends ClickableSpan {
	private UserCache user;

	public VisitorLinkSpan(UserCache user) {
		this.user = user;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent();
		intent.setClass(widget.getContext(), VisitorActivity_.class);
		intent.putExtra("user_id", user.getUserId());
		Bundle bundle = new Bundle();
		// The whole UserCache travels as a Serializable extra next to its ID.
		bundle.putSerializable("user_info", user);
		intent.putExtras(bundle);
		widget.getContext().startActivity(intent);
	}

	@Override
	public CharacterStyle getUnderlying() {
		HttpLogger.log("lc", "getUnderlying");
		return super.getUnderlying();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false); // 去掉下划线
		ds.setLinearText(true);
	};
}

/*
 * Shows the about screen: a title from the `my_list` string array, a version line built from the
 * app name and version name, and a two-colour line with a fixed prompt followed by the app name.
 * `onCreate` sets two base-class flags before creation runs, and `setupViews` fills the text once
 * the views are bound.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.util.ToastUtils;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_about)
public class AboutActivity extends BaseBackgroundActivity {
	
	@ViewById
	TextView versionText;
	@ViewById
	TextView aboutText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both flags are set before `super.onCreate`, so they are already in place while the base
		// class's creation runs.
		this.setAnalyticsDisabled(false);
		this.setBackgroundEnabled(false);
		super.onCreate(savedInstanceState);
	}

	@org.androidannotations.annotations.AfterViews
	public void setupViews(){
		// `titleText` and `backButton` are not declared here but come from the base class;
		// `findViews` is called before either is used.
		findViews();
		String[] titles = getResources().getStringArray(R.array.my_list);
		// Index 7 means `R.array.my_list` must hold at least eight entries, or this throws
		// `ArrayIndexOutOfBoundsException`.
		titleText.setText(titles[7]);
		backButton.setOnClickListener(this);
		
		// For an app name "A" and version name "1.2" the text reads "A V1.2".
		versionText.setText(getResources().getString(R.string.app_name)
				+ " V" + ToastUtils.getVersionName(this));
		SpannableStringBuilder ssbuild = new SpannableStringBuilder();
		SpannableString ss = SpannableString.valueOf("关注微信请搜索：");
		// The span covers the whole label with `EXCLUSIVE_EXCLUSIVE`, so the app name appended
		// after it does not take on this colour.
		ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text4)), 0, ss.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssbuild.append(ss);
		SpannableString ss1 = SpannableString.valueOf(getResources().getString(R.string.app_name));
		ss1.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text3)), 0, ss1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssbuild.append(ss1);
		// The builder keeps each appended span on its own range, so the label and the app name
		// show in two colours.
		aboutText.setText(ssbuild);
	}
}

/*
 * Lets the user bind or change the account's phone number. If the cached user already has a phone,
 * it is shown read-only and the send-code button reads as a modify button; the first press
 * switches to the editable field. A valid number triggers an SMS code request through `MemberApi`
 * and a 30-second label countdown, driven by a timer task each second and `onMessage` for
 * `MSG_COUNTDOWN`. Submit checks phone, password length, password match and code before calling
 * `MemberApi.bindMobile` with a handler. A `TextEvent` received on the main thread fills the code
 * field.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.event.TextEvent;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.EditTextCursor;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_bind_phone)
public class BindPhoneActivity extends BaseBackgroundActivity {
	private static final String TAG = "BindPhoneActivity";
	/**
	 * `onMessage` matches this `what` value; `arg1` of such a message holds the seconds left.
	 */
	static final int MSG_COUNTDOWN = 100;
	@ViewById
	public EditTextCursor phoneInput;

	@ViewById
	public TextView phoneText;
	@ViewById
	public EditTextCursor codeInput;
	@ViewById
	public EditTextCursor passwordInput;
	@ViewById
	public EditTextCursor confirmPasswordInput;

	@ViewById
	public Button submitButton;
	@ViewById
	public Button sendCodeButton;
	@ViewById
	View layout1;
	@ViewById
	View layout2;
	@ViewById
	View layout3;
	@ViewById
	View line1;
	@ViewById
	View line2;
	@ViewById
	View line3;
	ProgressDialog loadingDialog;

	Timer timer;
	private TimerTask countDownTask;
	String sendCodeText = "获取验证码";
	/**
	 * Set back to 30 each time a new countdown starts in `onClick`.
	 */
	int countdownSeconds = 30;// 倒计时时间

	@Override
	protected void onMessage(Message msg) {
		super.onMessage(msg);
		switch (msg.what) {
		case MSG_COUNTDOWN:
			// For example, `arg1` 12 shows "获取验证码(12s)"; 0 or less restores the plain label and
			// makes the button clickable again.
			int remain = msg.arg1;

			if (remain > 0) {
				sendCodeButton.setText(sendCodeText + "(" + remain + "s)");
			} else {
				sendCodeButton.setText(sendCodeText);
				sendCodeButton.setClickable(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setAnalyticsDisabled(false);
		this.setBackgroundEnabled(false);
		super.onCreate(savedInstanceState);
	}

	@org.androidannotations.annotations.AfterViews
	public void setupViews() {
		// The step layouts and lines start hidden; while `layout1` is `GONE`, submit only asks the
		// user to get a code first.
		this.setStepsVisible(false);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		// `findViews` runs before `titleText` and `backButton`, both base-class fields, are used
		// below.
		findViews();
		String[] titles = getResources().getStringArray(R.array.my_list);
		titleText.setText(titles[3]);
		backButton.setOnClickListener(this); // 初始化标题栏
		loadingDialog = new ProgressDialog(this);
			UserCache user = UserCache.loadFromCache(this);
			// With a cached phone the screen starts in display mode: read-only text, a "修改" label
			// and no submit button; otherwise only the input is shown.
			if (user != null && !TextUtils.isEmpty(user.getPhone())) {
				phoneInput.setText(user.getPhone());
				phoneText.setText(user.getPhone());
				sendCodeText = "修改";
				sendCodeButton.setText(sendCodeText);
				phoneText.requestFocus();
				phoneInput.setSelection(user.getPhone().length());
				// `INVISIBLE` rather than `GONE` is used because `onClick` treats `INVISIBLE` as
				// the sign of display mode.
				phoneInput.setVisibility(View.INVISIBLE);
				submitButton.setVisibility(View.GONE);
			} else {
				phoneText.setVisibility(View.GONE);
				phoneInput.setVisibility(View.VISIBLE);
			}
	}

	void setStepsVisible(boolean isVisible) {
		if (isVisible) {
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.VISIBLE);
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
		} else {
			layout1.setVisibility(View.GONE);
			layout2.setVisibility(View.GONE);
			layout3.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.send_Modify:
			// In display mode the first press only switches to editing and restores the send-code
			// label and submit button; no SMS is sent.
			if (phoneInput.getVisibility() == View.INVISIBLE) {
				sendCodeText = "获取验证码";
				phoneInput.setVisibility(View.VISIBLE);
				phoneText.setVisibility(View.GONE);
				sendCodeButton.setText(sendCodeText);
				phoneInput.requestFocus();
				submitButton.setVisibility(View.VISIBLE);
				break;
			}
			String phone = phoneInput.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.show("请输入手机号");
				phoneInput.requestFocus();
				break;
			}
			if (!ToastUtils.isPhoneNumber(phone)) {
				ToastUtils.showToast(BindPhoneActivity.this, "手机格式不正确,请重新输入");
				phoneInput.requestFocus();
				break;
			}
			sendSmsCode(phone);
			// The label shows 30s at once, and making the button unclickable blocks repeat sends
			// until `onMessage` receives 0 or less.
			sendCodeButton.setText(sendCodeText + "(30s)");
			sendCodeButton.setClickable(false);
			countdownSeconds = 30;
			timer = new Timer();
			countDownTask = new BindPhoneTimerTask(this);
			// Delay 0 and period 1000 ms, so the task first runs at once and then once a second on
			// the timer's own thread.
			timer.schedule(countDownTask, 0, 1000);
			break;
		case R.id.send_login:
			String phoneS = phoneInput.getText().toString();
			String password = passwordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText().toString();
			String code = codeInput.getText().toString();
			// Hidden step layouts block submission before any field is checked.
			if (layout1.getVisibility() == View.GONE) {
				ToastUtils.show("请先获取验证码");
			} else if (TextUtils.isEmpty(phoneS)) {
				ToastUtils.show("请输入手机号");
				phoneInput.requestFocus();
			} else if (!ToastUtils.isPhoneNumber(phoneS)) {
				ToastUtils.showToast(BindPhoneActivity.this, "手机格式不正确,请重新输入");
				phoneInput.requestFocus();
			} else {
				// Passwords under six characters are refused; "12345" fails, "123456" passes this
				// check.
				if (TextUtils.isEmpty(password) || password.length() < 6) {
					ToastUtils.show("密码设置过短");
				} else if (!confirmPassword.equals(password)) {
					ToastUtils.show("两次输入密码不一致");
				} else if (TextUtils.isEmpty(code)) {
					ToastUtils.show("验证码不能为空");
				} else {
						// The dialog is shown before the request, and only the handler passed to
						// `bindMobile` is left to react to its outcome.
						loadingDialog.show();
						bindPhone(phoneS, code, password);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// A countdown still running would keep ticking and hold this screen.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private void sendSmsCode(String phone) {
		BindPhoneCodeHandler codeHandler = new BindPhoneCodeHandler(this);
		MemberApi.sendBindMobileCode(this, phone, codeHandler);
	}

	private void bindPhone(String phone, String code, String password) {
		BindPhoneBindHandler bindHandler = new BindPhoneBindHandler(this);
		// An empty cached user id is sent as null rather than as an empty string.
		MemberApi.bindMobile(
				this,
				TextUtils.isEmpty(UserCache.getCachedUserId(this)) ? null : UserCache.getCachedUserId(this),phone, code, password, bindHandler);
	}

	/**
	 * Copies text from a `TextEvent` into the code field; the null check covers events that arrive
	 * before the views are bound.
	 */
	public void onEventMainThread(TextEvent event) {
		if (codeInput != null) {
			codeInput.setText(event.text + "");
		}
	}

}

package com.client.android.yjl.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that created LoginPage, turning Timer ticks into UI updates.
 */
class CountdownHandler extends Handler {
	final LoginPage page;

	CountdownHandler(LoginPage page) {
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 倒计时消息
		case LoginPage.COUNTDOWN_WHAT:
			int countdown = msg.arg1;
			// A countdown of 0 or below switches to the resend prompt.
			if (countdown > 0) {
				page.showCountdown(countdown);
			} else {
				page.showResendPrompt();
			}
			break;
		}
	}
}

package com.client.android.yjl.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts messages and leaves the UI to the handler. The
 * exception is forgetButton.setClickable, which touches the view off the UI thread.
 */
class CountdownTask extends TimerTask {
	final LoginPage page;

	CountdownTask(LoginPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.countdown--;
		Message message = Message.obtain();
		// 倒计时消息
		message.what = LoginPage.COUNTDOWN_WHAT;
		message.arg1 = page.countdown;
		page.timerHandler.sendMessage(message);
		// Stops at exactly 0. The handler gets 0 first and shows the resend prompt.
		if (page.countdown == 0) {
			page.countdownTimer.cancel();
			page.forgetButton.setClickable(true);
		}
	}
}

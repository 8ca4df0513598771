/*
 * Shows the login page in a full-width dialog and keeps an event bus subscription from
 * construction until dismissal. A HomeEvent with position 2 dismisses the dialog. Every dismissal,
 * however it happens, unregisters the dialog and destroys the page.
 */
package com.client.android.yjl.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.ui.LoginPage;

import de.greenrobot.event.EventBus;

/**
 * The login panel as a dialog, for actions that need a logged-in user. It closes once a login
 * succeeds (HomeEvent position 2).
 */
public class LoginDialog extends Dialog implements DialogInterface.OnDismissListener {
	private final LoginPage page;

	public LoginDialog(BaseBackgroundActivity activity) {
		super(activity, R.style.dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_login, null);
		setContentView(view);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		page = new LoginPage(activity);
		page.setView(view);
		setOnDismissListener(this);
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name. Events with
	 * any other position are ignored.
	 */
	public void onEventMainThread(HomeEvent event) {
		if (event.position == 2) {
			dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Unregistering here means a closed dialog no longer receives events.
		EventBus.getDefault().unregister(this);
		page.destroy();
	}
}

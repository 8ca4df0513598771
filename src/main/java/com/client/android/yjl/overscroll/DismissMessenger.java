package com.client.android.yjl.overscroll;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.client.android.yjl.util.ToastUtils;

class DismissMessenger implements DialogInterface.OnDismissListener {

	
	private final int what;
	private final Handler handler;
	
	DismissMessenger(Handler handler, int what){
		this.handler = handler;
		this.what = what;
	}
	
	@Override
	public void onDismiss(DialogInterface di) {
		// dismissData is read when the dialog is dismissed, not when this object is built.
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = ToastUtils.dismissData;
		handler.sendMessage(message);
	}

}

/*
 * A modal loading dialog with a message line. Touching outside does not close it and
 * DialogKeyListener swallows Back, so only code closes it, as LoginPage.hideLoading does.
 * showMessage shows the dialog and sets its text; setMessage only changes the text and shows
 * nothing, so callers test isShowing first.
 */
package com.client.android.yjl.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.android.yjl.R;

public class ProgressDialog extends Dialog {

    private LinearLayout bgLayout;
    private TextView hintText;
    private ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
        this.initView();
    }

    private void initView() {
        this.setContentView(R.layout.client_loading);
        this.bgLayout = (LinearLayout) this.findViewById(R.id.bg);
        // Alpha 200 on the 0–255 scale leaves the background slightly see-through.
        this.bgLayout.getBackground().setAlpha(200);
        this.progressBar = (ProgressBar) this
                .findViewById(R.id.xlistview_footer_progressbar);
        this.hintText = (TextView) this
                .findViewById(R.id.xlistview_footer_hint_textview);
        this.setCanceledOnTouchOutside(false);
        this.setOnKeyListener(new DialogKeyListener(this));
    }

    public void showMessage(String message) {
        super.show();
        this.hintText.setText(message);
    }

    public void setMessage(String message) {
        this.hintText.setText(message);
    }
}

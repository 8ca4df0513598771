/*
 * Screen for changing the password, with old, new and confirm fields. Field injection and the call
 * to initViews come from the EActivity annotation with its layout. ModifyPwdClickListener handles
 * the submit click and ModifyPwdResponseHandler the server reply. Both receive this activity and
 * can use its package-visible helpers for loading, failure and reading the inputs.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.EditTextCursor;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends BaseBackgroundActivity {

    @ViewById
    public EditTextCursor oldPwdInput;

    @ViewById
    public EditTextCursor newPwdInput;

    @ViewById
    public EditTextCursor confirmPwdInput;

    @ViewById
    Button submitButton;

    ProgressDialog loadingDialog;

    private View.OnClickListener submitListener = new ModifyPwdClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so both flags are already in place when the base class runs
        // its own onCreate.
        setAnalyticsDisabled(false);
        setBackgroundEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @org.androidannotations.annotations.AfterViews
    public void initViews() {
        submitButton.setOnClickListener(submitListener);
        findViews();
        String[] data = getResources().getStringArray(R.array.my_list);
        // The title is the sixth entry of my_list, so that array needs at least six items.
        titleText.setText(data[5]);
        backButton.setOnClickListener(this);
    }

    /**
     * One handler instance is shared by every submit.
     */
    com.loopj.android.http.JsonHttpResponseHandler modifyCallback = new ModifyPwdResponseHandler(this);


    /**
     * Shows a failure toast, then closes the loading dialog if it is open.
     */
    final void onModifyFailed(){
        ToastUtils.show(this, "修改失败");
        dismissLoading();
    }

    final void showLoading() {
        // Creates the dialog on the first call and reuses it on later calls.
        if(loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
    }

    final void dismissLoading() {
        // Checks for null and for isShowing, so this can be called when no dialog was ever
        // created.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns the text exactly as typed, with no trimming.
     */
    final String getOldPwd() {
        return oldPwdInput.getEditableText().toString();
    }

    final String getNewPwd() {
        return newPwdInput.getEditableText().toString();
    }

    final String getConfirmPwd(){
        return confirmPwdInput.getEditableText().toString();
    }

}

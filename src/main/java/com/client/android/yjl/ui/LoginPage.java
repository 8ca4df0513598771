/*
 * Drives the phone-and-password login screen and its two social sign-ins, and keeps location codes
 * for the login request. setView binds the views and creates the location client and loading
 * dialog, so it must run before destroy, start/stopLocation or any click. Tapping the password
 * link requests an SMS password and starts a Timer: CountdownTask decrements countdown and posts
 * to timerHandler, and CountdownHandler redraws the link each second. Phone login through doLogin
 * and social profiles arriving as ItemEvents both reach MemberApi.login with the shared
 * smsHandler, which resets the countdown and hides the loading dialog when the reply comes.
 */
package com.client.android.yjl.ui;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.client.android.yjl.AppConstants;
import com.client.android.yjl.R;
import com.client.android.yjl.activities.AddressItem;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseController;
import com.client.android.yjl.dialog.CityPickerDialog;
import com.client.android.yjl.event.ItemEvent;
import com.client.android.yjl.event.TextEvent;
import com.client.android.yjl.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Timer;
import java.util.TimerTask;

public class LoginPage extends BaseController implements View.OnClickListener {

    private View wxLayout;

    private View wbLayout;

    EditText phoneEdit;

    EditText passwordEdit;

    Button loginButton;

    TextView forgetButton;

    private TextView forgetHintText;

    /**
     * Shared loading dialog, created in setView. The login paths and the social auth listeners
     * check isShowing to choose between showMessage and setMessage.
     */
    ProgressDialog loadingDialog;

    /**
     * The what value CountdownTask stamps on each tick; CountdownHandler acts only on messages
     * carrying it.
     */
    static final int COUNTDOWN_WHAT = 100;

    /**
     * Current countdown Timer, null until the first SMS request. It is replaced on every request
     * and cancelled by resetCountdown, the SMS handler's error paths and destroy.
     */
    Timer countdownTimer;

    private TimerTask countdownTask;

    // 定位
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new LocationReceiver();// 定位回调
    /**
     * Province and city codes from the latest location fix. Both stay null until LocationReceiver
     * finds a match, and doLogin sends them as they are.
     */
    public String provinceCode;
    public String cityCode;

    public LoginPage(BaseBackgroundActivity activity) {
        super(activity);
    }

    @Override
    public void setView(View view) {
        wxLayout = view.findViewById(R.id.wx_layout);
        wbLayout = view.findViewById(R.id.wb_layout);
        phoneEdit = (EditText) view.findViewById(R.id.edit_phone);
        passwordEdit = (EditText) view.findViewById(R.id.edit_pws);
        loginButton = (Button) view.findViewById(R.id.send_login);
        forgetButton = (TextView) view.findViewById(R.id.forget_pws);
        forgetHintText = (TextView) view.findViewById(R.id.forget_pws_1);

        wxLayout.setOnClickListener(this);
        wbLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);

        resetForgetText();

        loadingDialog = new ProgressDialog(activity);

        // start/stopLocation and destroy call this client without a null check, so it has to exist
        // before any of them runs.
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Address lookup has to be on, because LocationReceiver reads the city name from each fix.
        option.setIsNeedAddress(true);
        option.setScanSpan(6000000);
        locationClient.setLocOption(option);
        this.startLocation();

        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // Runs the password watcher once at setup, passing the phone field's text, so the login
        // button gets an initial state before any typing; with both fields empty it starts
        // disabled.
        passwordWatcher.afterTextChanged(phoneEdit.getEditableText());
    }

    // 停止定位
    public void stopLocation() {
        // The isStarted guards turn both calls into no-ops when the client is already in the
        // requested state.
        if (locationClient.isStarted())
            locationClient.stop();
    }

    public void startLocation() {
        if (!locationClient.isStarted())
            locationClient.start();
    }

    /**
     * 对登录框下面的密码提示文字进行初始化
     */
    final void resetForgetText() {
        // Restores the idle link: grey prompt text plus a white link that is clickable and
        // visible. It runs at setup, after each login reply through resetCountdown, and when an
        // SMS request fails.
        SpannableString ss = SpannableString.valueOf("新用户或忘记密码？");
        ss.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.text3)),
                0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetHintText.setText(ss);

        ss = SpannableString.valueOf("获取密码");
        ss.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.white)),
                0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetButton.setClickable(true);
        forgetButton.setVisibility(View.VISIBLE);
        forgetButton.setText(ss);
    }

    /**
     * 显示一个倒计时
     */
    final void showCountdown(int countdown) {
        // Runs on the UI thread once per tick while seconds remain; 59 shows "(59)s". The link is
        // hidden and unclickable, so no second request can start mid-countdown.
        SpannableString ss = SpannableString.valueOf(String.format(
                "密码以短信发送给你，重新获取(%s)s", countdown));
        ss.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.text3)),
                0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetHintText.setText(ss);
        forgetButton.setClickable(false);
        forgetButton.setVisibility(View.GONE);
    }

    /**
     * 显示一个提示，让用户可以重发短信
     */
    final void showResendPrompt() {
        // Shown when the countdown reaches 0. It uses the same layout as resetForgetText but with
        // the resend wording, and the link becomes clickable again.
        SpannableString ss = SpannableString.valueOf("密码以短信发送给你，");
        ss.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.text3)),
                0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetHintText.setText(ss);

        ss = SpannableString.valueOf("重新获取");
        ss.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(R.color.white)),
                0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forgetButton.setClickable(true);
        forgetButton.setVisibility(View.VISIBLE);
        forgetButton.setText(ss);
    }

    @Override
    public void destroy() {
        // Without cancelling the timer, its task would keep posting ticks to this page until the
        // count reached 0.
        super.destroy();
        // 离开页面，注销定位监听，停止定位和倒计时
        locationClient.unRegisterLocationListener(locationListener);
        stopLocation();
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes without a city name are ignored and leave any earlier codes in place.
            if (!TextUtils.isEmpty(location.getCity())) {
                AddressItem item = CityPickerDialog.searchCities(
                        location.getCity(), activity);
                // Codes are replaced only when both are non-empty, so a partial match never
                // updates one code and leaves the other stale.
                if (!TextUtils.isEmpty(item.getCode())
                        && !TextUtils.isEmpty(item.getCity())) {
                    // AddressItem keeps the province code in city and the city code in code.
                    provinceCode = item.getCity();
                    cityCode = item.getCode();
                }
            }
        }
    }

    /**
     * Receives the ItemEvents posted by the social data listeners (type 1 from Weibo, 2 from
     * WeChat) and logs in with them. If the dialog is already up, only its text changes; nothing
     * here shows it.
     */
    public void onEventMainThread(ItemEvent event) {
        if (loadingDialog.isShowing())
            loadingDialog.setMessage("正在登录...");
        MemberApi.login(activity, event, smsHandler);
    }

    /**
     * Fills the password field from the event and submits only when the text is exactly 6
     * characters; other lengths are just filled in. The null checks drop events that arrive before
     * setView.
     */
    public void onEventMainThread(TextEvent event) {
        if (passwordEdit != null && loginButton != null) {
            passwordEdit.setText(event.text + "");
            if (event.text.length() == 6) {
                doLogin();
            }
        }
    }

    /**
     * The two watchers jointly gate loginButton. Each re-checks both fields, so the button is
     * clickable only with at least 11 phone characters and 6 password characters.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called by the login reply handler on success and failure alike. Exceptions from cancel are
     * swallowed so the link text is still restored. countdown itself is left as is and set back to
     * 60 on the next request.
     */
    final void resetCountdown() {
        if (countdownTimer != null) {
            try {
                countdownTimer.cancel();
            } catch (Exception e) {
            }
        }
        resetForgetText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_login:
            doLogin();
            break;
        case R.id.wx_layout:
            loginWeixin();
            break;
        case R.id.wb_layout:
            loginWeibo();
            break;
        case R.id.forget_pws:
            // Uses the same phone checks as doLogin: empty first, then format. Either failure
            // focuses the phone field and sends no request.
            String phone = phoneEdit.getEditableText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                phoneEdit.requestFocus();
            } else if (!ToastUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast(activity, "手机格式不正确,请重新输入");
                phoneEdit.requestFocus();
            } else {

                requestSmsCode(phone);
                // Starts a fresh 60-second countdown. The first tick fires immediately and
                // decrements to 59. Each click creates a new Timer, and the old one is cancelled.
                if (countdownTimer != null)
                    countdownTimer.cancel();
                countdown = 60;
                countdownTimer = new Timer();
                countdownTask = new CountdownTask(this);
                // With delay 0 and a period of 1000 ms, ticks at 0 s, 1 s … 59 s post 59 down to
                // 0. The tick that posts 0 shows the resend prompt and cancels this timer.
                countdownTimer.schedule(countdownTask, 0, 1000);
            }
            break;
        }
    }

    /**
     * One LoginResponseHandler is reused for every login request, phone or social.
     */
    private JsonHttpResponseHandler smsHandler = new LoginResponseHandler(this);

    /**
     * 申请以短信发送登录密码
     */
    private void requestSmsCode(String phone) {
        // A fresh handler per request carries the phone number for the success toast.
        SmsResponseHandler handler = new SmsResponseHandler(this, phone);
        MemberApi.sendLoginCode(activity, phone, handler);
    }

    /**
     * Seconds left in the SMS countdown. onClick sets it to 60 before scheduling, and only
     * CountdownTask decrements it, on the Timer thread.
     */
    int countdown = 60;

    /**
     * Receives the tick messages CountdownTask sends and turns arg1 into showCountdown when it is
     * above 0, or showResendPrompt at 0.
     */
    Handler timerHandler = new CountdownHandler(this);

    private void doLogin() {
        String phone = phoneEdit.getEditableText().toString();
        String password = passwordEdit.getEditableText().toString();
        // Checks run in order and stop at the first failure: empty phone, phone format, empty
        // password, password under 6 characters. They still matter with the watchers gating the
        // button, because the TextEvent path calls doLogin directly.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            phoneEdit.requestFocus();
        } else if (!ToastUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(activity, "手机格式不正确,请重新输入");
            phoneEdit.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(activity, "请输入密码");
            passwordEdit.requestFocus();
        } else if (password.length() < 6) {
            ToastUtils.showToast(activity, "密码长度不正确");
            passwordEdit.requestFocus();
        } else {
            // Shows the dialog only if it is not already up; the reply handler dismisses it.
            if (!loadingDialog.isShowing())
                loadingDialog.showMessage("正在登录...");
            // Phone login passes 3 where Weibo passes 1 and WeChat 2. The password goes in the
            // slot the social paths fill with a nickname, and the location codes may still be
            // null.
            MemberApi.login(activity, new ItemEvent(phone, null, password,
                    null, null, 3, provinceCode, cityCode), smsHandler);
        }
    }

    private void loginWeixin() {
        // A new WeChat handler is registered with the social SDK on every tap, with refresh tokens
        // turned off.
        UMWXHandler wxHandler = new UMWXHandler(activity,
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();
        wxHandler.setRefreshTokenAvailable(false);
        final UMSocialService mController = UMServiceFactory
                .getUMSocialService("com.umeng.login");
        mController.getConfig().closeToast();
        // Starts OAuth. WeixinAuthListener shows the loader, fetches the profile and hands it to
        // WeixinDataListener, which posts the ItemEvent that triggers login.
        mController.doOauthVerify(activity, SHARE_MEDIA.WEIXIN,
                new WeixinAuthListener(this, mController));
    }

    private void loginWeibo() {
        final UMSocialService mController = UMServiceFactory
                .getUMSocialService("com.umeng.login");
        SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(activity);
        sinaSsoHandler.addToSocialSDK();
        // Weibo sign-in goes through the SSO handler and the app's callback URL before OAuth
        // starts. SinaAuthListener then continues the chain.
        mController.getConfig().setSsoHandler(sinaSsoHandler);
        mController.getConfig().setSinaCallbackUrl(AppConstants.SINA_CALLBACK_URL);
        mController.getConfig().closeToast();
        mController.doOauthVerify(activity, SHARE_MEDIA.SINA,
                new SinaAuthListener(this, mController));
    }
}

/*
 * Shows the "my home" tab in one of two states. When a user is cached, it lists their profile
 * header: avatar, nickname, praise, fans and follow counts, and a gender icon. With no user it
 * shows a guest layout with a login panel. After views are injected, initView builds the list's
 * header and footer and loads the cached user. It then either shows that user and asks MemberApi
 * for fresh profile data, or shows the guest state. Events passed to onEventMainThread switch
 * between these states or trigger a reload, and clicks open the praise, fans or follow screens,
 * run an update check, or confirm logout. currentUser is shared by these paths and guards the
 * navigation clicks.
 */
package com.client.android.yjl.myhome;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.FansActivity;
import com.client.android.yjl.activities.PraiseAcivity;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.event.MyHomeEvent;
import com.client.android.yjl.ui.LoginPage;
import com.client.android.yjl.ui.ProgressDialog;
import com.client.android.yjl.util.ImageLoader;
import com.client.android.yjl.widget.AlertDialogBuilder;
import com.client.android.yjl.widget.HideInputRelativeLayout;
import com.client.android.yjl.widget.XXListView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment
public class MyHomeFragment
        extends BaseWorkerFragment
        implements View.OnClickListener {
    public static final int REQUEST_CODE = 1;
    @ViewById
    XXListView listView;
    @ViewById
    public View addressView;
    @ViewById
    public View messageView;
    @ViewById
    public View noLoginLayout;
    @ViewById
    public HideInputRelativeLayout hideInputLayout;
    private TextView userNameView;
    private TextView praiseView;
    private TextView fansView;
    private TextView followView;
    private ImageView userIconView;
    private ImageView defaultIconView;
    private ImageView sexView;
    private Button loginButton;
    private LoginPage loginLayoutHelper;
    /**
     * Comes from UserCache; null means no cached user, and the praise, fans and follow clicks then
     * do nothing.
     */
    UserCache currentUser;
    ProgressDialog loadingDialog;
    /**
     * Holds a reference to this fragment; it is handed to UmengUpdateAgent each time an update
     * check is started.
     */
    private UmengUpdateListener updateListener = new AppUpdateListener(this);

    @Override
    protected void onWorkerMessage(Message msg) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The flag is set before the superclass call so it is already in place while that call
        // runs.
        setWorkerEnabled(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params in the XML are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_myhome, null);
    }

    @org.androidannotations.annotations.AfterViews
    public void initView() {

        // Created here rather than at field time because getActivity() is only available once the
        // fragment is attached.
        loadingDialog = new ProgressDialog(getActivity());
        // Starts in the logged-out layout; showUser later reverses these visibilities if a user is
        // available.
        addressView.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.INVISIBLE);
        noLoginLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // The host activity must be a BaseBackgroundActivity or this cast throws
        // ClassCastException.
        loginLayoutHelper = new LoginPage((BaseBackgroundActivity) getActivity());
        loginLayoutHelper.setView(getView().findViewById(R.id.login_layout));

        View headerView = View.inflate(getActivity(), R.layout.fragment_myhome_head, null);
        // bindHeader has to run before showUser or showGuest, because both write to the header
        // views it looks up.
        bindHeader(headerView);
        View footerView = View.inflate(getActivity(), R.layout.fragment_myhome_footer, null);
        bindFooter(footerView);
        // Header and footer are added before setAdapter, which plain ListView requires on older
        // platform versions.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setHeaderVisible(false);
        listView.setLoadMoreEnabled(false);
        listView.setAutoLoadMore(true);
        listView.setHeaderTime("");
        MyHomeAdapter adapter = new MyHomeAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        defaultIconView = (ImageView) noLoginLayout.findViewById(R.id.user_icon);
        // Gives the logged-out layout the default avatar as a round bitmap.
        defaultIconView.setImageBitmap(ImageLoader.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_icon_defa), 200));
        // A null result means nobody is cached, and the guest branch below is taken.
        currentUser = UserCache.loadFromCache(getActivity());
        if (currentUser != null) {
            showUser(currentUser);
            // Fetches fresh profile data for the cached user id; the reply goes to
            // MyHomeProfileHandler.
            loadUserInfo();
        } else {
            showGuest();
        }
    }


    /**
     * All six header views use this fragment as their click listener, but onClick has cases only
     * for the praise, fans and follow ids among them. Clicks on the name, icon and gender views
     * match no case and do nothing.
     */
    private void bindHeader(View view) {
        userNameView = (TextView) view.findViewById(R.id.userName);
        praiseView = (TextView) view.findViewById(R.id.praise);
        fansView = (TextView) view.findViewById(R.id.fans);
        followView = (TextView) view.findViewById(R.id.follow);

        userIconView = (ImageView) view.findViewById(R.id.user_icon);
        sexView = (ImageView) view.findViewById(R.id.sex_im);
        userNameView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        followView.setOnClickListener(this);
        userIconView.setOnClickListener(this);
        sexView.setOnClickListener(this);
    }

    private void bindFooter(View view) {
        // The footer button with id send_login; in onClick that id opens the logout confirmation
        // dialog.
        loginButton = (Button) view.findViewById(R.id.send_login);
        loginButton.setOnClickListener(this);
    }

    /**
     * Shows the progress message first, then sends the logout request for the cached user id; the
     * reply goes to MyHomeLogoutHandler.
     */
    void logout() {
        MyHomeLogoutHandler handler = new MyHomeLogoutHandler(this);
        loadingDialog.showMessage("正在退出...");
        MemberApi.logout(getActivity(), UserCache.getCachedUserId(getActivity()), handler);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout:
                // Skips re-showing the dialog when it is already visible, for example after a
                // second tap during a running check.
                if (!loadingDialog.isShowing())
                    loadingDialog.showMessage("正在检查,请稍候...");
                UmengUpdateAgent.update(getActivity());//调用SDK
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.setUpdateListener(updateListener);
                break;
            case R.id.send_login:

                // activity comes from the base class; choosing the positive button runs
                // MyHomeLogoutConfirmListener.
                new AlertDialogBuilder(activity).builder().setTitle("退出登录")
                        .setMessage("是否退出登录？")
                        .setPositiveButton("是", new MyHomeLogoutConfirmListener(this))
                        .setNegativeButton("否", new MyHomeEmptyClickListener(this))
                        .show();
                break;
            case R.id.praise:
                if (currentUser != null) {
                    intent = new Intent(getActivity(), PraiseAcivity.class);
                    intent.putExtra("user_id", currentUser.getUserId());
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.fans:
                if (currentUser != null) {
                    intent = new Intent(getActivity(), FansActivity.class);
                    // Fans and follow both open FansActivity, told apart by the "type" extra (2
                    // for fans, 3 for follow), with the user id passed as "code".
                    intent.putExtra("type", 2);
                    intent.putExtra("code", currentUser.getUserId());
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.follow:
                if (currentUser != null) {
                    intent = new Intent(getActivity(), FansActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("code", currentUser.getUserId());
                    getActivity().startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng SSO handler registered for this request code under the
        // "com.umeng.login" service; a null handler means the code belongs to no SSO login.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks here and in onPause and onResume cover lifecycle calls that arrive before
        // initView has created the helper or before views are injected.
        if (loginLayoutHelper != null)
            loginLayoutHelper.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginLayoutHelper != null)
            loginLayoutHelper.pause();
        if (hideInputLayout != null)
            hideInputLayout.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginLayoutHelper != null)
            loginLayoutHelper.resume();
    }


    /**
     * 显示用户信息
     *
     * @param cache 用户展示实体类。
     */
    void showUser(UserCache cache) {
        // Returns early when the header is not bound yet (userIconView null) or when there is no
        // user to show.
        if (userIconView == null || cache == null) {
            return;
        }
        listView.setVisibility(View.VISIBLE);
        noLoginLayout.setVisibility(View.GONE);
        // Scrolls back to the top so the freshly filled header is in view.
        listView.setSelection(0);
        ImageLoader.getInstance().displayImage(userIconView, cache.getAvatarUrl(), 0);
        userNameView.setText(cache.getNickname());
        // Counts are wrapped in parentheses after the label, so a praise count of 5 reads "赞(5)".
        praiseView.setText("赞(" + cache.getPraiseCount() + ")");
        fansView.setText("粉丝(" + cache.getFansCount() + ")");
        followView.setText("关注(" + cache.getFollowCount() + ")");
        // A gender of 1 shows the male icon; any other value from 0 up, such as 0, shows the
        // female icon; -1 or lower hides the icon.
        if (cache.getGender() > -1) {
            sexView.setImageResource(cache.getGender() == 1 ? R.drawable.sex_male : R.drawable.sex_female);
            sexView.setVisibility(View.VISIBLE);
        } else {
            sexView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the header to its blank defaults, switches to the logged-out layout and starts
     * location in the login panel.
     */
    private void showGuest() {
        userIconView.setImageBitmap(ImageLoader.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_icon_defa), 200));
        userNameView.setText("");
        if (loginLayoutHelper != null) {
            loginLayoutHelper.startLocation();
        }
        praiseView.setText("赞");
        fansView.setText("粉丝");
        followView.setText("关注");
        listView.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.VISIBLE);
        // currentUser can still hold the previous user here, because a HomeEvent reloads it only
        // after this method has run. Unlike showUser, a gender of 0 hides the icon here, since the
        // test is greater than 0.
        if (currentUser == null) {
            sexView.setVisibility(View.GONE);
        } else {
            if (currentUser.getGender() > 0) {
                sexView.setImageResource(currentUser.getGender() == 1 ? R.drawable.sex_male : R.drawable.sex_female);
                sexView.setVisibility(View.VISIBLE);
            } else {
                sexView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // The event checks are separate ifs, not else-ifs, so each type is tested on its own. A
        // HomeEvent with position 2 or 3 shows its item; any other position shows the guest view.
        if (event instanceof HomeEvent) {
            HomeEvent homeEvent = (HomeEvent) event;
            if (homeEvent.position == 2 || homeEvent.position == 3) {
                showUser(homeEvent.item);
            } else {
                showGuest();
            }
        }
        if (event instanceof MyHomeEvent) {
            MyHomeEvent homeEvent = (MyHomeEvent) event;
            UserCache cache = UserCache.loadFromCache(activity);
            // The profile is replaced only when the event's user id equals the cached user's id,
            // so an update for another user leaves the header as it is.
            if (homeEvent != null && homeEvent.item != null && cache != null && homeEvent.item.getUserId().equals(cache.getUserId()))
                showUser(homeEvent.item);
        }
        if (event instanceof java.lang.Integer) {
            int type = (Integer) event;
            // An Integer event of 1 triggers a profile reload; other values are ignored.
            if (type == 1) {
                loadUserInfo();
            }
        }
        if (event instanceof HomeEvent) {
            // Refreshed after the HomeEvent branch above has run, so showUser and showGuest there
            // still saw the old value.
            currentUser = UserCache.loadFromCache(getActivity());
        }
    }


    /**
     * Uses the id from UserCache rather than currentUser, so it works even before currentUser has
     * been refreshed.
     */
    private void loadUserInfo() {
        MyHomeProfileHandler handler = new MyHomeProfileHandler(this);
        MemberApi.getMyIndex(getActivity(), UserCache.getCachedUserId(getActivity()), handler);
    }


}

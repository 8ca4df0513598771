/*
 * Controller for a visited member's header. setView binds the avatar, gender icon, name and follow
 * button. loadVisitorInfo sends a profile request; VisitorHeadResponseHandler parses the reply
 * into user, applies it to the follow button and posts it as a MyHomeEvent. The MyHomeEvent
 * handler draws that profile when its user id matches the held user. A HomeEvent with position 2
 * asks again for the follow state through UserTask, whose answer reaches updateFollowButton via
 * FollowStateCallback. setView must run before showUserInfo, which touches the views without a
 * null check.
 */
package com.client.android.yjl.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.android.yjl.R;
import com.client.android.yjl.activities.FollowHelper;
import com.client.android.yjl.api.MemberApi;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseController;
import com.client.android.yjl.event.HomeEvent;
import com.client.android.yjl.event.MyHomeEvent;
import com.client.android.yjl.listener.FollowStateListener;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.task.UserTask;
import com.client.android.yjl.util.ImageLoader;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VisitorHeadDelegate extends BaseController implements View.OnClickListener {

    private ImageView avatarView;

    private ImageView sexView;

    private TextView nameView;

    private Button followButton;

    /**
     * One handler serves every loadVisitorInfo call and writes the parsed profile back into user.
     */
    private JsonHttpResponseHandler httpHandler = new VisitorHeadResponseHandler(this);

    private static final String TAG = "VisitorHeadDelegate";

    /**
     * Starts as an empty UserCache and is replaced by each successful profile reply; the follow
     * click and UserTask both act on whichever instance is current.
     */
    UserCache user = new UserCache();

    private FollowStateListener stateListener = new FollowStateCallback(this);

    public VisitorHeadDelegate(BaseBackgroundActivity activity) {
        super(activity);
    }

    public ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void setView(View view) {
        super.setView(view);

        avatarView = (ImageView) view.findViewById(R.id.user_icon);
        sexView =  (ImageView) view.findViewById(R.id.sex_im);
        nameView = (TextView) view.findViewById(R.id.userName);
        followButton = (Button) view.findViewById(R.id.add_follow);
        followButton.setOnClickListener(this);
    }

    @Override
    public void pause() {
        super.pause();

    }

    @Override
    public void resume() {
        super.resume();

    }

    public void loadVisitorInfo(String visitorId) {
        // Returns at once; on a successful reply httpHandler replaces user and may update the
        // follow button.
        MemberApi.getSpaceBasicInfo(activity, visitorId, httpHandler);
    }

    /*update the follow button text and text color*/
    final void updateFollowButton(final int state) {
        // Skipped before setView has bound the button or once the activity is finishing; states
        // other than 0, 1 and 2 leave the button as it is.
        if (followButton != null && activity != null && !activity.isFinishing()) {
            // 0 shows the follow label, 1 the unfollow label, 2 the mutual-follow label.
            if (state == 0) {
                followButton.setText("+关注");
                followButton.setTextColor(activity.getResources().getColor(R.color.text6));
            } else if (state == 1) {
                followButton.setText("取消关注");
                followButton.setTextColor(activity.getResources().getColor(R.color.text5));
            } else if (state == 2) {
                followButton.setText("相互关注");
                followButton.setTextColor(activity.getResources().getColor(R.color.text5));
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void showUserInfo(UserCache user) {
        if( user == null ){
            return;
        }

        ImageLoader.getInstance().displayImage(avatarView, user.getAvatarUrl(), 0);

        nameView.setText(user.getNickname());
        /*check the user gender , male or female*/
        if (user.getGender() > -1) {
            sexView.setImageResource(user.getGender() == 1 ?
                    R.drawable.sex_male : R.drawable.sex_female);
            sexView.setVisibility(View.VISIBLE);
        } else {
            sexView.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(MyHomeEvent event) {
        if (event.item != null) {
            // Profiles for other members are ignored; after a reply the handler posts
            // delegate.user itself, so the ids match and the header redraws.
            if (user != null
                    && user.getUserId().equals(event.item.getUserId())) {
                showUserInfo(event.item);
            }

        }
    }

    public void onEventMainThread(HomeEvent event) {
        // Only position 2 does anything; 1 and every other position are ignored.
        switch (event.position) {
            case 1:
                break;

            case 2:
                // signed in here: ask for this member's follow state as the new viewer (from the
                // main thread, where the reply and stateListener's call then arrive)
                new UserTask(activity, user, stateListener).run();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_follow:
                // Each click hands the button and the current user to a fresh FollowHelper.
                FollowHelper followHelper = new FollowHelper();
                followHelper.follow(followButton, this.activity, user);
                break;

            default:
                break;
        }
    }
}

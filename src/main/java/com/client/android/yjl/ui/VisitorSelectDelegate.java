/*
 * Keeps three radio tabs, a sliding cursor and a ViewPager in step. Clicking a tab moves the pager
 * to page 0, 1 or 2. Page scrolls move cursorWidget by position plus offset, and selecting a page
 * moves the cursor and checks the matching tab. Neither the pager nor the cursor is created here:
 * setViewPager supplies the pager, and cursorWidget is a public field assigned from outside.
 * MyHomeEvent posts update the tab labels with counts.
 */
package com.client.android.yjl.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseController;
import com.client.android.yjl.event.MyHomeEvent;
import com.client.android.yjl.myhome.UserCache;
import com.client.android.yjl.widget.MvCursorPlus;

public class VisitorSelectDelegate extends BaseController implements ViewPager.OnPageChangeListener, View.OnClickListener{

    public ViewPager viewPager;
    public MvCursorPlus cursorWidget;
    LinearLayout cursorLayout;

    private RadioButton praiseButton;
    private RadioButton fansButton;
    private RadioButton followButton;

    public VisitorSelectDelegate(BaseBackgroundActivity activity) {
        super(activity);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        cursorLayout = (LinearLayout)view.findViewById(R.id.ll_cursor);
        praiseButton = (RadioButton) view.findViewById(R.id.praise);
        fansButton = (RadioButton) view.findViewById(R.id.fans);
        followButton = (RadioButton) view.findViewById(R.id.follow);
        praiseButton.setOnClickListener(this);
        fansButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        // The listener gets this delegate and runs when the cursor layout's view tree lays out.
        cursorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CursorLayoutListener(this));
    }

    @Override
    public void pause() {
        super.pause();

    }

    @Override
    public void resume() {
        super.resume();


    }

    @Override
    public void destroy() {
        super.destroy();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // cursorWidget may still be null here. Halfway from page 1 to page 2, the cursor receives
        // 1 + 0.5 = 1.5.
        if(cursorWidget != null) {
            cursorWidget.setPosition(position + positionOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        cursorWidget.selectTab(position);
        // A position above 2 checks no button.
        switch (position) {
            case 0:
                praiseButton.setChecked(true);
                break;
            case 1:
                fansButton.setChecked(true);
                break;
            case 2:
                followButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise:
                // Until setViewPager has been called, tab clicks do nothing.
                if(viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.fans:
                if(viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.follow:
                if(viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
                break;
        }
    }

    /**
     * A count above zero is shown in brackets after its label, so a praise count of 5 gives
     * label(5). Zero or a negative count leaves the bare label, and a null item changes nothing.
     */
    public void updateCounts(UserCache item) {
        if(item != null) {
            if(item.getPraiseCount() > 0) {
                praiseButton.setText(String.format("赞(%s)", item.getPraiseCount()));
            } else {
                praiseButton.setText("赞");
            }

            if(item.getFansCount() > 0) {
                fansButton.setText(String.format("粉丝(%s)", item.getFansCount()));
            } else {
                fansButton.setText("粉丝");
            }

            if(item.getFollowCount() > 0) {
                followButton.setText(String.format("关注(%s)", item.getFollowCount()));
            } else {
                followButton.setText("关注");
            }
        }
    }
    
    /**
     * EventBus calls this on the main thread for MyHomeEvent posts and refreshes the labels from
     * the event's item.
     */
    public void onEventMainThread(MyHomeEvent event) {
        updateCounts(event.item);
    }
}

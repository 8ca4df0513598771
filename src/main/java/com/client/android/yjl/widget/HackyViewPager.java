/*
 * ViewPager with a reflected-in scroller, touch handling changes and a timed auto-scroll. At
 * construction the private mScroller is swapped for a ViewPagerScroller with an accelerating
 * interpolator and a duration of 600. Every dispatched touch asks the parent not to intercept, and
 * three exception types from interception are logged and swallowed. startAutoScroll posts message
 * 1 to AutoScrollHandler after scrollDelay ms; touch down stops it and touch up restarts it.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

public class HackyViewPager extends ViewPager {

    private static final String TAG = "HackyViewPager";
    private int scrollDelay = 5000;
    private Handler autoScrollHandler = new AutoScrollHandler(this);

    public HackyViewPager(Context context) {
        super(context);
        init();
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Order matters: scroller is null until replaceScroller sets it, and if reflection fails
        // it stays null and setScrollDuration only prints the resulting exception.
        replaceScroller();
        setScrollDuration(600);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (getParent() != null) {
                // Sent on every event, so ancestors such as scroll views cannot take over a swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } catch (Exception e) {
            // ignore exception
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // On any of the caught exceptions the event counts as not intercepted.
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "hacky viewpager error2");
        } catch (NullPointerException e) {
            Log.e(TAG, "hacky viewpager error3");
        }
        return result;

    }

    ViewPagerScroller scroller = null;

    /**
     * 重写 viewpager的scroller替换掉原来的scroller
     */
    private void replaceScroller() {
        try {
            Class viewpager = ViewPager.class;
            Field scrollerField;

            // If the ViewPager in use has no mScroller field this throws, and the default scroller
            // is kept.
            scrollerField = viewpager.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            this.scroller = new ViewPagerScroller(getContext(), new AccelerateInterpolator());
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置viewpager切换一页的时间
     */
    private void setScrollDuration(int duration) {
        try {
            scroller.setScrollDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The raw action is compared, so pointer and cancel events do nothing here; a cancelled
        // gesture leaves auto-scroll stopped.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                startAutoScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void startAutoScroll() {
        // Clearing first means repeated calls don't stack delayed messages.
        stopAutoScroll();
        autoScrollHandler.sendEmptyMessageDelayed(1, scrollDelay);
    }

    public void stopAutoScroll() {
        autoScrollHandler.removeMessages(1);
    }
}

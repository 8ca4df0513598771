/*
 * Scroll view that ignores programmatic scrollTo once the user has touched it. The first
 * ACTION_DOWN sets isTouched and nothing clears it, so calls such as ActivitiesWebView's reset to
 * the top have no effect from then on.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private boolean isTouched= false;

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouched = true;
                break;
            // Lifting the finger leaves the flag set.
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (isTouched) {
            return;
        }
        super.scrollTo(x, y);
    }
}

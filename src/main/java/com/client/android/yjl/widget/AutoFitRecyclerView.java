/*
 * RecyclerView that wraps its content height, so it can sit inside a scrolling parent, by
 * measuring against an AT_MOST height with no practical limit.
 */
package com.client.android.yjl.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AutoFitRecyclerView extends RecyclerView {
  
    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
  
    public AutoFitRecyclerView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public AutoFitRecyclerView(Context context) {  
        super(context);  
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its two mode
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView: a plain layout that draws no map. Its BaiduMap keeps
 * what it is given; a shown info window is laid over the middle of the view.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // No map engine runs, so there is nothing to pause, resume or free.
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}

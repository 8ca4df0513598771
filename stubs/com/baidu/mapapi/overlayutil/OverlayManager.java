package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * Stand-in for the Baidu map samples' OverlayManager, base of the route overlays: the stand-in
 * map draws no routes, so adding to the map and zooming to the route change nothing.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    final BaiduMap baiduMap;

    OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}

package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/** Stand-in for the Baidu map samples' TransitRouteOverlay: holds the route to show. */
public class TransitRouteOverlay extends OverlayManager {
    TransitRouteLine route;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine route) {
        this.route = route;
    }
}

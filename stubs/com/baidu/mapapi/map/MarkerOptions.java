package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's MarkerOptions: what a marker is made from. */
public class MarkerOptions {
    LatLng position;
    /**
     * Only position reaches the Marker, unlike the real map.
     */
    BitmapDescriptor icon;
    boolean perspective = true;
    int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}

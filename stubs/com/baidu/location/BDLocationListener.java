package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocationListener: gets each location answer. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. Only the address setting changes
 * what the stand-in answers (the city comes only when an address is asked for); GPS, coordinate
 * type and scan span have no effect on a place that comes from a setting.
 */
public class LocationClientOption {
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}

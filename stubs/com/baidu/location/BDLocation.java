package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one location answer. A fix has type
 * TypeGpsLocation; no fix has type TypeCriteriaException, position 0,0 and no city.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Always 0, while the real SDK gives the fix's accuracy radius.
     */
    public float getRadius() {
        return 0f;
    }

    public String getCity() {
        return city;
    }

    // The setting gives only a position and a city.
    public String getProvince() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCityCode() {
        return null;
    }
}

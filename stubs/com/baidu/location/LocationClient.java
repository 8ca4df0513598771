package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient: there is no positioning service. Each
 * start() answers the registered listeners once, on the main thread, with the place the system
 * property yjl.location gives ("lat,lng,city"; the city only when the option asks for an
 * address), or with a BDLocation of type TypeCriteriaException (no fix) when it is unset.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            // Answers once per start; the real client keeps answering every scan span when one is
            // set, and this stub ignores the span.
            handler.post(answer);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(answer);
    }

    private BDLocation locate() {
        String place = System.getProperty("yjl.location");
        if (place == null || place.trim().length() == 0) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        }
        String[] parts = place.split(",", 3);
        String city = parts.length > 2 && option.needAddress ? parts[2].trim() : null;
        return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), city);
    }
}

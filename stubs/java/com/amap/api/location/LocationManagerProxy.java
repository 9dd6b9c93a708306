// Plain stand-in for AMap's older location manager (location device, not rebuilt): there is no device, so it never reports a position.
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {
    private AMapLocationListener listener;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        this.listener = listener;
    }

    public void removeUpdates(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void destory() {
        listener = null;
    }
}

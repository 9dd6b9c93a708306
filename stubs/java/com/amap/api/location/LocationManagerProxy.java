// Plain stand-in for AMap's older location manager (location device, not rebuilt): there is no device, so it never reports a
// position, unless a test sets one with setLocation (like a mock GPS); then each request for updates gets that fix on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {
    private static AMapLocation mockLocation;
    private AMapLocationListener listener;

    private LocationManagerProxy() {
    }

    /** A test's mock GPS: the fix that later requests get, or null for none. */
    public static void setLocation(AMapLocation location) {
        mockLocation = location;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        this.listener = listener;
        final AMapLocation fix = mockLocation;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (LocationManagerProxy.this.listener != null) LocationManagerProxy.this.listener.onLocationChanged(fix);
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void destory() {
        listener = null;
    }
}

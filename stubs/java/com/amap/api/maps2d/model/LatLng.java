// Plain stand-in for AMap's LatLng.
package com.amap.api.maps2d.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

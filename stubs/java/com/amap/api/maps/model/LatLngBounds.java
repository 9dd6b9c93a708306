// Plain stand-in for AMap's 3D map LatLngBounds: a box from its south-west to its north-east corner.
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest, northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}

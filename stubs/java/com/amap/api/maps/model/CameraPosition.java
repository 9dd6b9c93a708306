// Plain stand-in for AMap's 3D map CameraPosition.
package com.amap.api.maps.model;

/**
 * Fixed at construction; AMap swaps in a new one on each camera move.
 */
public class CameraPosition {
    public final LatLng target;
    public final float zoom, tilt, bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}

// Plain stand-in for AMap's 3D map Projection: converts between map points and view pixels, with the camera target at the view's centre and 256 * 2^zoom pixels round the world.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double pixelsPerDegreeLongitude(float zoom) {
        return 256d * Math.pow(2d, zoom) / 360d;
    }

    static double pixelsPerDegreeLatitude(float zoom, double latitude) {
        return pixelsPerDegreeLongitude(zoom) / Math.max(0.01d, Math.cos(Math.toRadians(latitude)));
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng target = map.getCameraPosition().target;
        float zoom = map.getCameraPosition().zoom;
        int x = (int) Math.round(map.getViewWidth() / 2d + (latLng.longitude - target.longitude) * pixelsPerDegreeLongitude(zoom));
        int y = (int) Math.round(map.getViewHeight() / 2d - (latLng.latitude - target.latitude) * pixelsPerDegreeLatitude(zoom, target.latitude));
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getCameraPosition().target;
        float zoom = map.getCameraPosition().zoom;
        double longitude = target.longitude + (point.x - map.getViewWidth() / 2d) / pixelsPerDegreeLongitude(zoom);
        double latitude = target.latitude - (point.y - map.getViewHeight() / 2d) / pixelsPerDegreeLatitude(zoom, target.latitude);
        return new LatLng(latitude, longitude);
    }

    /** The box the view would show with the camera at center and zoom. */
    public LatLngBounds getMapBounds(LatLng center, float zoom) {
        double halfLongitude = map.getViewWidth() / 2d / pixelsPerDegreeLongitude(zoom);
        double halfLatitude = map.getViewHeight() / 2d / pixelsPerDegreeLatitude(zoom, center.latitude);
        return new LatLngBounds(new LatLng(center.latitude - halfLatitude, center.longitude - halfLongitude),
                new LatLng(center.latitude + halfLatitude, center.longitude + halfLongitude));
    }
}

// Plain stand-in for AMap's 3D map (renderer, not rebuilt): it draws nothing and never reports a location; it keeps the camera, tells the camera listener when the camera moves, and passes its view's touches and taps on.
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Holds the camera in one field that each move replaces outright, then passes the new position to
 * the camera listener; MapView calls the view-size, load, touch and tap hooks, since nothing is
 * drawn.
 */
public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private int viewWidth;
    private int viewHeight;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Metres that one pixel spans at the camera's zoom and latitude. */
    public float getScalePerPixel() {
        return (float) (111320d * Math.cos(Math.toRadians(camera.target.latitude))
                / Projection.pixelsPerDegreeLongitude(camera.zoom));
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The stand-in has no location device: the blue location dot is never shown. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationType(int type) {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * Moves at once and makes both listener calls before returning, unlike AMap, which animates
     * the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, options);
    }

    int getViewWidth() {
        return viewWidth;
    }

    int getViewHeight() {
        return viewHeight;
    }

    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void onTap(int x, int y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point(x, y)));
        }
    }
}

// Plain stand-in for the Baidu map and location SDK (not rebuilt): the map's state: its markers, shown window and zoom (nothing is drawn).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;
    private MapStatusUpdate status;
    private boolean myLocationEnabled;

    public void setMapStatus(MapStatusUpdate status) {
        this.status = status;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Never called here, while the Baidu SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    /**
     * Only MarkerOptions are taken here, and other overlay options fail the cast, unlike the Baidu
     * SDK.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker((MarkerOptions) options, this);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
    }

    void remove(Marker marker) {
        markers.remove(marker);
    }
}

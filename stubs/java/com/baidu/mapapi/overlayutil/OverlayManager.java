// Plain stand-in for the Baidu map and location SDK (not rebuilt): puts a list of overlays on the map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;

    public OverlayManager(BaiduMap map) {
        this.map = map;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public void addToMap() {
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) return;
        for (OverlayOptions o : options) map.addOverlay(o);
    }

    /** The renderer draws nothing, so there is no view to fit. */
    public void zoomToSpan() {
    }

    @Override
    public abstract boolean onMarkerClick(Marker marker);
}

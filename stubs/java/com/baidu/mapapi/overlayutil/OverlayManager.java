// Plain stand-in for the Baidu map and location SDK (not rebuilt): puts a list of overlays on the map and takes them off again.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final List<Marker> added = new ArrayList<Marker>();

    public OverlayManager(BaiduMap map) {
        this.map = map;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public void addToMap() {
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) return;
        for (OverlayOptions o : options) added.add(map.addOverlay(o));
    }

    public void removeFromMap() {
        for (Marker m : added) m.remove();
        added.clear();
    }

    /** The renderer draws nothing, so there is no view to fit. */
    public void zoomToSpan() {
    }

    @Override
    public abstract boolean onMarkerClick(Marker marker);
}

// Plain stand-in for the Baidu map and location SDK (not rebuilt): a change of the map's view.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }
}

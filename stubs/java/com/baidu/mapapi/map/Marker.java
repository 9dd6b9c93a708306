// Plain stand-in for the Baidu map and location SDK (not rebuilt): a marker on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
    private final MarkerOptions options;
    private final BaiduMap map;

    Marker(MarkerOptions options, BaiduMap map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }

    public String getTitle() {
        return options.title;
    }
}

// Plain stand-in for AMap's UiSettings: the stand-in map shows no controls.
package com.amap.api.maps2d;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}

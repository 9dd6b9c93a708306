// Plain stand-in for AMap's 3D map UiSettings (the stand-in map shows no controls).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    /** The stand-in has no location device, so no location button is shown. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}

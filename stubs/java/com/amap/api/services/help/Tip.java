// Plain stand-in for AMap's input tip.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    public String getName() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public LatLonPoint getPoint() {
        return null;
    }
}

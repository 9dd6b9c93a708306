// Plain stand-in for AMap's district search item.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    public LatLonPoint getCenter() {
        return null;
    }

    public String getCitycode() {
        return null;
    }
}

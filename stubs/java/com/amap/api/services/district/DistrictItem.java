// Part of the small working replacement for AMap's district search: one district or city found.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

public class DistrictItem {
    private final PlaceData.Place place;

    DistrictItem(PlaceData.Place place) {
        this.place = place;
    }

    public LatLonPoint getCenter() {
        return place.point();
    }

    public String getCitycode() {
        return place.citycode;
    }
}

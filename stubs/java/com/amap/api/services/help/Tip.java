// Part of the small working replacement for AMap's input tips: one place that matches the typed text.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

public class Tip {
    private final PlaceData.Place place;

    Tip(PlaceData.Place place) {
        this.place = place;
    }

    public String getName() {
        return place.name;
    }

    public String getDistrict() {
        return place.province + (place.city.equals(place.province) ? "" : place.city) + place.district;
    }

    public String getAddress() {
        return place.address;
    }

    public String getAdcode() {
        return place.adcode;
    }

    public LatLonPoint getPoint() {
        return place.point();
    }
}

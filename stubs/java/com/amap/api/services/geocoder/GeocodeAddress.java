// Part of the small working replacement for AMap's geocoding: one place an address names.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

public class GeocodeAddress {
    private final PlaceData.Place place;

    GeocodeAddress(PlaceData.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return place.point();
    }

    public String getFormatAddress() {
        return place.formatAddress();
    }
}

// Small working replacement for AMap's geocoding service (a server that can't be had): finds addresses and points
// in the place data file (com.amap.api.services.core.PlaceData) and answers later on the main thread. A point gets
// the address of the nearest place within the radius, else of the nearest district.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceData;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceData.Place p = PlaceData.nearest(query.point.getLatitude(), query.point.getLongitude(), query.radius);
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(p.formatAddress()));
        final OnGeocodeSearchListener l = listener;
        if (l != null) PlaceData.answer(() -> l.onRegeocodeSearched(result, PlaceData.OK));
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult();
        for (PlaceData.Place p : PlaceData.geocode(query.locationName, query.city)) result.getGeocodeAddressList().add(new GeocodeAddress(p));
        final OnGeocodeSearchListener l = listener;
        if (l != null) PlaceData.answer(() -> l.onGeocodeSearched(result, PlaceData.OK));
    }
}

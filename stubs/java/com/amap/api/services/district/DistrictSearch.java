// Small working replacement for AMap's district search service (a server that can't be had): answers from the
// place data file (com.amap.api.services.core.PlaceData), later on the main thread.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.PlaceData;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final DistrictResult result = new DistrictResult();
        for (PlaceData.Place d : PlaceData.districts(query == null ? null : query.keywords)) result.getDistrict().add(new DistrictItem(d));
        final OnDistrictSearchListener l = listener;
        if (l != null) PlaceData.answer(() -> l.onDistrictSearched(result));
    }
}

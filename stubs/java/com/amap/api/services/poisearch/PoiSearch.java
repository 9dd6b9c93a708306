// Small working replacement for AMap's POI search service (a server that can't be had): answers each query later on
// the main thread (its callers read only which query an answer belongs to).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.PlaceData;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemDetailSearched(PoiItemDetail detail, int code);
    }

    public static class Query {
        public Query(String keyword, String type, String city) {
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query);
        final OnPoiSearchListener l = listener;
        if (l != null) PlaceData.answer(() -> l.onPoiSearched(result, PlaceData.OK));
    }
}

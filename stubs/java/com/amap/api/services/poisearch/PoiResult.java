// Part of the small working replacement for AMap's POI search: the answer to a query (callers read only which query it answers).
package com.amap.api.services.poisearch;

public class PoiResult {
    private final PoiSearch.Query query;
    PoiResult(PoiSearch.Query query) {
        this.query = query;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }
}

// Plain stand-in for AMap's district search service (not rebuilt): a search never answers.
package com.amap.api.services.district;

import android.content.Context;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
    }

    public void searchDistrictAsyn() {
    }
}

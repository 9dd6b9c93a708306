// Plain stand-in for AMap's district search query.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    public void setKeywords(String keywords) {
    }

    public void setShowBoundary(boolean showBoundary) {
    }
}

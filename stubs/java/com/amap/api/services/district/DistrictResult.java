// Plain stand-in for AMap's district search result.
package com.amap.api.services.district;

import java.util.ArrayList;
import java.util.List;

public class DistrictResult {
    public List<DistrictItem> getDistrict() {
        return new ArrayList<>();
    }
}

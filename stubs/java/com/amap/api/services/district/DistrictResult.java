// Part of the small working replacement for AMap's district search: the districts found.
package com.amap.api.services.district;

import java.util.ArrayList;
import java.util.List;

public class DistrictResult {
    private final List<DistrictItem> districts = new ArrayList<>();

    public List<DistrictItem> getDistrict() {
        return districts;
    }
}

package com.talnefen.one.android.util;

import com.amap.api.location.AMapLocationClientOption;

/**
 * The location request the map screens use: one precise fix with its address.
 */
public class GetGpsUtil {
    public static AMapLocationClientOption getBaseOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        return option;
    }
}

/*
 * Builds AMap location-client options in battery-saving mode with address lookup. It requests
 * either a single fix that asks for the latest location, or repeated fixes every second.
 */
package com.talnefen.utils;

import com.amap.api.location.AMapLocationClientOption;

public class Config {

    /**
     * 基础地图配置
     */
    public static AMapLocationClientOption getBaseMapLocationOption(boolean isOnceLocation) {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);
        if (isOnceLocation) {
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
        } else {
            // The interval is in milliseconds, so continuous mode requests a fix every 1000 ms.
            mLocationOption.setInterval(1000);
        }
        return mLocationOption;
    }
}

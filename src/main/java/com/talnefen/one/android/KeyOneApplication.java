package com.talnefen.one.android;

import com.hbec.android.base.AbsInitApplication;
import com.melnenor.one.android.common.Constant;

/**
 * G1's application state: the last position and city that the Baidu location reported, and the framework's
 * settings (cache folder), set up at start.
 */
public class KeyOneApplication extends KeysApplication {
    private static KeyOneApplication app;

    /** The last located position; 0 while none is known. */
    public double bd_latitude;
    public double bd_longitude;
    /** The last located city's name; null while none is known. */
    public String bd_city;

    public static KeyOneApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
        AbsInitApplication.init(this);
        Constant.CACHE_PATH = AbsInitApplication.CACHE_PATH;
        AbsInitApplication.isDebug = Constant.debug;
    }
}

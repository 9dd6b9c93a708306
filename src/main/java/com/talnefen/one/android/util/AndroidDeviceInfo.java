package com.talnefen.one.android.util;

import android.content.Context;
import android.provider.Settings;

public class AndroidDeviceInfo {
    /** The device's id (Android ID), sent with feedback. */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

/*
 * Keeps the chosen city's name and code in the "keys_g2_city" preferences. A stored code is what
 * marks a city as saved.
 */
package com.talnefen.one.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnefen.one.android.model.CodeNameModel;

/**
 * The city the user chose (name and city code), kept across starts.
 */
public class CityPreferenceUtil {
    private static final String PREFERENCE_NAME = "keys_g2_city";
    private static final String CITY_NAME = "city_name";
    private static final String CITY_CODE = "city_code";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveCityInfo(Context context, String name, String code) {
        // apply writes in the background, but the in-memory values change at once, so an immediate
        // read sees them. A null code removes that key.
        preferences(context).edit().putString(CITY_NAME, name).putString(CITY_CODE, code).apply();
    }

    /** The chosen city, or null when none was saved yet. */
    public static CodeNameModel getLoginInfo(Context context) {
        SharedPreferences preferences = preferences(context);
        String code = preferences.getString(CITY_CODE, null);
        // The name can be null even when a code is present.
        return code == null ? null : new CodeNameModel(code, preferences.getString(CITY_NAME, null));
    }

    public static String getCityCode(Context context) {
        return preferences(context).getString(CITY_CODE, null);
    }
}

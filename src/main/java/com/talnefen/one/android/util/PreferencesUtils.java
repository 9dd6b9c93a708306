package com.talnefen.one.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The G2 session and settings (TOKEN, USER_* fields, isFirstOpen, ...) in one preferences file.
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "keys_g2";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** A flag not stored yet reads as true (e.g. isFirstOpen on the first start). */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** Drops the keys given (the signed-in user's session). */
    static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}

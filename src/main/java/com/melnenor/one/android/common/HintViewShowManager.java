/*
 * A lazily made singleton over the private "HINT" preferences file that holds one boolean per
 * screen, false until it is set. Each setter writes with commit, so the value is saved before the
 * call returns.
 */
package com.melnenor.one.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers which screens' first-use hints were shown already. */
public class HintViewShowManager {
    private static HintViewShowManager manager;
    private final SharedPreferences preferences;

    /**
     * Using the application context keeps the singleton from holding on to a screen after that
     * screen closes.
     */
    private HintViewShowManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("HINT", Context.MODE_PRIVATE);
    }

    /**
     * This is not synchronized. The first caller's context creates the instance, and the contexts
     * passed in later calls are ignored.
     */
    public static HintViewShowManager getInstance(Context context) {
        if (manager == null) manager = new HintViewShowManager(context);
        return manager;
    }

    public boolean getMainActivityState() {
        return preferences.getBoolean("MainActivity", false);
    }

    public void setMainActivityState(boolean shown) {
        preferences.edit().putBoolean("MainActivity", shown).commit();
    }

    public boolean getHotelDetailHintState() {
        return preferences.getBoolean("HotelDetail", false);
    }

    public void setHotelDetailState(boolean shown) {
        preferences.edit().putBoolean("HotelDetail", shown).commit();
    }
}

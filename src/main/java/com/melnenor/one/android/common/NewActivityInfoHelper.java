/*
 * Records ids in two string sets of the private NEW_ACTIVITY preferences: one for promotions
 * opened and one for pop-ups shown. The Is methods check whether an id is in a set, and the set
 * methods add an id through add. The single instance keeps only the preferences taken from the
 * application context, so the context passed to getInstance is not held.
 */
package com.melnenor.one.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Remembers which promotions the user has opened, and for which the pop-up was shown. */
public class NewActivityInfoHelper {
    private static NewActivityInfoHelper helper;
    private final SharedPreferences preferences;

    private NewActivityInfoHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("NEW_ACTIVITY", Context.MODE_PRIVATE);
    }

    public static NewActivityInfoHelper getInstance(Context context) {
        if (helper == null) helper = new NewActivityInfoHelper(context);
        return helper;
    }

    public boolean IsNewActivityIdExist(String id) {
        return preferences.getStringSet("Opened", new HashSet<String>()).contains(id);
    }

    public void setNewActivityId(String id) {
        add("Opened", id);
    }

    public boolean IsNewActivityInfoToastShowed(String id) {
        return preferences.getStringSet("Shown", new HashSet<String>()).contains(id);
    }

    public void setNewActivityInfoToastShowed(String id) {
        add("Shown", id);
    }

    private void add(String key, String id) {
        // A null id is ignored and nothing is written.
        if (id == null) return;
        // The set returned by getStringSet must not be changed in place, so a copy gets the id and
        // is written back. A duplicate id leaves the set unchanged, and commit writes before
        // returning.
        Set<String> ids = new HashSet<String>(preferences.getStringSet(key, new HashSet<String>()));
        ids.add(id);
        preferences.edit().putStringSet(key, ids).commit();
    }
}

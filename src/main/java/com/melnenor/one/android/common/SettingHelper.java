/*
 * Stores the server's settings and the last login name as strings in the private SETTING
 * preferences, one key each. The getters return "" for a key that was never written. Each setter
 * turns null into "" through value, so these keys never hold null.
 */
package com.melnenor.one.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenor.one.android.bean.SettingInfoBean;

/** Keeps the app's settings from the server (contact person, law clause link) and the last login name. */
public class SettingHelper {
    private static SettingHelper settingHelper;
    private final SharedPreferences preferences;

    private SettingHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("SETTING", Context.MODE_PRIVATE);
    }

    public static SettingHelper getInstance(Context context) {
        if (settingHelper == null) settingHelper = new SettingHelper(context);
        return settingHelper;
    }

    /** A null contact changes nothing. */
    public void setContactorInfo(SettingInfoBean.ContactKeys contact) {
        if (contact == null) return;
        // The three contact fields are written in one edit and one commit, so they are saved
        // together. A null field is stored as "".
        preferences.edit().putString("ContactorName", value(contact.getName()))
                .putString("ContactorTel", value(contact.getTel()))
                .putString("ContactorEmail", value(contact.getEmail())).commit();
    }

    public String getContactorName() {
        return preferences.getString("ContactorName", "");
    }

    public String getContactorTel() {
        return preferences.getString("ContactorTel", "");
    }

    public String getContactorEmail() {
        return preferences.getString("ContactorEmail", "");
    }

    public void setLawClause(String url) {
        // A null URL is stored as "", which reads back the same as a value that was never set.
        preferences.edit().putString("LawClause", value(url)).commit();
    }

    public String getLawClause() {
        return preferences.getString("LawClause", "");
    }

    public void setLastUserName(String name) {
        preferences.edit().putString("LastUserName", value(name)).commit();
    }

    public String getLastUserName() {
        return preferences.getString("LastUserName", "");
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}

/*
 * A lazily made singleton over the private "MANAGER" preferences file. setManagerInfo copies a
 * StewardInfoBean's five fields in one commit, and the getters read them back one at a time with
 * "" as the default. setRedPointNum keeps a notice count in the same file, so setManagerInfo
 * leaves the count alone while clear removes both the profile and the count.
 */
package com.melnenor.one.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenor.one.android.bean.StewardInfoBean;

/** Keeps the signed-in manager's (steward's) profile and the count of his unread notices. */
public class ManagerInfoHelper {
    private static ManagerInfoHelper managerInfoHelper;
    private final SharedPreferences preferences;

    private ManagerInfoHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("MANAGER", Context.MODE_PRIVATE);
    }

    /**
     * This is not synchronized. The first context given creates the instance, which keeps only
     * that context's application context.
     */
    public static ManagerInfoHelper getInstance(Context context) {
        if (managerInfoHelper == null) managerInfoHelper = new ManagerInfoHelper(context);
        return managerInfoHelper;
    }

    /** A null profile changes nothing. */
    public void setManagerInfo(StewardInfoBean info) {
        if (info == null) return;
        // All five profile keys are replaced at once. A null field is stored as "", so the getters
        // cannot tell it apart from a value that was never set.
        preferences.edit().putString("Name", value(info.getName()))
                .putString("EnglishName", value(info.getEnglishName()))
                .putString("Mobile", value(info.getMobile()))
                .putString("Photo", value(info.getPhoto()))
                .putString("Score", value(info.getScore())).commit();
    }

    public String getName() {
        return preferences.getString("Name", "");
    }

    public String getEnglishName() {
        return preferences.getString("EnglishName", "");
    }

    public String getMobile() {
        return preferences.getString("Mobile", "");
    }

    public String getPhoto() {
        return preferences.getString("Photo", "");
    }

    public String getScore() {
        return preferences.getString("Score", "");
    }

    /**
     * The count is kept as text and a null count is stored as "", so getRedPointNum returns ""
     * both then and before any count was set. The value is never parsed here.
     */
    public void setRedPointNum(String num) {
        preferences.edit().putString("RedPointNum", value(num)).commit();
    }

    public String getRedPointNum() {
        return preferences.getString("RedPointNum", "");
    }

    /**
     * This removes every key in the file, so the profile getters and getRedPointNum all return ""
     * afterwards.
     */
    public void clear() {
        preferences.edit().clear().commit();
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}

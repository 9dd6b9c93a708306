/*
 * Turns request data into one encrypted string. Data that is not already a String is first
 * serialised to JSON with Gson. The JSON is logged in debug builds and then encrypted with
 * AESUtil. Empty input, or any exception thrown along the way, yields an empty string.
 */
package com.talnefen.one.android.network;

import android.util.Log;

import com.talnefen.one.android.util.AESUtil;
import com.talnefen.one.android.util.ActivityUtil;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class RequestUtils {
    public static String processData(HashMap params) {
        String pa = "";
        if (params != null && !params.isEmpty()) {
            try {
                Gson gson = new Gson();
                String str = gson.toJson(params);
                if (ActivityUtil.isApkInDebug()) {
                    Log.e("JsonString", str);
                }
                pa = AESUtil.getInstance().encrypt(str);
            } catch (Exception e) {

            }
        }
        return pa;
    }

    /**
     * Chosen when the argument's static type is String; the text is not passed through Gson, so a
     * String that already holds JSON is encrypted as is rather than wrapped in quotes.
     */
    public static String processData(String params) {
        String pa = "";
        if (!StringUtils.isNull(params)) {
            try {
                if (ActivityUtil.isApkInDebug()) {
                    Log.e("JsonString", params);
                }
                pa = AESUtil.getInstance().encrypt(params);
            } catch (Exception e) {

            }
        }
        return pa;
    }

    public static String processData(Object obj) {
        String pa = "";
        if (obj != null) {
            try {
                Gson gson = new Gson();
                String str = gson.toJson(obj);
                if (ActivityUtil.isApkInDebug()) {
                    Log.e("JsonString", str);
                }
                pa = AESUtil.getInstance().encrypt(str);
            } catch (Exception e) {

            }
        }
        return pa;

    }
}

package com.talnefen.one.android.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Objects and lists kept as JSON text in the app's preferences.
 */
public class PrefUtil {

	private static final String NAME = "keys_one_pref";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putJsonObject(Context context, String key, Object value) {
		preferences(context).edit().putString(key, JSON.toJSONString(value)).apply();
	}

	/** The stored object, or null when nothing (or no valid JSON) is stored under key. */
	public static <T> T getJsonObject(Context context, String key, Class<T> type) {
		String json = preferences(context).getString(key, null);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return JSON.parseObject(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void putJsonArray(Context context, String key, List<?> list) {
		preferences(context).edit().putString(key, JSON.toJSONString(list)).apply();
	}

	/** The stored list, empty when nothing (or no valid JSON) is stored under key. */
	public static <T> List<T> getJsonArray(Context context, String key, Class<T> type) {
		String json = preferences(context).getString(key, null);
		if (TextUtils.isEmpty(json)) {
			return new ArrayList<T>();
		}
		try {
			return JSON.parseArray(json, type);
		} catch (RuntimeException e) {
			return new ArrayList<T>();
		}
	}
}

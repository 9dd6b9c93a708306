package com.talnefen.one.android.news.util;

import android.content.Context;

/**
 * Plain text settings of the app (the search history, for example), kept in its preferences.
 */
public class Settings {

	private static final String NAME = "keys_one_settings";

	public static void putKey(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** The stored text, or null when none. */
	public static String getKey(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}

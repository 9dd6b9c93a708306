/*
 * Thin wrappers that pass info and error messages to android.util.Log unchanged.
 */
package com.talnefen.one.android.news.util;

import android.util.Log;

public class LogUtils {

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}

package com.talnefen.one.android.news.util;

import java.util.Locale;

public class StringUtil {

	/** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
	public static boolean checkMobileNumber(String number) {
		return number != null && number.matches("1[3-9]\\d{9}");
	}

	/** value with one decimal: 2.46 gives "2.5". */
	public static String floatKeepSingle(double value) {
		return String.format(Locale.US, "%.1f", value);
	}
}

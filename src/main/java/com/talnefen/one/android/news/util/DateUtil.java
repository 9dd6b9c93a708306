package com.talnefen.one.android.news.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the G1 screens and the server write them: "yyyy-MM-dd".
 */
public class DateUtil {

	private static final String PATTERN = "yyyy-MM-dd";
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** The date of text, or null when it is empty or not a date. */
	public static Date parseDate(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String longToDateString(long millis) {
		return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
	}

	/** 1 when first is after second, -1 when before, 0 on the same day or when either is missing. */
	public static int compareDate(Date first, Date second) {
		if (first == null || second == null) {
			return 0;
		}
		long difference = first.getTime() - second.getTime();
		return difference > 0 ? 1 : (difference < 0 ? -1 : 0);
	}

	/** The number of days between the two dates, whichever comes first (MyCalendarView passes them both ways); -1 when either is missing. */
	public static int getBetweenDay(Date start, Date end) {
		if (start == null || end == null) {
			return -1;
		}
		return (int) Math.abs(Math.round((end.getTime() - start.getTime()) / (double) DAY));
	}

	/** "2016-05-08" as "05-08"; "" when empty or not a date. */
	public static String stringFormat1(String text) {
		return format(text, "MM-dd");
	}

	/** "2016-05-08" as "05月08日"; "" when empty or not a date. */
	public static String stringFormat2(String text) {
		return format(text, "MM月dd日");
	}

	private static String format(String text, String pattern) {
		Date date = parseDate(text);
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}

/*
 * Converts between epoch milliseconds, Date objects and text in a few fixed patterns, and formats
 * countdowns toward a deadline. Each call builds a fresh SimpleDateFormat, so it uses the device's
 * default locale and time zone and shares no formatter between threads. Most failures are absorbed
 * rather than thrown: formatting helpers return an empty string, parsing helpers return null,
 * dateStringToLong returns 0, and the countdown helpers return an error message.
 */
package com.talnefen.one.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * Used both for formatting in getYYYYMMDDHHMMSS and for parsing in getDateFromYYYYMMDDHHMMSS,
	 * so the two round-trip.
	 */
	public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static final String YM = "yyyyMM";

	/**
	 * A single S prints milliseconds without zero padding, so a formatted value is 15 to 17
	 * characters long.
	 */
	public static final String DATE_ALL = "yyyyMMddHHmmssS";
	
	public static final String DATE_YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";

	public static final String DATE_FORMAT = "yyyy-MM-dd";

	public static final String YEAR_MONTH = "yyyy-MM";

	public static final String DAY_OF_MONTH = "dd";

	// 日期格式
	public static final String NORMAL_DATE_FORMAT = "yyyy-MM-dd";
	public static final String NORMAL_DATE_FORMAT_ = "yyyy-mm-dd hh24:mi:ss";
	public static final String NORMAL_DATE_FORMAT_NEW = "yyyy-mm-dd hh24:mi:ss";

	/**
	 * @param stringDate
	 * @return long
	 */
	public static long dateStringToLong(String stringDate) {
		// Only the date part is read, so the result is local midnight of that day in milliseconds.
		SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT);
		// Stays 0 when parsing fails, so callers cannot tell a bad string from the epoch itself.
		long milliseconds = 0;
		try {
			Date d = f.parse(stringDate);
			milliseconds = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return milliseconds;
	}

	public static String getYYYYMMDDHHMM(long time) {
		String dateStr = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat(DATE_YYYYMMDDHHMM);
			dateStr = format.format(date);
		} catch (Exception ex) {
		}
		return dateStr;
	}

	/**
	 * 格式化Date成字符串
	 * @param time
	 * @param fmort
	 * @return
	 */
	public static String fmortTime(Date time,String fmort){
		// Unlike the other formatters this one catches nothing, so an invalid pattern throws
		// IllegalArgumentException to the caller.
		String dateStr="";
		SimpleDateFormat dateFormat = new SimpleDateFormat(fmort);
        dateStr=dateFormat.format(time);
        return dateStr;
	}
	
	
	public static String getYYYYMMDDHHMMSS(long time) {
		String dateStr = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat(DATETIME_FORMAT);
			dateStr = format.format(date);
		} catch (Exception ex) {
		}
		return dateStr;
	}

	public static String getYYYYMMDD(long time) {
		String dateStr = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			dateStr = format.format(date);
		} catch (Exception ex) {
		}
		return dateStr;
	}

	public static Date getDateFromYYYYMMDD(String str) {
		Date date = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
			// Returns local midnight of the parsed day, or null when the text does not match.
			date = format.parse(str);
		} catch (Exception ex) {
		}
		return date;
	}

	public static Date getDateFromYYYYMM(String str) {
		Date date = null;
		try {
			SimpleDateFormat format = new SimpleDateFormat(YEAR_MONTH);
			// A string such as "2020-03" yields the first day of that month at midnight.
			date = format.parse(str);
		} catch (Exception ex) {
		}
		return date;
	}

	public static String getYYYYMM(long time) {
		String dateStr = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat(YEAR_MONTH);
			dateStr = format.format(date);
		} catch (Exception ex) {
		}
		return dateStr;
	}

	public static String getDD(long time) {
		String dateStr = "";
		try {
			Date date = new Date(time);
			SimpleDateFormat format = new SimpleDateFormat(DAY_OF_MONTH);
			dateStr = format.format(date);
		} catch (Exception ex) {
			return dateStr;
		}
		// Only one leading zero is removed: "05" becomes "5", while "10" is left as is.
		if (dateStr.startsWith("0")) {
			dateStr = dateStr.replaceFirst("0", "");
		}
		return dateStr;
	}

	public static int daysBetween(Date end, Date start) {
		// Integer division truncates toward zero, so a 36-hour gap gives 1 and a gap of minus 36
		// hours gives -1.
		long between_days = (end.getTime() - start.getTime()) / (1000 * 3600 * 24);
		// The long is turned into an int through its decimal text, which throws
		// NumberFormatException if it falls outside the int range.
		return Integer.parseInt(String.valueOf(between_days));
	}

	public static Date getDateFromYYYYMMDDHHMMSS(String dateStr) {
		Date date = null;
		// Blank input, as judged by StringUtils.isNull, returns null without parsing.
		if (StringUtils.isNull(dateStr)) {
			return date;
		} else {
			SimpleDateFormat format = new SimpleDateFormat(DATETIME_FORMAT);
			try {
				date = format.parse(dateStr);
			} catch (ParseException e) {
			}
			return date;
		}
	}

	/**
	 * Shows how much of a window of minute minutes, starting at time, is left now, as minutes and
	 * seconds.
	 */
	public static String getOrderSurplusTime(String time, int minute) {
		String s = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date applyDate = dateFormat.parse(time);
			long reduceTime = new java.util.Date().getTime() - applyDate.getTime();
			// Example: minute 15 with 605000 ms elapsed gives 900000 - 605000 = 295000 ms,
			// formatted as "04分55秒" (295000 / 60000 = 4, 295 % 60 = 55).
			reduceTime = minute * 60 * 1000 - reduceTime;
			// Any expired or exactly-expired window shows a zero countdown instead of negative
			// numbers.
			if (reduceTime < 1)
				s = "0分0秒";
			else {
				s = String.format("%02d分%02d秒", reduceTime / 60000, reduceTime / 1000 % 60);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			s = "时间解析错误";
		}

		return s;
	}
	
	/**
	 * Same calculation as getOrderSurplusTime, but gives "mm:ss" and plain "0" once the window has
	 * run out.
	 */
	public static String getOrderSurplusTimeMMSS(String time, int minute) {
		String s = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date applyDate = dateFormat.parse(time);
			long reduceTime = new java.util.Date().getTime() - applyDate.getTime();
			reduceTime = minute * 60 * 1000 - reduceTime;
			if (reduceTime < 1)
				s = "0";
			else {
				s = String.format("%02d:%02d", reduceTime / 60000, reduceTime / 1000 % 60);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			s = "时间解析错误";
		}

		return s;
	}
	 
}

/*
 * Keeps the stored booking check-in and check-out dates current and formats date and time strings
 * for display. The two getters first call initBookingData, which rewrites the stored pair as today
 * and tomorrow when either date is missing or earlier than today. Day arithmetic converts strings
 * to milliseconds through Utils and uses 86400000 ms per day. The formatters split strings on
 * spaces, slashes and colons and render 12-hour text with 上午 or 下午.
 */
package com.talnefen.utils;

public class DateUtils {

    /**
     * 获得入住时间
     */
    public static String getCheckinDate() {
        // Refreshing first replaces a stale or missing stored pair before it is read.
        initBookingData();
        return KeysApplication.getCheckinDate();
    }

    /**
     * 退房日期
     */
    public static String getCheckoutDate() {
        initBookingData();
        return KeysApplication.getCheckoutDate();
    }

    /**
     * 初始化预订数据
     */
    public static void initBookingData() {
        //当前的日期 yyyy/MM/dd
        String checkinDateString = Utils.getCurrentYear() + "/" + Utils.getCurrentMonth() + "/" + Utils.getCurrentDay();
        // Tomorrow is today's millisecond value plus 86400000, converted back to a string.
        String checkoutDateString = Utils.longTime2String(Utils.string2Long(checkinDateString) + 86400000L);
        // Both stored dates must be present and not before today. If either fails, both are
        // overwritten together, so the pair stays consistent.
        if (Utils.isNotNull(KeysApplication.getCheckinDate()) && Utils.isNotNull(KeysApplication.getCheckoutDate())) {
            if (!isValidateBookingDate(KeysApplication.getCheckinDate()) || !isValidateBookingDate(KeysApplication.getCheckoutDate())) {
                KeysApplication.writeBookingDate(checkinDateString, checkoutDateString);
            }
        } else {
            KeysApplication.writeBookingDate(checkinDateString, checkoutDateString);
        }
    }

    /***
     * 计算相差几天
     */
    public static int getDuringDay(String checkinDate, String checkoutDate) {
        long checkinDateLong = Utils.string2Long(checkinDate);
        long checkoutDateLong = Utils.string2Long(checkoutDate);
        // Integer division truncates partial days, so one and a half days counts as 1. A checkout
        // before check-in gives a negative count.
        int count = (int) ((checkoutDateLong - checkinDateLong) / 86400000L);
        return count;
    }

    /**
     * yyyy/MM/dd
     */
    public static boolean isValidateBookingDate(String checkDate) {
        //当前的日期 yyyy/MM/dd
        String currentDateString = Utils.getCurrentYear() + "/" + Utils.getCurrentMonth() + "/" + Utils.getCurrentDay();
        // The check date is rebuilt as year/month/day from its Utils parts, so it is parsed in the
        // same form as the current date.
        String checkinDateString = Utils.getDateYear(checkDate) + "/" + Utils.getDateMonth(checkDate) + "/" + Utils.getDateDay(checkDate);
        long currentDateLong = Utils.string2Long(currentDateString);
        long checkinDateLong = Utils.string2Long(checkinDateString);
        // Equality passes, so a date of today is still valid.
        if (currentDateLong <= checkinDateLong) {
            return true;
        }
        return false;
    }

    /**
     * 获得下一天
     */
    public static String getNextDate(String date) {
        long checkinDatelong = Utils.string2Long(date) + 86400000L;
        return Utils.longTime2String(checkinDatelong);
    }

    /**
     * 格式化时间
     */
    public static String formatBookingDate(String dateString) {
        return Utils.getDateMonth(dateString) + "月" + Utils.getDateDay(dateString) + "日";
    }

    /**
     * 格式化时间
     */
    public static String formatBookingDate2(String dateString) {
        return Utils.getDateMonth(dateString) + "." + Utils.getDateDay(dateString);
    }

    /**
     * 格式化时间
     */
    public static String formatTimeToHHMM(String timeString) {
        String timeStr;
        // Expects at least hour and minute separated by a colon. Input without a colon throws
        // ArrayIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
        String[] timeStrs = timeString.split(":");
        String hour = timeStrs[0];
        String minute = timeStrs[1];
        // Only hours above 12 are shifted, so 12 shows 下午 12 and 0 shows 上午 0. For example,
        // "13:05" becomes "下午 1:05" and "09:30" becomes "上午 9:30".
        if (Integer.parseInt(hour) > 12) {
            timeStr = "下午 " + (Integer.parseInt(hour) - 12) + ":" + minute;
        } else {
            timeStr = (Integer.parseInt(hour) == 12 ? "下午 " : "上午 ") + Integer.parseInt(hour) + ":" + minute;
        }
        return timeStr;
    }

    /**
     * 格式化时间
     */
    public static String formatDateToHHMM(String dateString) {
        String timeStr;
        // Takes the part after the first space, so the input must be a date and a time separated
        // by a space. A value ending in " 13:05" gives 下午 1:05.
        String dateStr = dateString.split(" ")[1];
        String[] timeStrs = dateStr.split(":");
        String hour = timeStrs[0];
        String minute = timeStrs[1];
        if (Integer.parseInt(hour) > 12) {
            timeStr = "下午 " + (Integer.parseInt(hour) - 12) + ":" + minute;
        } else {
            timeStr = (Integer.parseInt(hour) == 12 ? "下午 " : "上午 ") + Integer.parseInt(hour) + ":" + minute;
        }
        return timeStr;
    }

    /**
     * 格式化时间
     */
    public static String formatDateToMDHHMM(String dateString) {
        String timeStr, dateStr;
        String[] dateTimeStrs = dateString.split(" ");
        // The date must use slashes. Month and day keep any leading zeros, while the hour is
        // printed without them.
        String[] dateStrs = dateTimeStrs[0].split("/");
        String month = dateStrs[1];
        String day = dateStrs[2];
        dateStr = month + "月" + day + "日";
        //time
        String[] timeStrs = dateString.split(" ")[1].split(":");
        String hour = timeStrs[0];
        String minute = timeStrs[1];

        if (Integer.parseInt(hour) > 12) {
            timeStr = "下午" + (Integer.parseInt(hour) - 12) + ":" + minute;
        } else {
            timeStr = (Integer.parseInt(hour) == 12 ? "下午" : "上午") + Integer.parseInt(hour) + ":" + minute;
        }

        // Two spaces separate date and time, and no space follows 上午 or 下午. Month 03, day 08 and
        // time 09:30 give 03月08日  上午9:30.
        return dateStr + "  " + timeStr;
    }

}

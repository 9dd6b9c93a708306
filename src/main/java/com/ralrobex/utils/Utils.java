package com.ralrobex.utils;

import com.talnefen.utils.DateUtils;

/**
 * The cleaning service's helpers: G3's (sizes, text checks, animations, images) and the date formats of the order
 * screens, which read dates as "yyyy/MM/dd HH:mm".
 */
public class Utils extends com.talnefen.utils.Utils {

    /** "2026/12/17" gives "12月17日". */
    public static String formatBookingDate(String date) {
        return DateUtils.formatBookingDate(date);
    }

    /** "2026/12/17 13:05" gives "下午 1:05". */
    public static String formatDateToHHMM(String date) {
        return DateUtils.formatDateToHHMM(date);
    }

    /** "2026/12/17 13:05" gives "12月17日  下午1:05". */
    public static String formatDateToMDHHMM(String date) {
        return DateUtils.formatDateToMDHHMM(date);
    }

    /** "2026/12/17 13:05" gives "2026年12月17日  下午1:05". */
    public static String formatDateToYMDHHMM(String date) {
        return getDateYear(date) + "年" + formatDateToMDHHMM(date);
    }
}

package com.talnefen.one.android.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers read from form fields and server texts (empty or unreadable text counts as 0) and prices written
 * back as text.
 */
public class MathUtils {

    public static double doubleValueOf(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int integerValueOf(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return (int) doubleValueOf(value);
        }
    }

    public static float floatValueOf(String value) {
        return (float) doubleValueOf(value);
    }

    /** The value rounded half up to the given number of decimals. */
    public static String scale2Double(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** A server amount (text) rounded half up to the given number of decimals. */
    public static String scale2Long2Double(String value, int scale) {
        return scale2Double(doubleValueOf(value), scale);
    }

    /** A price without trailing zeros: 128.0 is "128", 99.50 is "99.5". */
    public static String formatOOO(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String formatOOO(String value) {
        return StringUtils.isNull(value) ? "" : formatOOO(doubleValueOf(value));
    }

    /** The first amount less the second, exactly (no binary rounding). */
    public static double sub(String minuend, String subtrahend) {
        return BigDecimal.valueOf(doubleValueOf(minuend)).subtract(BigDecimal.valueOf(doubleValueOf(subtrahend)))
                .doubleValue();
    }
}

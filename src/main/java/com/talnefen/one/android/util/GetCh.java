package com.talnefen.one.android.util;

/**
 * Numbers written in Chinese numerals (1 to 99), as in "房间一".
 */
public class GetCh {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String fmort(int number) {
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10, ones = number % 10;
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}

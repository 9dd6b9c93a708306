package com.talnefen.one.android.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Text checks used by the screens: empty values (null, blank or the text "null" that the server sends for a
 * missing field) and the formats of e-mail addresses, identity card and passport numbers.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern PASSPORT = Pattern.compile("^[A-Za-z0-9]{5,17}$");

    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isNotNull(String text) {
        return !isNull(text);
    }

    /**
     * A price without its trailing zeros: "128.00" shows as "128", "99.50" as "99.5"; an empty or unreadable
     * price shows as "0".
     */
    public static String resetPrice(String price) {
        if (isNull(price)) {
            return "0";
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static boolean isEmail(String email) {
        return isNotNull(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isIDCard(String idCard) {
        return isNotNull(idCard) && ID_CARD.matcher(idCard.trim()).matches();
    }

    public static boolean isPasspord(String passport) {
        return isNotNull(passport) && PASSPORT.matcher(passport.trim()).matches();
    }
}

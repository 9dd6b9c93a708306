package com.talnefen.one.android.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Checks of required form fields: an empty one shows its message and the check answers false.
 */
public class CheckUtils {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkEditText(Context context, TextView editText, String message) {
        return checkString(context, editText.getText().toString().trim(), message);
    }

    public static boolean checkTextView(Context context, TextView textView, String message) {
        return checkString(context, textView.getText().toString().trim(), message);
    }

    public static boolean checkString(Context context, String value, String message) {
        if (StringUtils.isNull(value)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}

package com.melnenor.one.android.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Masks the values kept in the preferences files, so that they are not stored as plain text. Unlike MD5Tool it
 * can be read back: decode(encode(s)) is s.
 */
public class MD5Tools {
    private MD5Tools() {
    }

    public static String encode(String text) {
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** "" for "" and for text that encode did not make. */
    public static String decode(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}

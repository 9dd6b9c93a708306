package com.talnefen.one.android.util;

/**
 * Encrypts request parameters with the app's request key (the same cipher as com.talnefen.utils.AES).
 */
public class AES {
    public static String encrypt(String content) {
        return com.talnefen.utils.AES.encrypt(content);
    }
}

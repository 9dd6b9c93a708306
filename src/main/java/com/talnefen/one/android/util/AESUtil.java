package com.talnefen.one.android.util;

/**
 * Encrypts the "pa" request parameter of the G2 services with the app's request key.
 */
public class AESUtil {
    private static final AESUtil INSTANCE = new AESUtil();

    public static AESUtil getInstance() {
        return INSTANCE;
    }

    public String encrypt(String content) {
        return AES.encrypt(content);
    }
}

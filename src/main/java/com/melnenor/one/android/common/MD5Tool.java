package com.melnenor.one.android.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests for the request signatures and passwords. */
public class MD5Tool {
    private MD5Tool() {
    }

    /** The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits; a null text counts as "". */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

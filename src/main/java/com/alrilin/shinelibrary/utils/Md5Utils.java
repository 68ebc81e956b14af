package com.alrilin.shinelibrary.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits (passwords, cache keys, push aliases).
 */
public final class Md5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    /**
     * MD5 of the UTF-8 bytes of text. Null is treated as "".
     */
    public static String encode(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

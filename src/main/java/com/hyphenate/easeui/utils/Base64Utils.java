package com.hyphenate.easeui.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 over UTF-8 text: the transport form of the "messageBody" attribute that carries a
 * MessageExtBean's JSON on every chat message.
 */
public class Base64Utils {

    private static final String CHARSET = "UTF-8";

    private Base64Utils() {
    }

    /**
     * UTF-8 bytes of the text as one line of standard Base64; null stays null.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Base64.encodeToString(text.getBytes(CHARSET), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The UTF-8 text of standard Base64 (line breaks allowed); null stays null. Input that is not
     * Base64 throws IllegalArgumentException.
     */
    public static String decode(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

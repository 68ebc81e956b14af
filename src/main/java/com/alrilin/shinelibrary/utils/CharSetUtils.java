/*
 * Re-decodes a string by encoding it to bytes in one charset and reading those same bytes back in
 * another.
 */
package com.alrilin.shinelibrary.utils;

import java.io.UnsupportedEncodingException;

/**
 * 字符集处理
 */
public class CharSetUtils {

    /**
     * 将原始string用oldCharset编码后再用newCharset解码，返回解码后的string
     *
     * @throws UnsupportedEncodingException
     */
    public static String changeCharset(String string, String oldCharset, String newCharset) throws UnsupportedEncodingException {
        // Stays null when the input is null, so null passes straight through.
        String newString = null;
        if (string != null) {
            byte[] bs = string.getBytes(oldCharset);
            newString = new String(bs, newCharset);
        }
        return newString;
    }
}

package com.alrilin.shinelibrary.widget.nineavatar;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads "key=value" entries from a raw resource in properties format.
 */
public final class PropertiesUtil {

    private PropertiesUtil() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    /**
     * The value of key in the raw resource rawResId, or "" when the key is absent or the
     * resource cannot be read.
     */
    public static String readData(Context context, String key, int rawResId) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(rawResId);
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return properties.getProperty(key, "");
    }
}

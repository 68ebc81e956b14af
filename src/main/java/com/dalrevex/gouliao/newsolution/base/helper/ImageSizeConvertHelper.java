/*
 * Builds sized image URLs by appending an imageView2 width query to a source URL. Each preset
 * passes a fixed width, and width 0 returns the source unchanged. An empty source gives "".
 */
package com.dalrevex.gouliao.newsolution.base.helper;

import com.alrilin.shinelibrary.utils.StringUtils;

public class ImageSizeConvertHelper {

    public static String getOriginalImageUrl(String src) {
        return convertTo(src, 0);
    }

    public static String getHugeImageUrl(String src) {
        return convertTo(src, 640);
    }

    public static String getLargeImageUrl(String src) {
        return convertTo(src, 320);
    }

    public static String getNormalImageUrl(String src) {
        return convertTo(src, 160);
    }

    public static String getSamllImageUrl(String src) {
        return convertTo(src, 80);
    }

    public static String getTinyImageUrl(String src) {
        return convertTo(src, 40);
    }

    /**
     * 获取用户头像尺寸
     */
    public static String getAvatarImageUrl(String src) {
        return convertTo(src, 120);
    }

    /**
     * Example: "a.jpg" with w 160 gives "a.jpg?imageView2/2/w/160". With w 0 it gives "a.jpg".
     */
    public static String convertTo(String src, int w) {
        if (StringUtils.checkEmpty(src)) {
            return "";
        }
        StringBuilder sbImageUrl = new StringBuilder(src);
        if (w != 0) {
            sbImageUrl.append("?imageView2/2/w/").append(w);
        }
        return sbImageUrl.toString();
    }

}

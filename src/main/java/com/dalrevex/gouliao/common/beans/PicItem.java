package com.dalrevex.gouliao.common.beans;

/**
 * One picture in an upload grid.
 */
public class PicItem {
    private long id;
    private String url; // picture as the server knows it, or the picked path
    private String bitmap; // local file path, or null for a picture already on the server

    public PicItem(long id, String url, String bitmap) {
        this.id = id;
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public String getBitmap() {
        return bitmap;
    }
}

/*
 * A plain mutable item for a work-group child row, pairing a title with the id of its marker
 * image.
 */
package com.dalrevex.gouliao.newsolution.bean.model;

public class WorkGroupChildItem {
    private String mTitle;
    /**
     * The image id is an int that is stored and returned unchanged.
     */
    private int mMarkerImgId;

    public WorkGroupChildItem(String title, int markerImgId) {
        mTitle = title;
        mMarkerImgId = markerImgId;
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getMarkerImgId() {
        return mMarkerImgId;
    }

    public void setMarkerImgId(int markerImgId) {
        mMarkerImgId = markerImgId;
    }
}

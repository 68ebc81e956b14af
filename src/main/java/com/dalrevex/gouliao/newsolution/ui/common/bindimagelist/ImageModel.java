/*
 * Holds one image's remote URL and local path, tagged with its creation time in milliseconds, so
 * equal URLs created at different moments stay distinct.
 */
package com.dalrevex.gouliao.newsolution.ui.common.bindimagelist;

public class ImageModel {
    private String mImagePath = "";
    private String mImageUrl = "";
    private long mIndex;

    public ImageModel() {
        mIndex = System.currentTimeMillis();
    }

    public ImageModel(String imageUrl, String imagePath) {
        this();
        mImageUrl = imageUrl;
        mImagePath = imagePath;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String mImagePath) {
        this.mImagePath = mImagePath;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public long getIndex() {
        return mIndex;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof ImageModel) {
            ImageModel image = (ImageModel) obj;
            // Two models match only when both creation time and URL agree, so two made in the same
            // millisecond with the same URL count as equal. Any other argument falls back to
            // identity comparison.
            result = mIndex == image.getIndex() && mImageUrl.equals(image.getImageUrl());
        } else {
            result = super.equals(obj);
        }
        return result;
    }
}

/*
 * Holds one material group's id and display name, both set at construction, plus a count that
 * callers set separately; every field is a plain getter and setter with no validation.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

/**
 * Purpose：材料组名称
 */

public class MaterialGroupItem {

    private long mMaterialId;
    private String mMaterialName;

    /**
     * The constructor does not set this, so it reads 0 until setMyMaterialCount is called.
     */
    private int mMyMaterialCount;

    public MaterialGroupItem(long materialId, String materialName) {
        mMaterialId = materialId;
        mMaterialName = materialName;
    }

    public long getMaterialId() {
        return mMaterialId;
    }

    public void setMaterialId(long materialId) {
        mMaterialId = materialId;
    }

    public String getMaterialName() {
        return mMaterialName;
    }

    public void setMaterialName(String materialName) {
        mMaterialName = materialName;
    }

    public int getMyMaterialCount() {
        return mMyMaterialCount;
    }

    public void setMyMaterialCount(int myMaterialCount) {
        mMyMaterialCount = myMaterialCount;
    }
}

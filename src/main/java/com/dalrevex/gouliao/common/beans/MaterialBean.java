/*
 * Holds a material's name and count together with a list of its specifications, as a plain object
 * with no base class and no Serializable support.
 */
package com.dalrevex.gouliao.common.beans;

import java.util.List;

public class MaterialBean {

    private String mMaterialName;
    /**
     * An int, so an unset count reads as 0 rather than null.
     */
    private int mMaterialNum;

    public List<SpecificationBean> getSpecificationList() {
        return mSpecificationList;
    }

    public void setSpecificationList(List<SpecificationBean> specificationList) {
        mSpecificationList = specificationList;
    }

    public void setMaterialName(List<SpecificationBean> specificationList) {
        mSpecificationList = specificationList;
    }

    /**
     * Declared below the accessors that use it; where a field is declared in the class has no
     * effect on behavior.
     */
    private List<SpecificationBean> mSpecificationList;



    public String getMaterialName() {
        return mMaterialName;
    }

    public void setMaterialName(String materialName) {
        mMaterialName = materialName;
    }

    public int getMaterialNum() {
        return mMaterialNum;
    }

    public void setMaterialNum(int materialNum) {
        mMaterialNum = materialNum;
    }

}

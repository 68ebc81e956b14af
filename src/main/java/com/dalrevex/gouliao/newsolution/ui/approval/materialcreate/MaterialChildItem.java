/*
 * Holds the editable state of one specification row in the material list. The adapter's text
 * watchers write each field as the user types, and the adapter reads the fields back when it
 * rebinds a recycled row view.
 */
package com.dalrevex.gouliao.newsolution.ui.approval.materialcreate;

public class MaterialChildItem {
    private long mSpecificationId;
    private long mBaseMaterialId;
    /**
     * The text fields start as "" rather than null because the adapter calls setText and equals on
     * them directly.
     */
    private String mMaterialName ="";
    private String mSpecificationName="";
    /**
     * Quantity and price are kept as the raw typed text, so no number parsing or validation
     * happens here.
     */
    private String mQuantity = "";
    private String mUnit = "";
    private String mPrice = "";
    /**
     * Defaults to true. The adapter shows the select-specification button on non-first rows only
     * while this is true and the group's material count is 0 or greater than 1.
     */
    private boolean mIsSelectSpecificationList = true;
    /**
     * Holds one of the adapter's field keys, such as "Quantity", to request focus on that field.
     * The adapter resets it to "" once it has applied the focus. It must not be null, because the
     * adapter calls equals on it.
     */
    private String mRequestFocus = "";

    public long getSpecificationId() {
        return mSpecificationId;
    }

    public void setSpecificationId(long specificationId) {
        mSpecificationId = specificationId;
    }

    public long getBaseMaterialId() {
        return mBaseMaterialId;
    }

    public void setBaseMaterialId(long baseMaterialId) {
        mBaseMaterialId = baseMaterialId;
    }

    public String getMaterialName() {
        return mMaterialName;
    }

    public void setMaterialName(String materialName) {
        mMaterialName = materialName;
    }

    public String getSpecificationName() {
        return mSpecificationName;
    }

    public void setSpecificationName(String specificationName) {
        mSpecificationName = specificationName;
    }

    public String getQuantity() {
        return mQuantity;
    }

    public void setQuantity(String quantity) {
        mQuantity = quantity;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public boolean getIsSelectSpecificationList(){
        return mIsSelectSpecificationList;
    }

    public void setIsSelectSpecificationList(boolean isSelectSpecificationList){
        mIsSelectSpecificationList = isSelectSpecificationList;
    }

    public String getRequestFocus() {
        return mRequestFocus;
    }

    public void setRequestFocus(String requestFocus) {
        mRequestFocus = requestFocus;
    }
}

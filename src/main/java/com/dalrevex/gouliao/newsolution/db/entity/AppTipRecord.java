/*
 * Records whether a tip should be shown, stored as a row with an id and identified by the tip's
 * own name and the name of the tip it belongs under. Fields are set through the three constructors
 * or plain setters.
 */
package com.dalrevex.gouliao.newsolution.db.entity;

public class AppTipRecord {

    private Long id;
    private String tipParentName;
    private String tipName;
    /**
     * Boxed Boolean, so it can be null when unset; callers must check it before unboxing into a
     * boolean.
     */
    private Boolean isShowTip;

    public AppTipRecord() {
    }

    public AppTipRecord(Long id) {
        this.id = id;
    }

    public AppTipRecord(Long id, String tipParentName, String tipName, Boolean isShowTip) {
        this.id = id;
        this.tipParentName = tipParentName;
        this.tipName = tipName;
        this.isShowTip = isShowTip;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTipParentName() {
        return tipParentName;
    }

    public void setTipParentName(String tipParentName) {
        this.tipParentName = tipParentName;
    }

    public String getTipName() {
        return tipName;
    }

    public void setTipName(String tipName) {
        this.tipName = tipName;
    }

    public Boolean getIsShowTip() {
        return isShowTip;
    }

    public void setIsShowTip(Boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

}

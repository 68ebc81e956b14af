/*
 * Holds a quality rectification message in private fields behind plain getters and setters.
 * Without Gson annotations, Gson maps each field under its Java name, such as qulityType. A Gson
 * built to require @Expose skips all of them and keeps only the inherited fromName and fromID.
 */
package com.dalrevex.gouliao.newsolution.entity;

public class SubMsgQuality extends SubMsgBaseBean {
    private String groupID;
    private String clientID;
    private String rectifyID;
    /**
     * The int codes default to 0 when the JSON key is absent.
     */
    private int qulityType;
    private String title;
    private String detail;
    private int qulityStatus;
    /**
     * getImgs returns this same array reference and setImgs stores the caller's array, so changes
     * made to the array outside are seen here.
     */
    private String[] imgs;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRectifyID() {
        return rectifyID;
    }

    public void setRectifyID(String rectifyID) {
        this.rectifyID = rectifyID;
    }

    public int getQulityType() {
        return qulityType;
    }

    public void setQulityType(int qulityType) {
        this.qulityType = qulityType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getQulityStatus() {
        return qulityStatus;
    }

    public void setQulityStatus(int qulityStatus) {
        this.qulityStatus = qulityStatus;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }



}

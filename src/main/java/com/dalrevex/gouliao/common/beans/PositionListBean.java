/*
 * Holds group member slogans: a group and client pair, one member's slogan, member ID and image,
 * and a list of further entries of the same type. The nested resultObject and each sloganList item
 * are PositionListBean instances, so one class covers the outer object, the result and each row.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PositionListBean extends BaseBean implements Serializable {

    private String groupID;
    private String clientID;
    private String slogan;
    private String groupMemberID;
    private String img;
    private PositionListBean resultObject;
    /**
     * Entries are full PositionListBean objects, so serializing one bean also serializes every
     * entry and any lists those entries hold in turn.
     */
    private List<PositionListBean> sloganList;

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

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getGroupMemberID() {
        return groupMemberID;
    }

    public void setGroupMemberID(String groupMemberID) {
        this.groupMemberID = groupMemberID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public PositionListBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(PositionListBean resultObject) {
        this.resultObject = resultObject;
    }

    public List<PositionListBean> getSloganList() {
        return sloganList;
    }

    public void setSloganList(List<PositionListBean> sloganList) {
        this.sloganList = sloganList;
    }
}

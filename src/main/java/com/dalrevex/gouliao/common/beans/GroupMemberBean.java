/*
 * Describes a group member and, in a reply, a group's member lists: identity fields, name, image,
 * position, admin level, two application statuses and three lists of GroupMemberBean. The same
 * type serves for a single member, for the request and for the reply nested in resultObject. So
 * each list element is itself a full GroupMemberBean whose own lists and resultObject may stay
 * null. Per the existing field comments, adminList includes top admins, so a top admin can appear
 * in both adminList and topAdminList; merging those lists without removing duplicates counts such
 * members twice.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GroupMemberBean extends BaseBean implements Serializable {
    private String clientID; // 我的环信ID
    private String groupID;
    private String groupMemberID;
    private String userName;
    /**
     * clientId differs from clientID only in the case of its last letter; they are separate fields
     * with separate accessors, so setting one never updates the other.
     */
    private String clientId;
    private String img;
    private String position;
    /**
     * adminLevel and the two application statuses are boxed, so null means not set; unboxing a
     * null one throws NullPointerException.
     */
    private Integer adminLevel;
    private GroupMemberBean resultObject;

    private Integer adminApplyStatus;
    private Integer topAdminApplyStatus;
    private List<GroupMemberBean> adminList;//管理员列表（含超级管理员）
    private List<GroupMemberBean> memberList;//成员列表
    private List<GroupMemberBean> topAdminList;//超级管理员列表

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

    public Integer getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(Integer adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public GroupMemberBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GroupMemberBean resultObject) {
        this.resultObject = resultObject;
    }

    public Integer getAdminApplyStatus() {
        return adminApplyStatus;
    }

    public void setAdminApplyStatus(Integer adminApplyStatus) {
        this.adminApplyStatus = adminApplyStatus;
    }

    public Integer getTopAdminApplyStatus() {
        return topAdminApplyStatus;
    }

    public void setTopAdminApplyStatus(Integer topAdminApplyStatus) {
        this.topAdminApplyStatus = topAdminApplyStatus;
    }

    public List<GroupMemberBean> getAdminList() {
        return adminList;
    }

    public void setAdminList(List<GroupMemberBean> adminList) {
        this.adminList = adminList;
    }

    public List<GroupMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<GroupMemberBean> memberList) {
        this.memberList = memberList;
    }

    public List<GroupMemberBean> getTopAdminList() {
        return topAdminList;
    }

    public void setTopAdminList(List<GroupMemberBean> topAdminList) {
        this.topAdminList = topAdminList;
    }

}

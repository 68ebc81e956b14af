package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Request to create or update a work group. The same class also holds one entry of the member strip
 * (clientID or phoneNum, userName, groupImg as the avatar).
 */
public class WorkCreateProjectBean implements Serializable {
    private String clientID;
    private String groupID;
    private String groupName;
    private int groupType;
    private String groupImg;
    private String groupCreateUId;
    private List<String> groupMember; // client ids of the members
    private String province;
    private String city;
    private String district;
    private String address;
    private String slogan;
    private String notice;
    private int certLevel;
    private String userName; // member entry: name shown in the member strip
    private String phoneNum; // member entry: phone number for members invited by SMS

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setGroupCreateUId(String groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public void setGroupMember(List<String> groupMember) {
        this.groupMember = groupMember;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}

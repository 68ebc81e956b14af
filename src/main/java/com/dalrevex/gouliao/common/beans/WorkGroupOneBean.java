/*
 * Holds the data of one work group as a plain Serializable bean: private fields read and written
 * through getters and setters that do no checks or conversions. Four fields (permission, unread,
 * apply, resultObject) are themselves WorkGroupOneBean, so an instance can nest further instances
 * of the same shape, reached by chained getters such as getResultObject().getGroupID(). Numeric
 * fields are boxed Integer, so a value never set stays null rather than 0.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;

public class WorkGroupOneBean extends BaseBean implements Serializable {

    /**
     * Like every Integer field in the class, this may be null; compare it with equals or after a
     * null check, because unboxing null to int, for example in a switch on quality, throws
     * NullPointerException.
     */
    private Integer quality;//合格品质：0-基础；1-合格；2-标准；3-示范
    private Integer progress;//当前阶段：001
    private String memo;//工地说明
    private Integer isMute;//1-消息；2-免打扰
    private String clientID;
    private String groupID;
    private String address;
    private Integer certLevel;
    private Integer adminLevel;
    private String city;
    private String province;
    private String district;
    private String groupCreateUId;
    private String groupImg;
    private String slogan;
    private String groupName;
    private Integer groupMemNum;
    private String groupMsgID;
    private Integer groupType;
    private Integer isTop;
    private String notice;
    private String position;
    private String cityCode;
    /**
     * Nested instance of this same class; it is null until set, so check it before chaining
     * getters on it.
     */
    private WorkGroupOneBean permission;
    private WorkGroupOneBean unread;
    private Integer addIsFreeVerifi;
    private Integer weather;
    private Integer noticeLevel;
    private WorkGroupOneBean apply;
    /**
     * getApprover and setApprover work on this capitalised field.
     */
    private Integer Approver;
    private Integer approver;
    /**
     * cc and CC are two separate fields: getCc/setCc touch this one and getCC/setCC the next, so a
     * value set through one pair is not seen through the other.
     */
    private Integer cc;
    private Integer CC;
    private Integer launch;
    /**
     * getLaunch and setLaunch work on this capitalised field.
     */
    private Integer Launch;
    /**
     * Since the class is Serializable, serializing an instance also writes every non-null nested
     * instance reachable through this and the other three self-typed fields.
     */
    private WorkGroupOneBean resultObject;


    public Integer getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(Integer addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(Integer certLevel) {
        this.certLevel = certLevel;
    }

    public Integer getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(Integer adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGroupCreateUId() {
        return groupCreateUId;
    }

    public void setGroupCreateUId(String groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    /**
     * Returns null, not 0, when the member count was never set.
     */
    public Integer getGroupMemNum() {
        return groupMemNum;
    }

    public void setGroupMemNum(Integer groupMemNum) {
        this.groupMemNum = groupMemNum;
    }

    public String getGroupMsgID() {
        return groupMsgID;
    }

    public void setGroupMsgID(String groupMsgID) {
        this.groupMsgID = groupMsgID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public Integer getIsMute() {
        return isMute;
    }

    public void setIsMute(Integer isMute) {
        this.isMute = isMute;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the stored reference itself, so calling setters on the result changes the nested
     * object held here.
     */
    public WorkGroupOneBean getPermission() {
        return permission;
    }

    public void setPermission(WorkGroupOneBean permission) {
        this.permission = permission;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public WorkGroupOneBean getUnread() {
        return unread;
    }

    public void setUnread(WorkGroupOneBean unread) {
        this.unread = unread;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public Integer getNoticeLevel() {
        return noticeLevel;
    }

    public void setNoticeLevel(Integer noticeLevel) {
        this.noticeLevel = noticeLevel;
    }

    public WorkGroupOneBean getApply() {
        return apply;
    }

    public void setApply(WorkGroupOneBean apply) {
        this.apply = apply;
    }

    public Integer getWeather() {
        return weather;
    }

    public void setWeather(Integer weather) {
        this.weather = weather;
    }

    public Integer getApprover() {
        return Approver;
    }

    /**
     * The parameter is lowercase approver while the assignment targets the field Approver; the
     * names differ in case, so no this. is needed.
     */
    public void setApprover(Integer approver) {
        Approver = approver;
    }

    public Integer getCc() {
        return cc;
    }

    public void setCc(Integer cc) {
        this.cc = cc;
    }

    public Integer getCC() {
        return CC;
    }

    public void setCC(Integer CC) {
        this.CC = CC;
    }

    public Integer getLaunch() {
        return Launch;
    }

    /**
     * The parameter launch shadows the lowercase field of the same name, so this assigns only the
     * capitalised Launch field.
     */
    public void setLaunch(Integer launch) {
        Launch = launch;
    }

    /**
     * May return null when no nested result was set; callers chaining getters on it must check
     * first.
     */
    public WorkGroupOneBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(WorkGroupOneBean resultObject) {
        this.resultObject = resultObject;
    }
}

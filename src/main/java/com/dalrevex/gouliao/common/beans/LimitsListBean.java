/*
 * Describes one group's permission state: apply-status codes for progress, quality and notices,
 * per-category member lists, and per-member fields such as name, image, admin level and pin and
 * mute flags. List entries are themselves LimitsListBean instances, so the same type serves as the
 * outer object, the nested resultObject and each list item. Which fields are filled depends on
 * where an instance sits in that tree. The accessors only store and return references.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LimitsListBean extends BaseBean implements Serializable {

    /**
     * The status and flag fields are Integer rather than int, so an unset value is null instead of
     * 0, and unboxing one straight into an int comparison throws NullPointerException.
     */
    private Integer progressApplyStatus;
    private Integer qualityApplyStatus;
    /**
     * clientID here and clientId further down are two separate fields with separate accessors;
     * setting one leaves the other unchanged, so read the one the data was filled into.
     */
    private String clientID;
    private String groupID;
    /**
     * Each list is recursive: an entry may itself carry lists and a resultObject of the same type.
     */
    private List<LimitsListBean> progressList;
    private List<LimitsListBean> qualityList;
    /**
     * Points to another instance of this class, so serialization follows it and every list below
     * it.
     */
    private LimitsListBean resultObject;
    private String clientId;
    private String groupMemberID;
    private String img;
    private String userName;
    private Integer permissionType;//权限类型（-1：没权限，0：全部包括本项目，-2：本项目负责人，1：操作用户）
    private Integer isTop;//是否置顶
    private Integer isMute;//是否免打扰
    private Integer adminLevel;
    private Integer noticeApplyStatus;
    private List<LimitsListBean> noticeList;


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

    public Integer getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(Integer permissionType) {
        this.permissionType = permissionType;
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

    public Integer getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(Integer adminLevel) {
        this.adminLevel = adminLevel;
    }

    public Integer getProgressApplyStatus() {
        return progressApplyStatus;
    }

    public void setProgressApplyStatus(Integer progressApplyStatus) {
        this.progressApplyStatus = progressApplyStatus;
    }

    public Integer getQualityApplyStatus() {
        return qualityApplyStatus;
    }

    public void setQualityApplyStatus(Integer qualityApplyStatus) {
        this.qualityApplyStatus = qualityApplyStatus;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<LimitsListBean> getProgressList() {
        return progressList;
    }

    public void setProgressList(List<LimitsListBean> progressList) {
        this.progressList = progressList;
    }

    public List<LimitsListBean> getQualityList() {
        return qualityList;
    }

    public void setQualityList(List<LimitsListBean> qualityList) {
        this.qualityList = qualityList;
    }

    public Integer getNoticeApplyStatus() {
        return noticeApplyStatus;
    }

    public void setNoticeApplyStatus(Integer noticeApplyStatus) {
        this.noticeApplyStatus = noticeApplyStatus;
    }

    public List<LimitsListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<LimitsListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public LimitsListBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(LimitsListBean resultObject) {
        this.resultObject = resultObject;
    }
}

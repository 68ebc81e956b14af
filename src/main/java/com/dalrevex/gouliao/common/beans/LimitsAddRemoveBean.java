/*
 * Holds one group's permission changes as lists of string IDs to add or remove for the progress,
 * quality and notice categories, plus a list for removing group admins, keyed by clientID and
 * groupID. The nested resultObject is this same class, so one instance can carry another instance
 * of the same shape inside it. Every accessor stores or returns the reference it was given, with
 * no copying or checks.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with its fields: the lists hold strings and resultObject is this same
 * class, so serializing an instance also serializes the resultObject chain it points to.
 */
public class LimitsAddRemoveBean extends BaseBean implements Serializable {

    private String clientID;
    private String groupID;
    /**
     * Every list field starts as null, not empty, until its setter runs, so a caller iterating one
     * must check for null first.
     */
    private List<String> progressRemoveList;
    private List<String> qualityRemoveList;
    private List<String> progressAddList;
    private List<String> qualityAddList;
    private List<String> noticeRemoveList;
    private List<String> noticeAddList;
    private LimitsAddRemoveBean resultObject;
    private List<String> removeGroupAdminList;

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

    public List<String> getProgressRemoveList() {
        return progressRemoveList;
    }

    public void setProgressRemoveList(List<String> progressRemoveList) {
        this.progressRemoveList = progressRemoveList;
    }

    public List<String> getQualityRemoveList() {
        return qualityRemoveList;
    }

    public void setQualityRemoveList(List<String> qualityRemoveList) {
        this.qualityRemoveList = qualityRemoveList;
    }

    public List<String> getProgressAddList() {
        return progressAddList;
    }

    public void setProgressAddList(List<String> progressAddList) {
        this.progressAddList = progressAddList;
    }

    public List<String> getQualityAddList() {
        return qualityAddList;
    }

    public void setQualityAddList(List<String> qualityAddList) {
        this.qualityAddList = qualityAddList;
    }

    public List<String> getNoticeRemoveList() {
        return noticeRemoveList;
    }

    public void setNoticeRemoveList(List<String> noticeRemoveList) {
        this.noticeRemoveList = noticeRemoveList;
    }

    public List<String> getNoticeAddList() {
        return noticeAddList;
    }

    public void setNoticeAddList(List<String> noticeAddList) {
        this.noticeAddList = noticeAddList;
    }

    public LimitsAddRemoveBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(LimitsAddRemoveBean resultObject) {
        this.resultObject = resultObject;
    }

    public List<String> getRemoveGroupAdminList() {
        return removeGroupAdminList;
    }

    public void setRemoveGroupAdminList(List<String> removeGroupAdminList) {
        this.removeGroupAdminList = removeGroupAdminList;
    }
}

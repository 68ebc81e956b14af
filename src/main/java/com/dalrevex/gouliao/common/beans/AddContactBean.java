/*
 * Holds the fields for contact requests, group requests and group dismissal in one flat,
 * serializable object. Each getter returns its field as set, and each setter replaces it without
 * checks. The same type serves as request and reply: a reply's payload sits one level down in
 * resultObject, as another AddContactBean. Counts and the status use Integer rather than int, so
 * an unset value stays null, and unboxing it into an int throws NullPointerException.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;

public class AddContactBean extends BaseBean implements Serializable {
    private String clientID; // 我的环信ID
    private String groupID;
    private String messageID;
    private String requestID;
    private String groupName;

    /**
     * dismissMsg through dismissStatus describe a dismissal application and its vote tally;
     * nothing here keeps agree plus disAgree equal to allNum, so whoever fills these values owns
     * that consistency.
     */
    private String dismissMsg;
    private Integer allNum;//总人数
    private Integer agree;//同意人数
    private Integer disAgree;//不同意人数
    private String dismissID; // 解散申请ID
    private Integer dismissStatus;

    /**
     * The nested reply payload is null until set, so check it before reading through it; its own
     * resultObject can nest again, with no depth limit here.
     */
    private AddContactBean resultObject;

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

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDismissMsg() {
        return dismissMsg;
    }

    public void setDismissMsg(String dismissMsg) {
        this.dismissMsg = dismissMsg;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getAgree() {
        return agree;
    }

    public void setAgree(Integer agree) {
        this.agree = agree;
    }

    public Integer getDisAgree() {
        return disAgree;
    }

    public void setDisAgree(Integer disAgree) {
        this.disAgree = disAgree;
    }

    public String getDismissID() {
        return dismissID;
    }

    public void setDismissID(String dismissID) {
        this.dismissID = dismissID;
    }

    public Integer getDismissStatus() {
        return dismissStatus;
    }

    public void setDismissStatus(Integer dismissStatus) {
        this.dismissStatus = dismissStatus;
    }

    public AddContactBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(AddContactBean resultObject) {
        this.resultObject = resultObject;
    }
}

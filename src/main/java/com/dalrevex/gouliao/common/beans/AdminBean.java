/*
 * Carries the data for group-administrator invitations and applications in one serializable object
 * whose accessors store and return fields unchanged. As with the other result-bearing beans, a
 * reply nests its payload in resultObject of the same type. Single and list forms sit side by
 * side, applyID with applyIDs and groupID with groupIDList. A caller fills whichever form the
 * operation needs, and the other stays null.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AdminBean extends BaseBean implements Serializable {
    private String clientID; // 我的环信ID
    private String forwardClientID; // 被邀请ID
    private String applyID; // 群管理邀请ID
    private String groupID;
    /**
     * adminLevel and permissionType are boxed so that null can mean "not set"; unboxing a null one
     * into an int throws NullPointerException, so check for null first.
     */
    private Integer adminLevel;
    private Integer permissionType;
    private String inviteClientID;//邀请ID
    private String operationClient;//超级管理员邀请管理员
    private List<String> groupIDList;
    private String dismissMsg;

    private AdminBean resultObject;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getForwardClientID() {
        return forwardClientID;
    }

    public void setForwardClientID(String forwardClientID) {
        this.forwardClientID = forwardClientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public Integer getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(Integer adminLevel) {
        this.adminLevel = adminLevel;
    }

    public Integer getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(Integer permissionType) {
        this.permissionType = permissionType;
    }

    public String getInviteClientID() {
        return inviteClientID;
    }

    public void setInviteClientID(String inviteClientID) {
        this.inviteClientID = inviteClientID;
    }

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(List<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public String getDismissMsg() {
        return dismissMsg;
    }

    public void setDismissMsg(String dismissMsg) {
        this.dismissMsg = dismissMsg;
    }

    public AdminBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(AdminBean resultObject) {
        this.resultObject = resultObject;
    }

    public String getApplyID() {
        return applyID;
    }

    public void setApplyID(String applyID) {
        this.applyID = applyID;
    }

    /**
     * applyIDs is declared after its accessors, at the end of the class; that placement changes
     * nothing, since it has no initializer and starts as null like the other fields.
     */
    public List<String> getApplyIDs() {
        return applyIDs;
    }

    public void setApplyIDs(List<String> applyIDs) {
        this.applyIDs = applyIDs;
    }

    private List<String> applyIDs;

    public String getOperationClient() {
        return operationClient;
    }

    public void setOperationClient(String operationClient) {
        this.operationClient = operationClient;
    }
}

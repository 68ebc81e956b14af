/*
 * Describes a work-group member, and through the same type the nested results a group query
 * returns: a single resultObject plus lists of admins, members and top admins, each element again
 * a GroupMemberBean. The accessors only store and return fields, with no copying or checks, so any
 * list handed in or out is the same instance the bean keeps.
 */
package com.hyphenate.easeui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工作组成员Bean类
 */
public class GroupMemberBean extends BaseBean implements Serializable{
        private String groupID;
        private String clientID;
        /**
         * Integer rather than int, so a missing level stays null; unboxing it into an int without
         * a null check throws NullPointerException.
         */
        private Integer adminLevel;       //0-原始人群u, 1-管理员身份  2-申请身份 3-拒绝身份  topAdminLevel 1-高级管理员身份，2-申请
        /**
         * A separate field from clientID despite the equal meaning noted here. Each has its own
         * getter and setter, so code reading one does not see a value set on the other.
         */
        private String clientId;       // clientId == clientID
        private String groupMemberID;
        private String img;
        private String position;        //为领域负责人岗位
        private String userName;
        /**
         * 0-失败，1-成功
         */
        private Integer adminApplyStatus; //为管理员申请状态
        /**
         * Boxed like adminApplyStatus, so null means not set rather than failure.
         */
        private Integer topAdminApplyStatus;  //为高级管理员申请状态
        /**
         * The same type nested inside itself, so a response can wrap one member record; it is null
         * unless set.
         */
        private GroupMemberBean resultObject;        //获得管理员，创建工作组时orgID变为clientID
        private List<GroupMemberBean> adminList;
        private List<GroupMemberBean> memberList;   //管理员列表里拆分出来的数据
        private List<GroupMemberBean> topAdminList; //为领域负责人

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

        /**
         * Returns the stored list itself, so changes the caller makes alter this bean's list; null
         * if never set.
         */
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

        /**
         * Keeps the caller's list instance, so later changes to that list show through
         * getTopAdminList.
         */
        public void setTopAdminList(List<GroupMemberBean> topAdminList) {
                this.topAdminList = topAdminList;
        }
}

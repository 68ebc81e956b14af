/*
 * Models the project list for one client: a clientID plus a resultObject that wraps a list of
 * group entries. Each group entry carries location, names, image, member count, admin and
 * certification levels, pin and mute flags, notice, slogan, memo, a permission object and an
 * unread object, which in turn holds an apply object. The nested types are inner classes, not
 * static ones, so each instance is tied to an instance of its enclosing class. All of them
 * implement Serializable, so the whole tree can be written out from the top bean.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ProjectListBean extends BaseBean implements Serializable {

    private String clientID;
    /**
     * Null until set; a caller must check it before reading groupList from it.
     */
    private ResultObject resultObject;

    public ResultObject getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObject resultObject) {
        this.resultObject = resultObject;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Non-static inner class: creating one in code needs an existing ProjectListBean, as in
     * bean.new ResultObject(), and serializing it also writes out the enclosing ProjectListBean
     * through the implicit outer reference.
     */
    public class ResultObject implements Serializable{

        /**
         * Null until set, and the getter returns the stored list itself, so edits by callers
         * change the bean.
         */
        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        /**
         * Inner class of ResultObject; building one by hand needs a ResultObject instance, as in
         * result.new GroupListBean().
         */
        public class GroupListBean implements Serializable{

            private String address;
            /**
             * adminLevel, certLevel, groupMemNum, groupType, isMute and isTop are ints, so any of
             * them left unset reads as 0 rather than null; their codes are not defined in this
             * class.
             */
            private int adminLevel;
            private int certLevel;
            private String city;
            private String district;
            /**
             * Stores the creator's ID as given; nothing here compares it with the outer clientID.
             */
            private String groupCreateUId;
            private String groupID;
            private String groupImg;
            private int groupMemNum;
            private String groupMsgID;
            private String groupName;
            private int groupType;
            private int isMute;
            private int isTop;
            /**
             * notice here is text, while UnreadBean has its own int field also named notice; the
             * two are separate values.
             */
            private String notice;
            /**
             * permission and unread are nested objects that stay null until set, so callers must
             * check them before reading their values.
             */
            private PermissionBean permission;
            private String position;
            private String province;
            private String slogan;
            private UnreadBean unread;
            /**
             * memo and cityCode are further text fields stored as given, next to the province,
             * city and district names above.
             */
            private String memo;
            private String cityCode;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getAdminLevel() {
                return adminLevel;
            }

            public void setAdminLevel(int adminLevel) {
                this.adminLevel = adminLevel;
            }

            public int getCertLevel() {
                return certLevel;
            }

            public void setCertLevel(int certLevel) {
                this.certLevel = certLevel;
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

            public String getGroupID() {
                return groupID;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public String getGroupImg() {
                return groupImg;
            }

            public void setGroupImg(String groupImg) {
                this.groupImg = groupImg;
            }

            public int getGroupMemNum() {
                return groupMemNum;
            }

            public void setGroupMemNum(int groupMemNum) {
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

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public int getIsMute() {
                return isMute;
            }

            public void setIsMute(int isMute) {
                this.isMute = isMute;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public PermissionBean getPermission() {
                return permission;
            }

            public void setPermission(PermissionBean permission) {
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

            public UnreadBean getUnread() {
                return unread;
            }

            public void setUnread(UnreadBean unread) {
                this.unread = unread;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            /**
             * Inner class of GroupListBean grouping the int counters held under the group's unread
             * field; creating one in code needs a GroupListBean instance.
             */
            public class UnreadBean implements Serializable{

                /**
                 * apply is a nested object and stays null until set, while every other field here
                 * is an int that reads 0 until set.
                 */
                private ApplyBean apply;
                private int logUnread;
                private int notice;
                private int progress;
                /**
                 * The name is qulity as written, while PermissionBean uses quality, so the two
                 * classes do not share accessor names for this value.
                 */
                private int qulity;
                private int reportUnread;
                private int weather;

                public int getLogUnread() {
                    return logUnread;
                }

                public void setLogUnread(int logUnread) {
                    this.logUnread = logUnread;
                }

                public int getReportUnread() {
                    return reportUnread;
                }

                public void setReportUnread(int reportUnread) {
                    this.reportUnread = reportUnread;
                }

                public int getNotice() {
                    return notice;
                }

                public void setNotice(int notice) {
                    this.notice = notice;
                }

                public int getQulity() {
                    return qulity;
                }

                public void setQulity(int qulity) {
                    this.qulity = qulity;
                }

                public ApplyBean getApply() {
                    return apply;
                }

                public void setApply(ApplyBean apply) {
                    this.apply = apply;
                }

                public int getProgress() {
                    return progress;
                }

                public void setProgress(int progress) {
                    this.progress = progress;
                }

                public int getWeather() {
                    return weather;
                }

                public void setWeather(int weather) {
                    this.weather = weather;
                }

                /**
                 * Inner class of UnreadBean holding three int counters, Approver, CC and Launch,
                 * each 0 until set; the fields start with capitals while the accessors are
                 * getApprover, getCC and getLaunch.
                 */
                public class ApplyBean implements Serializable {

                        private int Approver;
                        private int CC;
                        private int Launch;

                    public int getApprover() {
                        return Approver;
                    }

                    public void setApprover(int Approver) {
                        this.Approver = Approver;
                    }

                    public int getCC() {
                        return CC;
                    }

                    public void setCC(int CC) {
                        this.CC = CC;
                    }

                    public int getLaunch() {
                        return Launch;
                    }

                    public void setLaunch(int Launch) {
                        this.Launch = Launch;
                    }
                }
            }

            /**
             * Inner class of GroupListBean with two int values for progress and quality, each 0
             * until set; their codes are not defined in this class.
             */
            public class PermissionBean implements Serializable{

                private int progress;
                private int quality;

                public int getProgress() {
                    return progress;
                }

                public void setProgress(int progress) {
                    this.progress = progress;
                }

                public int getQuality() {
                    return quality;
                }

                public void setQuality(int quality) {
                    this.quality = quality;
                }
            }
        }
    }
}

/*
 * Models a building-list response: a status code, an info message and a list of per-building
 * entries. Each entry holds identifiers, counts above and below ground, four progress integers, a
 * finish time and an unread count. It also holds a lastestProgress object of an inner type that
 * declares no members. Callers iterate getResultObject() and read each entry's getters; the list
 * and any entry's lastestProgress may be null when not supplied. Primitive int and long fields
 * default to 0, so a progress of 0 cannot be told apart from a missing value.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.List;

public class BuildingListResultBean implements Serializable {
    private int status;
    private String info;
    private List<ResultObject> resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObject> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static, so entries can be created with plain new ResultObject(), without an enclosing
     * BuildingListResultBean instance.
     */
    public static class ResultObject implements Serializable {
        private String clientID;
        private String groupID;
        private String buildName;
        /**
         * groundNumber and undergroundNumber are stored as given; nothing here checks that they
         * are non-negative.
         */
        private int groundNumber;
        private int undergroundNumber;
        /**
         * The four progress values are plain ints with no range enforced here, so any value is
         * stored exactly as received.
         */
        private int baseProgress;
        private int mainBodyProgress;
        private int secondProgress;
        private int ornamentProgress;
        private String buildingID;
        /**
         * Public as well as exposed through accessors, so it can also be assigned directly. Its
         * type is a non-static inner class, so creating one in code needs an existing entry, as in
         * entry.new LastestProgress().
         */
        public BuildingListResultBean.ResultObject.LastestProgress lastestProgress;
        private long finishTime;
        private int unreadNum;//未读个数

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

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public int getGroundNumber() {
            return groundNumber;
        }

        public void setGroundNumber(int groundNumber) {
            this.groundNumber = groundNumber;
        }

        public int getUndergroundNumber() {
            return undergroundNumber;
        }

        public void setUndergroundNumber(int undergroundNumber) {
            this.undergroundNumber = undergroundNumber;
        }

        public int getBaseProgress() {
            return baseProgress;
        }

        public void setBaseProgress(int baseProgress) {
            this.baseProgress = baseProgress;
        }

        public int getMainBodyProgress() {
            return mainBodyProgress;
        }

        public void setMainBodyProgress(int mainBodyProgress) {
            this.mainBodyProgress = mainBodyProgress;
        }

        public int getSecondProgress() {
            return secondProgress;
        }

        public void setSecondProgress(int secondProgress) {
            this.secondProgress = secondProgress;
        }

        public int getOrnamentProgress() {
            return ornamentProgress;
        }

        public void setOrnamentProgress(int ornamentProgress) {
            this.ornamentProgress = ornamentProgress;
        }

        public String getBuildingID() {
            return buildingID;
        }

        public void setBuildingID(String buildingID) {
            this.buildingID = buildingID;
        }

        public BuildingListResultBean.ResultObject.LastestProgress getLastestProgress() {
            return lastestProgress;
        }

        public void setLastestProgress(BuildingListResultBean.ResultObject.LastestProgress lastestProgress) {
            this.lastestProgress = lastestProgress;
        }

        public int getUnreadNum() {
            return unreadNum;
        }

        public void setUnreadNum(int unreadNum) {
            this.unreadNum = unreadNum;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        /**
         * Declares no members. Being a non-static inner class, each instance holds a hidden
         * reference to its enclosing ResultObject, so Java serialization of it also writes that
         * ResultObject.
         */
        public class LastestProgress implements Serializable {

        }
    }
}

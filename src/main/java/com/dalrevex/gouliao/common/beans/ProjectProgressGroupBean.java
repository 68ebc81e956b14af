/*
 * Holds one building's progress group: building name, floor value and floor status as text, plus
 * an int id, with plain accessors and no base class.
 */
package com.dalrevex.gouliao.common.beans;

public class ProjectProgressGroupBean {

    private String mBuildingName;
    private String mFloorValue;
    private String mFloorStatus;
    /**
     * Unlike the m-prefixed text fields, this int has no prefix and reads 0 until set.
     */
    private int projectProgressId;

    public String getBuildingName() {
        return mBuildingName;
    }

    public void setBuildingName(String buildingName) {
        mBuildingName = buildingName;
    }

    public String getFloorValue() {
        return mFloorValue;
    }

    public void setFloorValue(String floorValue) {
        mFloorValue = floorValue;
    }

    public String getFloorStatus() {
        return mFloorStatus;
    }

    public void setFloorStatus(String floorStatus) {
        mFloorStatus = floorStatus;
    }

    public int getProjectProgressId() {
        return projectProgressId;
    }

    public void setProjectProgressId(int projectProgressId) {
        this.projectProgressId = projectProgressId;
    }
}

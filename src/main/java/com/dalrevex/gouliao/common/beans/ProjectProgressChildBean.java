/*
 * Holds one progress row's text values, namely progress, remark, project type and time left, all
 * as Strings in m-prefixed fields with plain accessors. It has no base class and is not
 * Serializable, so it cannot be passed as a Serializable value.
 */
package com.dalrevex.gouliao.common.beans;

public class ProjectProgressChildBean {

    private String mProjectProgress;
    private String mProjectProgressRemark;
    private String mProjectType;
    /**
     * Time left is text, so any number in it must be parsed before use.
     */
    private String mTimeLeft;

    public String getProjectProgress() {
        return mProjectProgress;
    }

    public void setProjectProgress(String projectProgress) {
        mProjectProgress = projectProgress;
    }

    public String getProjectProgressRemark() {
        return mProjectProgressRemark;
    }

    public void setProjectProgressRemark(String projectProgressRemark) {
        mProjectProgressRemark = projectProgressRemark;
    }

    public String getProjectType() {
        return mProjectType;
    }

    public void setProjectType(String projectType) {
        mProjectType = projectType;
    }

    public String getTimeLeft() {
        return mTimeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        mTimeLeft = timeLeft;
    }

}

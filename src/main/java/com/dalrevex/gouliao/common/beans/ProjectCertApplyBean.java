/*
 * Holds a project certification application for a group: applicant and group IDs, a start time,
 * cost, construction and developer units, architect, supervision, structure type, floor area, a
 * license image list, and pin and mute flags. Setters store values exactly as given, and the class
 * is Serializable with only strings, an int and a list of strings inside.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ProjectCertApplyBean extends BaseBean implements Serializable {

    private String groupID;
    /**
     * An int, so a value outside the 32-bit signed range cannot be stored, and an unset start time
     * reads as 0.
     */
    private int starttime;
    private String clientID;
    /**
     * Cost and floorage are kept as text, not numbers, so callers must parse them before any
     * arithmetic, and any text format is accepted.
     */
    private String projectCost;
    private String constructionUnit;
    private String developers;
    private String architect;
    private String supervision;
    private String structTypes;
    private String floorage;
    private List<String> licenseImg;
    /**
     * isTop and isMute are Strings here, unlike the int and Integer forms of these flags in other
     * beans, so they must be compared by string equality, not as numbers.
     */
    private String isTop;//是否置顶（0：否 1：是）
    private String isMute;//是否免打扰（0：否 1：是）

    public String getArchitect() {
        return architect;
    }

    public void setArchitect(String architect) {
        this.architect = architect;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getFloorage() {
        return floorage;
    }

    public void setFloorage(String floorage) {
        this.floorage = floorage;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getProjectCost() {
        return projectCost;
    }

    public void setProjectCost(String projectCost) {
        this.projectCost = projectCost;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public String getStructTypes() {
        return structTypes;
    }

    public void setStructTypes(String structTypes) {
        this.structTypes = structTypes;
    }

    public String getSupervision() {
        return supervision;
    }

    public void setSupervision(String supervision) {
        this.supervision = supervision;
    }

    public List<String> getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(List<String> licenseImg) {
        this.licenseImg = licenseImg;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }
}

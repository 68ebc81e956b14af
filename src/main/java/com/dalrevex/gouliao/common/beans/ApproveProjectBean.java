/*
 * Gathers the project details sent for approval, together with the requester and project IDs, and
 * returns a reply of the same type through resultObject. The text fields hold free-form strings,
 * including numeric-looking ones such as floorage and projectCost. Any parsing or validation of
 * those strings therefore happens outside this class. startTime is a primitive long, so an unset
 * value reads as 0 rather than null, unlike the string and list fields.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ApproveProjectBean extends BaseBean implements Serializable {
    private String constructionUnit; // 建设单位
    private String supervision; // 监理单位
    private String developers; // 开发商
    private String architect; // 建筑设计
    private String floorage; // 建筑面积
    private String projectCost;
    private String structTypes;
    /**
     * No unit is enforced here; whatever epoch unit the sender uses passes through unchanged, and
     * 0 cannot be told apart from "not set".
     */
    private long startTime;
    private String clientID; // 我的环信ID
    private String groupID; // 工程ID
    private ApproveProjectBean resultObject;
    /**
     * Null until set; the setter keeps the caller's list reference rather than copying it, so
     * later changes to that list show through the getter.
     */
    private List<String> licenseImg;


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

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public String getSupervision() {
        return supervision;
    }

    public void setSupervision(String supervision) {
        this.supervision = supervision;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getArchitect() {
        return architect;
    }

    public void setArchitect(String architect) {
        this.architect = architect;
    }

    public String getFloorage() {
        return floorage;
    }

    public void setFloorage(String floorage) {
        this.floorage = floorage;
    }

    public String getProjectCost() {
        return projectCost;
    }

    public void setProjectCost(String projectCost) {
        this.projectCost = projectCost;
    }

    public String getStructTypes() {
        return structTypes;
    }

    public void setStructTypes(String structTypes) {
        this.structTypes = structTypes;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<String> getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(List<String> licenseImg) {
        this.licenseImg = licenseImg;
    }

    public ApproveProjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ApproveProjectBean resultObject) {
        this.resultObject = resultObject;
    }
}

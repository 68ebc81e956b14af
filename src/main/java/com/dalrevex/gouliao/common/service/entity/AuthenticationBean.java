/*
 * Collects the fields of a certification request, all as strings, through setters only. There are
 * no getters, so values can be read back only by code that reaches the private fields. Any field
 * left unset stays null.
 */
package com.dalrevex.gouliao.common.service.entity;

/**
 * Request body of addAuthentication (project certification of a work group); Gson writes the set
 * fields.
 */
public class AuthenticationBean {

    private String name;
    private String phone;
    private String company;
    private String projectName;
    private String projectDeptTypeName;
    private String projectTypeName;
    private String city;
    private String district;
    private String clientTypeName;
    private String projectProgressName;
    /**
     * Both dates are plain text with no format check here, so the code that sets them decides the
     * format.
     */
    private String startDate;
    private String successDate;
    /**
     * A string, so units and decimals are whatever the caller puts in.
     */
    private String projectCost;
    private String projectDetail;
    /**
     * The only field that ties the request to a work group.
     */
    private String groupId;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectDeptTypeName(String projectDeptTypeName) {
        this.projectDeptTypeName = projectDeptTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setClientTypeName(String clientTypeName) {
        this.clientTypeName = clientTypeName;
    }

    public void setProjectProgressName(String projectProgressName) {
        this.projectProgressName = projectProgressName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSuccessDate(String successDate) {
        this.successDate = successDate;
    }

    public void setProjectCost(String projectCost) {
        this.projectCost = projectCost;
    }

    public void setProjectDetail(String projectDetail) {
        this.projectDetail = projectDetail;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}

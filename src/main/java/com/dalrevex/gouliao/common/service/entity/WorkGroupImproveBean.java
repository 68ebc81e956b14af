/*
 * Carries one applicant's authentication record as parsed from the answer.
 * resultObject.authentication holds a status code, the applicant's name, phone, company and image,
 * and project data such as name, cost, details, type names, city, district, progress and dates.
 * Every value except status is a string read through a getter, and the whole tree can be written
 * with Java serialization.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.io.Serializable;

/**
 * WorkGroupImproveBean, ResultObjectBean and AuthenticationBean each implement Serializable. A new
 * field of another class type must implement it too, or writing the tree throws
 * NotSerializableException.
 */
public class WorkGroupImproveBean extends BaseBean implements Serializable {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {

        private AuthenticationBean authentication;

        public AuthenticationBean getAuthentication() {
            return authentication;
        }

        public static class AuthenticationBean implements Serializable {

            /**
             * 0 or 1: the application is under review (the form is shown read-only).
             */
            private int status;
            private String name;
            private String phone;
            private String company;
            private String image;
            private String projectName;
            /**
             * Cost stays as text, so no number format or unit is checked here.
             */
            private String projectCost;
            private String projectDetails;
            private String projectDepTypeName;
            private String projectTypeName;
            private String city;
            private String district;
            private String clientTypeName;
            private String projectProgressName;
            /**
             * Both dates stay as the server's text; nothing here parses or compares them.
             */
            private String startDate;
            private String successDate;

            /**
             * An absent status key reads as 0, which the field comment counts as under review, so
             * the form is shown read-only.
             */
            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getCompany() {
                return company;
            }

            public String getImage() {
                return image;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getProjectCost() {
                return projectCost;
            }

            public String getProjectDetails() {
                return projectDetails;
            }

            public String getProjectDepTypeName() {
                return projectDepTypeName;
            }

            public String getProjectTypeName() {
                return projectTypeName;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getClientTypeName() {
                return clientTypeName;
            }

            public String getProjectProgressName() {
                return projectProgressName;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getSuccessDate() {
                return successDate;
            }
        }
    }
}

/*
 * Wraps a list of departments, each with a name and two completion flags, in a resultObject field
 * whose shape the class comment shows. Unlike its neighbours it does not extend BaseBean, and both
 * the outer class and the static nested entry class are Serializable.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.List;

public class ProjectDepartmentBean implements Serializable {


    /**
     * resultObject : [{"isLegalize":0,"projectManage":0,"projectName":"string"}]
     */

    private List<ResultObjectBean> resultObject;

    public List<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested class, so entries can be created and serialized on their own without an outer
     * ProjectDepartmentBean.
     */
    public static class ResultObjectBean implements Serializable{
        /**
         * isLegalize : 0
         * projectManage : 0
         * projectName : string
         */

        private int isLegalize;//	是否合规整改（0：未完成、1：已完成）
        private int projectManage;//	施工现场管理（0：未完成、1：已完成）
        private String projectName;//	部门名称

        public int getIsLegalize() {
            return isLegalize;
        }

        public void setIsLegalize(int isLegalize) {
            this.isLegalize = isLegalize;
        }

        public int getProjectManage() {
            return projectManage;
        }

        public void setProjectManage(int projectManage) {
            this.projectManage = projectManage;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}

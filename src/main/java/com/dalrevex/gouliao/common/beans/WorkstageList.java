/*
 * Carries a work stage name and info text as two public String fields with accessors; it is a
 * distinct type from ResultObject's inner WorkstageList, which also has a type field.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;

public class WorkstageList implements Serializable {
    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getWorkstageinfo() {
        return workstageinfo;
    }

    public void setWorkstageinfo(String workstageinfo) {
        this.workstageinfo = workstageinfo;
    }

    public String workstageName;
    public String workstageinfo;
}

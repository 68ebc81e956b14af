package com.dalrevex.gouliao.common.beans;

import android.widget.CheckBox;

/**
 * A workstage ticked on the order screen, with the remark typed for it. A new bean is built on
 * every toggle, so two beans are equal when they stand for the same workstage, whatever their
 * remarks: unticking finds and removes the stored entry.
 */
public class WorkstageCheckBean {
    private CheckBox checkBox;
    private String workstageId;
    private String workstageName;
    private String remark;

    public WorkstageCheckBean(CheckBox checkBox, String workstageId, String workstageName, String remark) {
        this.checkBox = checkBox;
        this.workstageId = workstageId;
        this.workstageName = workstageName;
        this.remark = remark;
    }

    public String getWorkstageId() {
        return workstageId;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkstageCheckBean)) {
            return false;
        }
        WorkstageCheckBean other = (WorkstageCheckBean) o;
        return workstageId == null ? other.workstageId == null : workstageId.equals(other.workstageId);
    }

    @Override
    public int hashCode() {
        return workstageId == null ? 0 : workstageId.hashCode();
    }
}

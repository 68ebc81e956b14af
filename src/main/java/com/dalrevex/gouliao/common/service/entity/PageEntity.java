/*
 * Holds one approval row as the approval lists show it, with the ids and the unread count as ints
 * and everything else as Strings. It implements Serializable, so a row can be written whole with
 * Java serialization. Only applyId, applyType and type have setters, so those are the only fields
 * code outside the class can change.
 */
package com.dalrevex.gouliao.common.service.entity;

import java.io.Serializable;

/**
 * One approval in a list (copied to me, waiting, mine).
 */
public class PageEntity implements Serializable {

    /**
     * An unset unreadNum reads 0, the same as having no unread items.
     */
    private int unreadNum;
    private int applyId;
    private String userName;
    private String applyType;
    private String createDate;
    private String produceName;
    private String materialUse;
    private String type;
    /** State of the approval as the list shows it: 0 pending, 1 agreed, 2 disagreed, 3 forwarded, 4 revoked. */
    private String auditStatus;

    public int getUnreadNum() {
        return unreadNum;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getUserName() {
        return userName;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getProduceName() {
        return produceName;
    }

    public String getMaterialUse() {
        return materialUse;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}

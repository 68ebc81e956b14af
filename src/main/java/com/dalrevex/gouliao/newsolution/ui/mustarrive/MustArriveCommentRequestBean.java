/*
 * Reply request filled through setters. With no getters, its values can be read only by
 * reflection, as JSON serializers do.
 */
package com.dalrevex.gouliao.newsolution.ui.mustarrive;

import java.util.List;

/**
 * Request to add a reply to a must-arrive item.
 */
public class MustArriveCommentRequestBean {
    private String mustArriveID;
    private String fromID;
    private String toID;
    private String groupID;
    /**
     * A primitive, so it is sent as 0 unless setCreateTime was called. The same holds for type.
     */
    private long createTime;
    private int type;
    private String content;
    /**
     * Stays null unless setImgs is called. The list is stored by reference, so later changes by
     * the caller are visible here.
     */
    private List<String> imgs;

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}

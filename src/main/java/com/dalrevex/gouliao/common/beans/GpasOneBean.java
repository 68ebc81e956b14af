/*
 * Holds a client ID, a gpasID, a description string and two Integer flags in one serializable
 * object, with a reply nested in resultObject of the same type; accessors store values unchanged.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;

public class GpasOneBean extends BaseBean implements Serializable {
    private String clientID; // 我的环信ID
    private String gpasID; // 群ID
    private String desStr;
    /**
     * The flags are boxed, so null means not set; their value scale is not defined here, and
     * unboxing a null flag throws NullPointerException.
     */
    private Integer isTop; // 是否置顶
    private Integer isMute; // 消息免打扰


    private GpasOneBean resultObject;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGpasID() {
        return gpasID;
    }

    public void setGpasID(String gpasID) {
        this.gpasID = gpasID;
    }

    public String getDesStr() {
        return desStr;
    }

    public void setDesStr(String desStr) {
        this.desStr = desStr;
    }


    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public Integer getIsMute() {
        return isMute;
    }

    public void setIsMute(Integer isMute) {
        this.isMute = isMute;
    }

    public GpasOneBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GpasOneBean resultObject) {
        this.resultObject = resultObject;
    }
}

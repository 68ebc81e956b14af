/*
 * Pairs a huanxinID with a jPushID in one serializable object and returns a reply of the same type
 * in resultObject. The accessors getjPushID and setjPushID keep the field's lowercase j, which is
 * the property name that JavaBeans-style mapping derives from them.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;

public class JuPushBean extends BaseBean implements Serializable {
    private String huanxinID;
    private String jPushID;
    private JuPushBean resultObject;


    public String getHuanxinID() {
        return huanxinID;
    }

    public void setHuanxinID(String huanxinID) {
        this.huanxinID = huanxinID;
    }

    public String getjPushID() {
        return jPushID;
    }

    public void setjPushID(String jPushID) {
        this.jPushID = jPushID;
    }

    public JuPushBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(JuPushBean resultObject) {
        this.resultObject = resultObject;
    }
}

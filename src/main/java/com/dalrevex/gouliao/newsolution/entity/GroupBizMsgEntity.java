/*
 * Wraps a list of Message records in resultObject, on top of whatever BaseBean carries, with a
 * plain getter and setter.
 */
package com.dalrevex.gouliao.newsolution.entity;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

public class GroupBizMsgEntity extends BaseBean {


    /**
     * Message is used raw here, so Gson has no type for each element's content and fills it in its
     * generic map or list form.
     */
    private List<Message> resultObject;


    public List<Message> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<Message> resultObject) {
        this.resultObject = resultObject;
    }




}

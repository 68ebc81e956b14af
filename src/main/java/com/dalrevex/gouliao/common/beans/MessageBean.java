package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * SMS invitation request: the group name and one entry per invited number; also parsed as the answer.
 */
public class MessageBean extends BaseBean {
    private String groupName;
    private String userName;
    private String phoneNum;
    private List<MessageBean> smsList; // one entry per invited phone number

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSmsList(List<MessageBean> smsList) {
        this.smsList = smsList;
    }
}

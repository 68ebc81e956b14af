/*
 * A read-only answer whose single resultObject holds an assistant's name, description and mute
 * flag. The flag uses the same 1-means-do-not-disturb value as RequestServiceMuteInfo.isMute, the
 * request that switches it.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Name, description and mute flag of a system assistant.
 */
public class ServiceInfoResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String assistanName;
        private String assistantInfo;
        private int isMute; // 1 = do not disturb

        public String getAssistanName() {
            return assistanName;
        }

        public String getAssistantInfo() {
            return assistantInfo;
        }

        public int getIsMute() {
            return isMute;
        }
    }
}

/*
 * Flags per system assistant, parsed into read-only beans. Callers match each item to an assistant
 * by its gpasID string.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Pin and mute flags of the system assistants asked for.
 */
public class GPASInfoResult extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        /**
         * Null when the answer has no list.
         */
        private List<GPASItem> gpasIDList;

        public List<GPASItem> getGpasIDList() {
            return gpasIDList;
        }

        public static class GPASItem {
            private String gpasID;
            private int isTop; // 1 = pinned
            private int isMute; // 1 = do not disturb

            public String getGpasID() {
                return gpasID;
            }

            public int getIsTop() {
                return isTop;
            }

            public int getIsMute() {
                return isMute;
            }
        }
    }
}

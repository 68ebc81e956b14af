/*
 * Holds one page of memos as resultObject.page. Each PageBean has the memo id, its group id, its
 * text, its creation date and a client in ClientEntity shape. The ids and the date stay Strings,
 * so sorting by date means parsing the text first.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * One page of memos.
 */
public class Memo extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        public static class PageBean {

            private String memoId;
            private String groupId;
            private String content;
            private String createDate;
            /**
             * The full ClientEntity comes with each entry, so the client's name and picture are
             * available without a second look-up.
             */
            private LoginUser.ResultObjectEntity.ClientEntity client;

            public String getMemoId() {
                return memoId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }
        }
    }
}

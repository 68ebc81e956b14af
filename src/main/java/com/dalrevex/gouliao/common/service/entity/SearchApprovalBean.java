/*
 * Maps search hits as resultObject.page. Each PageBean carries the approval id, applyType, type,
 * the creation date, produceName and a client in ClientEntity shape. It overlaps PageEntity's data
 * but is a separate type that is not Serializable, so a hit can't be used where a PageEntity is
 * expected without copying the fields.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Answer of the approval search: one PageBean per approval found.
 */
public class SearchApprovalBean extends BaseBean {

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

            private LoginUser.ResultObjectEntity.ClientEntity client;
            /**
             * applyId is an int, as in PageEntity, so a hit's id copies over without conversion.
             */
            private int applyId;
            private String applyType;
            private String type;
            private String createDate;
            private String produceName;

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }

            public int getApplyId() {
                return applyId;
            }

            public String getApplyType() {
                return applyType;
            }

            public String getType() {
                return type;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getProduceName() {
                return produceName;
            }
        }
    }
}

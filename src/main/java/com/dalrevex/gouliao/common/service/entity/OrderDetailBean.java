/*
 * Maps the detail of one material application in three parts under resultObject. apply holds the
 * applicant's id, the approval steps and the application data (use, remark, receiving company,
 * address, total price and pictures). clientList holds clients in ClientEntity shape. detailList
 * holds one entry per material. Every price, state and time is kept as a String, so the code that
 * reads them parses anything numeric or date-like.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private Apply apply;
        private List<LoginUser.ResultObjectEntity.ClientEntity> clientList;
        private List<DetailList> detailList;

        public Apply getApply() {
            return apply;
        }

        public List<LoginUser.ResultObjectEntity.ClientEntity> getClientList() {
            return clientList;
        }

        public List<DetailList> getDetailList() {
            return detailList;
        }
    }

    public static class Apply {

        /**
         * applyClientId is a String while ClientEntity.clientId is an int, so matching the
         * applicant against a client means converting one of them.
         */
        private String applyClientId;
        private List<AuditsList> auditsList;
        private ApplyInfo applyInfo;

        public String getApplyClientId() {
            return applyClientId;
        }

        public List<AuditsList> getAuditsList() {
            return auditsList;
        }

        public ApplyInfo getApplyInfo() {
            return applyInfo;
        }
    }

    /**
     * One step of the approval's course: who, in which state, when.
     */
    public static class AuditsList {

        private LoginUser.ResultObjectEntity.ClientEntity client;
        /**
         * auditStatus and auditsattStatus are two separate state Strings on each step. The class
         * maps both and interprets neither.
         */
        private String auditStatus;
        private String auditsattStatus;
        private String auditTime;

        public LoginUser.ResultObjectEntity.ClientEntity getClient() {
            return client;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getAuditsattStatus() {
            return auditsattStatus;
        }

        public String getAuditTime() {
            return auditTime;
        }
    }

    public static class ApplyInfo {

        private String materialUse;
        private String remark;
        private String receiveCompany;
        private String detailAdress;
        /**
         * grossPrice is a String, so any sum or comparison needs parsing first.
         */
        private String grossPrice;
        private List<ImgList> imgList;

        public String getMaterialUse() {
            return materialUse;
        }

        public String getRemark() {
            return remark;
        }

        public String getReceiveCompany() {
            return receiveCompany;
        }

        public String getDetailAdress() {
            return detailAdress;
        }

        public String getGrossPrice() {
            return grossPrice;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }
    }

    /**
     * One material of the application; sumStr holds its specification lines as JSON
     * (MaterialGuiGe).
     */
    public static class DetailList {

        private String materialName;
        private String sumStr;

        public String getMaterialName() {
            return materialName;
        }

        public String getSumStr() {
            return sumStr;
        }
    }

    /**
     * Declared apart from FeedbackBean.ImgList, although both hold one img String, so the two are
     * not interchangeable types.
     */
    public static class ImgList implements Serializable {

        private String img;

        public String getImg() {
            return img;
        }
    }
}

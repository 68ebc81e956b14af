/*
 * Holds the parsed answer of one sign-in lookup. resultObject wraps the sign-in's time text,
 * address and remark, plus a list of picture entries that each carry one image string. Nothing
 * here sets or checks the values.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Answer of findSignInfo: one sign-in and its pictures.
 */
public class SignInfoBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private SignInfo signInfo;
        /**
         * Null when the answer has no imgList key, since Gson leaves absent fields at null.
         */
        private List<ImgList> imgList;

        public SignInfo getSignInfo() {
            return signInfo;
        }

        public List<ImgList> getImgList() {
            return imgList;
        }
    }

    public static class SignInfo {

        private String timeString;
        private String address;
        private String remark;

        public String getTimeString() {
            return timeString;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class ImgList {

        private String img;

        public String getImg() {
            return img;
        }
    }
}

/*
 * Maps a full memo as resultObject in three parts. memo holds the text, a picture, the owner and
 * the remind settings. imgList holds one ImgListBean per picture. clientList holds the clients in
 * ClientEntity shape. The memo carries both a clientId String and a whole client object.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * A memo in full: the memo, its pictures and the clients it is shared with.
 */
public class MemoDetail extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private MemoBean memo;
        private List<ImgListBean> imgList;
        private List<LoginUser.ResultObjectEntity.ClientEntity> clientList;

        public MemoBean getMemo() {
            return memo;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public List<LoginUser.ResultObjectEntity.ClientEntity> getClientList() {
            return clientList;
        }

        public static class MemoBean {

            private String content;
            /**
             * img is a single picture on the memo itself, separate from the imgList that sits
             * beside the memo.
             */
            private String img;
            private String clientId;
            private LoginUser.ResultObjectEntity.ClientEntity client;
            /**
             * "0": remind, "1": do not remind.
             */
            private String isRemind;
            /**
             * remindType, remindUserType and timeString are kept as raw Strings. The class checks
             * none of them against isRemind.
             */
            private String remindType;
            private String remindUserType;
            /**
             * timeString is text, so any parsing into a time happens where it is read.
             */
            private String timeString;

            public String getContent() {
                return content;
            }

            public String getImg() {
                return img;
            }

            public String getClientId() {
                return clientId;
            }

            public LoginUser.ResultObjectEntity.ClientEntity getClient() {
                return client;
            }

            public String getIsRemind() {
                return isRemind;
            }

            public String getRemindType() {
                return remindType;
            }

            public String getRemindUserType() {
                return remindUserType;
            }

            public String getTimeString() {
                return timeString;
            }
        }

        public static class ImgListBean {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}

package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findVersion: the newest release and the image-upload token.
 */
public class VersionUpdate extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private VersionBean version;
        private String qiniuUploadToken;

        public VersionBean getVersion() {
            return version;
        }

        public String getQiniuUploadToken() {
            return qiniuUploadToken;
        }

        public static class VersionBean {

            /**
             * 1: the update may be skipped; any other value makes it mandatory.
             */
            private int isUpdate;
            private String content;
            private String inVersion;
            /**
             * Version code of the release, compared with the installed versionCode.
             */
            private int outVersion;
            /**
             * Download address of the release.
             */
            private String keyTemp;

            public int getIsUpdate() {
                return isUpdate;
            }

            public String getContent() {
                return content;
            }

            public String getInVersion() {
                return inVersion;
            }

            public int getOutVersion() {
                return outVersion;
            }

            public String getKeyTemp() {
                return keyTemp;
            }
        }
    }
}

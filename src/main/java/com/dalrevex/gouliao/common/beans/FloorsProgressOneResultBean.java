/*
 * Progress of one floor, parsed into read-only beans. lastIsFinish tells whether the floor below
 * is done, and progress holds the floor number and one Detail per listed construction type. Every
 * int is 0 when the answer omits it.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Progress of one floor, with whether the floor below is finished.
 */
public class FloorsProgressOneResultBean extends BaseBean {
    private ResultObject resultObject;

    public ResultObject getResultObject() {
        return resultObject;
    }

    public static class ResultObject {
        private int lastIsFinish; // 0 = the floor below is not finished yet
        private Progress progress;

        public int getLastIsFinish() {
            return lastIsFinish;
        }

        public Progress getProgress() {
            return progress;
        }

        public static class Progress {
            private int layerNum;
            /**
             * Null when the answer has no details.
             */
            private List<Detail> detail;

            public int getLayerNum() {
                return layerNum;
            }

            public List<Detail> getDetail() {
                return detail;
            }

            public static class Detail {
                /**
                 * A type code paired with the progress value below.
                 */
                private int constructionType;
                private int progress;

                public int getConstructionType() {
                    return constructionType;
                }

                public int getProgress() {
                    return progress;
                }
            }
        }
    }
}

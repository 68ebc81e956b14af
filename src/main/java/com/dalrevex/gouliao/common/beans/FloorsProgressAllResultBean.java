/*
 * Response shape for per-layer progress: a status, an info message and a list of ResultObject
 * entries. Each entry has a layer number, three unread counters and a list of Detail pairs of
 * construction type and progress. Fields are public and also have accessors, so both routes read
 * the same value. makeEmptyObject holds the only logic: it builds a zero-progress entry for a
 * given layer.
 */
package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloorsProgressAllResultBean implements Serializable {


    public int status;
    public String info;
    public List<ResultObject> resultObject;

        /**
         * Declaring this constructor removes the implicit no-argument one, so each instance must
         * be built with all three values; the list is stored by reference, not copied.
         */
        public FloorsProgressAllResultBean(int status, String info,List<ResultObject> resultObject){
            this.status = status;
            this.info = info;
            this.resultObject = resultObject;
        }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ResultObject> getResultObject() {
        return resultObject;
    }

    public void setResultObject(List<ResultObject> resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested, as is Detail, so both can be created with plain new, which makeEmptyObject
     * relies on.
     */
    public static class ResultObject implements Serializable {
            /**
             * backInfoUnread, newProgressUnread and newZanOrPost are int counters that read 0 when
             * never set.
             */
            public int backInfoUnread;

        public int getBackInfoUnread() {
            return backInfoUnread;
        }

        public void setBackInfoUnread(int backInfoUnread) {
            this.backInfoUnread = backInfoUnread;
        }

        public int getNewProgressUnread() {
            return newProgressUnread;
        }

        public void setNewProgressUnread(int newProgressUnread) {
            this.newProgressUnread = newProgressUnread;
        }

        public int getNewZanOrPost() {
            return newZanOrPost;
        }

        public void setNewZanOrPost(int newZanOrPost) {
            this.newZanOrPost = newZanOrPost;
        }

        public int newProgressUnread;
            public int newZanOrPost;
            public int layerNum;
            public List<ResultObject.Detail> detail;


            public int getLayerNum() {
                return layerNum;
            }

            public void setLayerNum(int layerNum) {
                this.layerNum = layerNum;
            }

            public List<ResultObject.Detail> getDetail() {
                return detail;
            }

        public void setDetail(List<ResultObject.Detail> detail) {
            this.detail = detail;
        }

        /**
         * Builds an entry for the given layer with exactly four Detail items, whose
         * constructionType runs from 0 to 3 and whose progress is 0. For layerNum 5 it returns
         * layerNum 5 with details (0,0), (1,0), (2,0), (3,0). The unread counters stay at 0, and
         * layerNum is not range-checked.
         */
        public static ResultObject makeEmptyObject(int layerNum) {
            ResultObject resultObjectTmp = new ResultObject();
            ArrayList<ResultObject.Detail> finalDetailListTmp = new ArrayList<ResultObject.Detail>();
            // The loop index doubles as the constructionType, so list position and type match:
            // detail.get(j) has constructionType j.
            for (int j =0;j< 4;j++){
                ResultObject.Detail responDeatilTmp = new ResultObject.Detail();
                responDeatilTmp.setProgress(0);
                responDeatilTmp.setConstructionType(j);
                finalDetailListTmp.add(responDeatilTmp);
            }
            resultObjectTmp.setLayerNum(layerNum);
            resultObjectTmp.setDetail(finalDetailListTmp);
            return resultObjectTmp;
        }


        public static class Detail implements Serializable {

            public int getConstructionType() {
                return constructionType;
            }

            public void setConstructionType(int constructionType) {
                this.constructionType = constructionType;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int constructionType;
                public int progress;
        }

    }
}

/*
 * Reaches the service phone through resultObject.aboutus.tell. Only that one value of the
 * operator's data is mapped, so any other about-us values in the answer have no field here.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Answer of findAboutus: the operator's contact data (aboutus.tell is the service phone).
 */
public class FindAboutusBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private Aboutus aboutus;

        public Aboutus getAboutus() {
            return aboutus;
        }
    }

    public static class Aboutus {

        private String tell;

        public String getTell() {
            return tell;
        }
    }
}

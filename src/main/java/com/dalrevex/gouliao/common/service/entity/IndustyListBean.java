/*
 * Lists the industries under resultObject.aboutusList. Each AboutusListBean keeps only its title,
 * so the list can fill a plain list of names and maps nothing else per industry.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

/**
 * Answer of findAboutusList (industries): one AboutusListBean per industry, its title the name
 * shown.
 */
public class IndustyListBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<AboutusListBean> aboutusList;

        public List<AboutusListBean> getAboutusList() {
            return aboutusList;
        }

        public static class AboutusListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}

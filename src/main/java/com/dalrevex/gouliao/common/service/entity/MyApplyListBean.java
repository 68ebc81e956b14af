/*
 * Declares only the nested types for past material applications, with no resultObject field on the
 * outer class. PageBean and DetailItemListBean are the only beans in this package with
 * constructors. Entries are built in code from a material name, or from a model and a unit. Both
 * implement Serializable, so they can be written with Java serialization.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.io.Serializable;

/**
 * The user's earlier material applications: each PageBean a material, each DetailItemListBean one
 * of its specifications.
 */
public class MyApplyListBean extends BaseBean {

    public static class ResultObjectBean {

        public static class PageBean implements Serializable {

            private String materialName;

            public PageBean(String materialName) {
                this.materialName = materialName;
            }

            public String getMaterialName() {
                return materialName;
            }

            public static class DetailItemListBean implements Serializable {

                private String guiGeXianghao;
                private String unit;

                public DetailItemListBean(String guiGeXianghao, String unit) {
                    this.guiGeXianghao = guiGeXianghao;
                    this.unit = unit;
                }

                public String getGuiGeXianghao() {
                    return guiGeXianghao;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }
    }
}

/*
 * The user's materials, each with a name, an id and a list of specification names with units,
 * parsed into read-only beans. Every level is Serializable so the whole answer can be cached, and
 * none declares a serialVersionUID, so changing a field can make an earlier cached copy
 * unreadable.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's saved materials with their specifications; cached as a whole (ACache "ML_" + clientId).
 */
public class MaterialListResultBean extends BaseBean implements Serializable {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        /**
         * Null when the user has no materials in the answer.
         */
        private List<MaterialListBean> materialList;

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public static class MaterialListBean implements Serializable {
            /**
             * Each material carries its owner's id as text.
             */
            private String clientID;
            private String materialID;
            private String materialName;
            /**
             * Null when a material has no specifications.
             */
            private List<SpecificationListBean> specificationList;

            public String getClientID() {
                return clientID;
            }

            public String getMaterialID() {
                return materialID;
            }

            public String getMaterialName() {
                return materialName;
            }

            public List<SpecificationListBean> getSpecificationList() {
                return specificationList;
            }

            public static class SpecificationListBean implements Serializable {
                private String specificationName;
                /**
                 * Unit as text, shown beside the specification name.
                 */
                private String units;

                public String getSpecificationName() {
                    return specificationName;
                }

                public String getUnits() {
                    return units;
                }
            }
        }
    }
}

/*
 * Setter-only request beans that code fills in and then serializes. A request holds one
 * DetailsBean per material, and each material holds its specification lines with amount, unit and
 * price. Every value is text, so the caller decides how numbers are formatted. Because nothing
 * reads these fields but serialization, renaming a field changes its JSON key.
 */
package com.dalrevex.gouliao.common.beans;

import java.util.List;

/**
 * Approval request details (sent as JSON in "applyInfoJson").
 */
public class AddApplyDetail {
    private String materialUse;
    private String materialUnit;
    private String materialAddress;
    /**
     * Stored as given; nothing here checks it against the line prices.
     */
    private String totalPrice;
    private String remark;
    /**
     * A field left null is treated like any other unset field.
     */
    private List<DetailsBean> details;

    public void setMaterialUse(String materialUse) {
        this.materialUse = materialUse;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public void setMaterialAddress(String materialAddress) {
        this.materialAddress = materialAddress;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean {
        private String materialName;
        /**
         * Specification lines of this one material.
         */
        private List<GuigeListBean> guigeList;

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setGuigeList(List<GuigeListBean> guigeList) {
            this.guigeList = guigeList;
        }

        public static class GuigeListBean {
            private String guiGeXianghao; // specification / model
            private String amount;
            private String unit;
            private String price;

            public void setGuiGeXianghao(String guiGeXianghao) {
                this.guiGeXianghao = guiGeXianghao;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}

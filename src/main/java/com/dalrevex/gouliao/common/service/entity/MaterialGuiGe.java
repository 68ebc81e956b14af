package com.dalrevex.gouliao.common.service.entity;

/**
 * One specification line of a material (model, amount, unit, unit price), parsed from a detail's
 * sumStr.
 */
public class MaterialGuiGe {

    private String guiGeXianghao;
    private String amount;
    private String unit;
    private String price;

    public String getGuiGeXianghao() {
        return guiGeXianghao;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }
}

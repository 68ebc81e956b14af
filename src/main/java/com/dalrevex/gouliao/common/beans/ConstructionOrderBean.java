/*
 * Wraps a list of process entries in one serializable object with a fixed serialVersionUID, so
 * serialized instances stay compatible while that ID is unchanged; the list is also a public field
 * and can be replaced without the accessors.
 */
package com.dalrevex.gouliao.common.beans;

import com.dalrevex.gouliao.common.service.entity.process;

import java.io.Serializable;
import java.util.ArrayList;

public class ConstructionOrderBean implements Serializable {
    private static final long serialVersionUID=62323848322353l;

    public void setLayerTypeList(ArrayList<process> layerTypeList) {
        this.layerTypeList = layerTypeList;
    }

    public ArrayList<process> getLayerTypeList() {
        return layerTypeList;
    }

    public  ArrayList<process> layerTypeList;



}

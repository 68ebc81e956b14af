package com.dalrevex.gouliao.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search words kept for the history labels (ACache "contactLabel_" + clientId).
 */
public class SearchHistoryLabelBean implements Serializable {
    private ArrayList<String> labelList; // recent search words, oldest first

    public ArrayList<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<String> labelList) {
        this.labelList = labelList;
    }
}

package com.dalrevex.gouliao.common.service.entity;

import java.io.Serializable;

/**
 * A city of the city picker: region name and ids, plus the letter it is sorted and indexed under.
 */
public class SortModel implements Serializable {

    private String name;
    private String parentId;
    private String regionId;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

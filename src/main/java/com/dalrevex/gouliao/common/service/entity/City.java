/*
 * Holds one region row as strings, with fields named after the table's columns so the
 * constructor's arguments map one to one. parent_id names another row's region_id, which links the
 * rows into a tree of regions.
 */
package com.dalrevex.gouliao.common.service.entity;

/**
 * One row of the region table (address): ids and name as the table stores them.
 */
public class City {

    private String region_id;
    private String parent_id;
    private String region_name;
    /**
     * region_type and agency_id are stored but have no getters, so nothing outside this class
     * reads them.
     */
    private String region_type;
    private String agency_id;

    public City(String region_id, String parent_id, String region_name, String region_type, String agency_id) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.agency_id = agency_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}

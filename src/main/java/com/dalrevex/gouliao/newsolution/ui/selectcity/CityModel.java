package com.dalrevex.gouliao.newsolution.ui.selectcity;

import com.dalrevex.gouliao.common.service.entity.City;

/**
 * A region row as the newer database helper builds it; the same shape as City.
 */
public class CityModel extends City {

    public CityModel(String region_id, String parent_id, String region_name, String region_type, String agency_id) {
        super(region_id, parent_id, region_name, region_type, agency_id);
    }
}

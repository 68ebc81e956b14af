/*
 * One class serves both directions. The setters fill in the user and place for the request, and
 * after the answer is parsed getResultObject gives the city code. The three place fields are sent
 * as separate strings.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Request for the weather city code of a place; also parsed as the answer.
 */
public class BtGetCityCodeBean extends BaseBean {
    private String clientID;
    private String token;
    private String province;
    private String city;
    private String districts;
    /**
     * Null on a request object, and null after parsing when the answer has no result. Callers must
     * check it before calling getCityCode.
     */
    private ResultObjectBean resultObject;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistricts(String districts) {
        this.districts = districts;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private String cityCode;

        public String getCityCode() {
            return cityCode;
        }
    }
}

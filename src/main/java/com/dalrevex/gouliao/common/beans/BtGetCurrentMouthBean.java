/*
 * The month's weather for the calendar, parsed into read-only beans: a city name and one
 * WeatherBean per listed day. Unlike BtGetCurrentBean, no level here is Serializable and the days
 * carry no hourly forecast.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Daily weather of a month for the calendar view.
 */
public class BtGetCurrentMouthBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private CityInfoBean cityInfo;
        /**
         * Days in the order the server sends them; null when the answer has none.
         */
        private List<WeatherBean> weather;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public List<WeatherBean> getWeather() {
            return weather;
        }

        public static class CityInfoBean {
            private String city;

            public String getCity() {
                return city;
            }
        }

        public static class WeatherBean {
            /**
             * Separate date parts as strings; callers match them to calendar cells.
             */
            private String year;
            private String month;
            private String day;
            /**
             * Primitive int, so a missing value reads as 0.
             */
            private int condShow;
            private String tmpMin;
            private String tmpMax;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public int getCondShow() {
                return condShow;
            }

            public String getTmpMin() {
                return tmpMin;
            }

            public String getTmpMax() {
                return tmpMax;
            }
        }
    }
}

/*
 * One page of days over a period, parsed into read-only beans with the same envelope as
 * BtGetCurrentMouthBean. Each day carries the minimum and maximum temperature, wind scale and
 * precipitation, but no icon code.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.util.List;

/**
 * Daily weather over a period, one page at a time.
 */
public class BtGetHourResultBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private CityInfoBean cityInfo;
        /**
         * Only the days of the current page; null when the page is empty in the answer.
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
            private String year;
            private String month;
            private String day;
            private String tmpMin;
            private String tmpMax;
            /**
             * Wind scale as text.
             */
            private String windSc;
            /**
             * Precipitation as text.
             */
            private String pcpn;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getTmpMin() {
                return tmpMin;
            }

            public String getTmpMax() {
                return tmpMax;
            }

            public String getWindSc() {
                return windSc;
            }

            public String getPcpn() {
                return pcpn;
            }
        }
    }
}

/*
 * Read-only beans filled by parsing. Only CityInfoBean, WeatherBean and HourlyWeatherBean
 * implement Serializable, so those nested objects, not the outer envelope, are what can be written
 * to the cache. None of them declares a serialVersionUID, so changing their fields can make an
 * earlier cached copy unreadable.
 */
package com.dalrevex.gouliao.common.beans;

import com.hyphenate.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Weather of one day with its hourly forecast; the day's weather is cached (ACache "weatherCache").
 */
public class BtGetCurrentBean extends BaseBean {
    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {
        private CityInfoBean cityInfo;
        private WeatherBean weather;

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public static class CityInfoBean implements Serializable {
            private String city;

            public String getCity() {
                return city;
            }
        }

        public static class WeatherBean implements Serializable {
            /**
             * Year, month and day come as separate strings; callers parse them to build a date.
             */
            private String year;
            private String month;
            private String day;
            /**
             * Kept as text; it has to be parsed, for example with Long.parseLong, before it can be
             * used as a time.
             */
            private String postTime; // milliseconds since the epoch
            /**
             * Primitive int, so it stays 0 when the answer omits it.
             */
            private int condDay; // weather code for the day
            private int condShow; // icon code
            /**
             * Temperatures come as strings, to be shown as they are or parsed.
             */
            private String tmpMin;
            private String tmpMax;
            private String windSc; // wind scale
            private String windDes; // wind direction
            private String pcpn; // precipitation in mm
            private String alert;
            /**
             * Null when the answer has no hourly list; callers must check before iterating.
             */
            private List<HourlyWeatherBean> hourlyWeather;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getPostTime() {
                return postTime;
            }

            public int getCondDay() {
                return condDay;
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

            public String getWindSc() {
                return windSc;
            }

            public String getWindDes() {
                return windDes;
            }

            public String getPcpn() {
                return pcpn;
            }

            public String getAlert() {
                return alert;
            }

            public List<HourlyWeatherBean> getHourlyWeather() {
                return hourlyWeather;
            }

            public static class HourlyWeatherBean implements Serializable {
                /**
                 * One hour's forecast; the fields mirror the day's, with the current temperature
                 * in place of the minimum and maximum.
                 */
                private String hour;
                /**
                 * Stays 0 when the answer omits it.
                 */
                private int condShow;
                private String tmpNow;
                private String windSc;
                private String windDes;

                public String getHour() {
                    return hour;
                }

                public int getCondShow() {
                    return condShow;
                }

                public String getTmpNow() {
                    return tmpNow;
                }

                public String getWindSc() {
                    return windSc;
                }

                public String getWindDes() {
                    return windDes;
                }
            }
        }
    }
}

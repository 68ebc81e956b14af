/*
 * Lists the days of a month for each weather type. resultObject.baromberList has one BaromberList
 * per type, holding that type's day count and a dayMap of days, and each DayMap carries only an
 * image. BaromberList and DayMap are nested directly in BaromberMonthBean, so callers name them
 * BaromberMonthBean.BaromberList and BaromberMonthBean.DayMap.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;
import java.util.List;

public class BaromberMonthBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private List<BaromberList> baromberList;

        public List<BaromberList> getBaromberList() {
            return baromberList;
        }
    }

    /**
     * One weather type of the month: how many days it had and those days.
     */
    public static class BaromberList {

        /**
         * count and the size of dayMap are separate fields. Nothing here keeps them equal, so pick
         * one and use it consistently.
         */
        private int count;
        private int weatherType;
        private List<DayMap> dayMap;

        public int getCount() {
            return count;
        }

        public int getWeatherType() {
            return weatherType;
        }

        public List<DayMap> getDayMap() {
            return dayMap;
        }
    }

    public static class DayMap {

        private String img;

        public String getImg() {
            return img;
        }
    }
}

/*
 * Carries a month's weather tally. resultObject holds one Baromber with ten int fields, one per
 * weather type, plus count. count arrives as a String while the type fields are ints, so comparing
 * it with them needs a parse first.
 */
package com.dalrevex.gouliao.common.service.entity;

import com.hyphenate.easeui.bean.BaseBean;

/**
 * Both levels have getters only. getResultObject and getBaromber return null when the answer lacks
 * that object.
 */
public class BaromberHistoryBean extends BaseBean {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean {

        private Baromber baromber;

        public Baromber getBaromber() {
            return baromber;
        }
    }

    /**
     * Days of the month per weather type: type0 sunny, 1 overcast, 2 rain, 3 snow, 4 fog, 5 cloudy,
     * 6 wind, 7 frost, 8 haze, 9 other; count the days reported.
     */
    public static class Baromber {

        /**
         * A String, unlike the ints below. Integer.parseInt("18") gives 18, but a null or blank
         * value throws NumberFormatException, so check it first.
         */
        private String count;
        /**
         * A type missing from the answer defaults to 0, so a month with no fog reads type4 = 0.
         */
        private int type0;
        private int type1;
        private int type2;
        private int type3;
        private int type4;
        private int type5;
        private int type6;
        private int type7;
        private int type8;
        private int type9;

        public String getCount() {
            return count;
        }

        public int getType0() {
            return type0;
        }

        public int getType1() {
            return type1;
        }

        public int getType2() {
            return type2;
        }

        public int getType3() {
            return type3;
        }

        public int getType4() {
            return type4;
        }

        public int getType5() {
            return type5;
        }

        public int getType6() {
            return type6;
        }

        public int getType7() {
            return type7;
        }

        public int getType8() {
            return type8;
        }

        public int getType9() {
            return type9;
        }
    }
}

package com.hyphenate.easeui.bean.messagecontent;

/**
 * Content of a barometer (weather) message (type 5001).
 */
public class BarometerMessage {

    private String groupID;
    private String cityCode;
    /**
     * Epoch milliseconds of the report.
     */
    private long timestamp;

    public String getGroupID() {
        return groupID;
    }

    public String getCityCode() {
        return cityCode;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

// Stand-in for the location SDK's LocationClientOption (not served by any reachable registry):
// what LocationClient reports and how often.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean openGps;
    boolean isNeedAddress;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /**
     * The coordinate system the fix is reported in ("gcj02", "bd09ll", ...); reported back as is.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * 0 for one fix per start/requestLocation; 1000 ms or more repeats the fix while started.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Without it a fix carries coordinates only.
     */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}

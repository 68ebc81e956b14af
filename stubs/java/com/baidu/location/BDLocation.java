// Stand-in for the location SDK's BDLocation (not served by any reachable registry): one
// fix with its result code (61 GPS, 161 network, 62/63/67/162-167 failures), coordinates and, when
// the option asks for it, its address.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, String coorType, Address address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    /**
     * The address parts, or null when the option did not ask for the address.
     */
    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    public String getProvince() {
        return address == null ? null : address.province;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }

    public String getStreet() {
        return address == null ? null : address.street;
    }

    public String getStreetNumber() {
        return address == null ? null : address.streetNumber;
    }
}

// Stand-in for the location SDK's Address (not served by any reachable registry): the
// address parts of a fix.
package com.baidu.location;

public class Address {

    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;
    /** The whole address in one line. */
    public final String address;

    Address(String province, String city, String district, String street, String streetNumber, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.address = address;
    }
}

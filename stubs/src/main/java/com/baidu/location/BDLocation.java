// Stand-in for the Baidu location SDK's BDLocation, not the real SDK: one location report filled by LocationClient.
package com.baidu.location;

public class BDLocation {
    /** Result types as the SDK numbers them: a fix from the network, or no fix. */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCriteriaException = 62;

    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;
    int locType = TypeCriteriaException;
    String locTypeDescription;

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }
}

/*
 * Holds one stored city record: the town id in _id plus the city and town names, which
 * CityModel.create copies into a CityModel.
 */
package com.jalvelix.douyuba.db.bean;

/**
 * One row of CITY_RECORD; _id holds the town id.
 */
public class CityRecordBean {
    private String _id;
    private String city_name;
    private String town_name;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getTown_name() {
        return town_name;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }
}

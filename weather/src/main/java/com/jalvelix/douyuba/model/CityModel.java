/*
 * Holds one city as lists carry it: ids, names, the high and low as text, two integer fields
 * daytime and darktime, and a cur flag. create builds one from a stored CityRecordBean, so saved
 * cities and listed cities share one type, and Serializable lets an instance be passed through
 * Java serialization.
 */
package com.jalvelix.douyuba.model;

import com.jalvelix.douyuba.db.bean.CityRecordBean;

import java.io.Serializable;

/**
 * A city as the server lists it (searchCity, getMyCityList); cur marks the located city.
 */
public class CityModel implements Serializable {
    /**
     * id and town_id are separate fields; create never sets id, so getId returns null for a model
     * built from a record.
     */
    private String id;
    private String city_name;
    private String town_name;
    private String town_id;
    private String max;
    private String min;
    private int daytime;
    private int darktime;
    private boolean cur;

    /**
     * Copies only town_id and the two names; max and min stay null, daytime and darktime 0 and cur
     * false until something else sets them.
     */
    public static CityModel create(CityRecordBean bean) {
        CityModel model = new CityModel();
        model.town_id = bean.get_id();
        model.city_name = bean.getCity_name();
        model.town_name = bean.getTown_name();
        return model;
    }

    public String getId() {
        return id;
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

    public String getTown_id() {
        return town_id;
    }

    public void setTown_id(String town_id) {
        this.town_id = town_id;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public int getDaytime() {
        return daytime;
    }

    public int getDarktime() {
        return darktime;
    }

    public boolean isCur() {
        return cur;
    }

    public void setCur(boolean cur) {
        this.cur = cur;
    }
}

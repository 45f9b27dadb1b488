/*
 * Plain bean with id, name and pid as Strings and a getter and setter for each; subclasses inherit
 * these fields, so Gson fills them on CityModel and ProvinceModel too.
 */
package com.jalvelix.app.model.address;

/**
 * Region entry (Gson); base of CityModel and ProvinceModel.
 */
public class DistrictModel {
    private String id;
    private String name;
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}

/*
 * Province node whose city list is never empty: with no cities it holds a copy of itself, and that
 * copy's own district list falls back to a copy in the same way.
 */
package com.jalvelix.app.model.address;

import java.util.ArrayList;

//省份model
public class ProvinceModel extends DistrictModel {

    private ArrayList<CityModel> city;

    public ArrayList<CityModel> getCity() {
        if (null == city) {
            city = new ArrayList<>();
        }
        if (city.size() == 0) {
            CityModel cityModel = new CityModel();
            cityModel.setId(getId());
            cityModel.setName(getName());
            cityModel.setPid(getPid());
            city.add(cityModel);
        }
        return city;
    }

    public void setCity(ArrayList<CityModel> city) {
        this.city = city;
    }

}

/*
 * City node in an address tree that keeps its district list non-empty by falling back to a copy of
 * itself.
 */
package com.jalvelix.app.model.address;

import java.util.ArrayList;

//市model
public class CityModel extends DistrictModel {

    private ArrayList<DistrictModel> district;

    public ArrayList<DistrictModel> getDistrict() {
        if (null == district) {
            district = new ArrayList<>();
        }
        // An empty list, even one passed to setDistrict, gets one district copying this city's id,
        // name and pid, and that district stays in the list.
        if (district.size() == 0) {
            DistrictModel districtModel = new DistrictModel();
            districtModel.setId(getId());
            districtModel.setName(getName());
            districtModel.setPid(getPid());
            district.add(districtModel);
        }
        return district;
    }

    public void setDistrict(ArrayList<DistrictModel> district) {
        this.district = district;
    }

}

/*
 * Gson fills both lists by reflection; either one stays null when its key is missing from the
 * JSON.
 */
package com.jalvelix.app.model.person;

import java.util.List;

/**
 * The two avatar grids from getHeadImages (Gson).
 */
public class UserImagesModel {
    private List<String> list1;
    private List<String> list2;

    public List<String> getList1() {
        return list1;
    }

    public List<String> getList2() {
        return list2;
    }
}

/*
 * Gson fills both private fields by reflection, so the class exposes only getters and no setters.
 */
package com.jalvelix.app.model;

/**
 * Device category from getDeviceCategory (Gson).
 */
public class DeviceCategoryModel {
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}

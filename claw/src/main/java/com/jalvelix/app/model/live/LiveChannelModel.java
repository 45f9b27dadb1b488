/*
 * Gson sets both private fields by reflection, so getters alone are enough.
 */
package com.jalvelix.app.model.live;

/**
 * Live channel tab from get_channels (Gson).
 */
public class LiveChannelModel {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}

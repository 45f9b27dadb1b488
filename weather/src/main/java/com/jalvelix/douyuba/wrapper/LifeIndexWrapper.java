/*
 * Holds the three strings of one life-index cell, which are set only in the constructor and read
 * back through getters. The ad subclass puts its title into the brief and its link into the
 * description.
 */
package com.jalvelix.douyuba.wrapper;

/**
 * One life-index cell: its name, short verdict and explanation.
 */
public class LifeIndexWrapper {
    private String lifeIndexName;
    private String lifeIndexBrief;
    private String lifeIndexDesc;

    public LifeIndexWrapper(String lifeIndexName, String lifeIndexBrief, String lifeIndexDesc) {
        this.lifeIndexName = lifeIndexName;
        this.lifeIndexBrief = lifeIndexBrief;
        this.lifeIndexDesc = lifeIndexDesc;
    }

    public String getLifeIndexName() {
        return lifeIndexName;
    }

    public String getLifeIndexBrief() {
        return lifeIndexBrief;
    }

    public String getLifeIndexDesc() {
        return lifeIndexDesc;
    }
}

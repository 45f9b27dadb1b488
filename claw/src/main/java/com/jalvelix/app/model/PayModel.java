/*
 * Plain bean for one payment type with a getter and setter per String field; type is kept as text,
 * so callers that tell types apart compare strings.
 */
package com.jalvelix.app.model;

/**
 * Pay type from getPayType.
 */
public class PayModel {
    private String id;
    private String icon;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

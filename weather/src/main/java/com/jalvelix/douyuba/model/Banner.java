/*
 * Read-only holder for one ad entry as listed in WeatherModel.AdsBean; having no setters, code
 * shown here never changes it.
 */
package com.jalvelix.douyuba.model;

/**
 * An ad: image, title, name (page title) and link.
 */
public class Banner {
    private String image;
    private String title;
    private String name;
    private String link;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}

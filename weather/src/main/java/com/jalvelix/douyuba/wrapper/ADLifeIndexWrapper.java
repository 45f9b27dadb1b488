/*
 * Carries an ad as a life-index cell: the name fills the name slot, the title the brief and the
 * link the description, while the image is stored apart.
 */
package com.jalvelix.douyuba.wrapper;

/**
 * An ad cell in the life-index grid: name and title are shown, the link is opened on a tap.
 */
public class ADLifeIndexWrapper extends LifeIndexWrapper {
    private String img;

    public ADLifeIndexWrapper(String img, String title, String name, String link) {
        super(name, title, link);
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}

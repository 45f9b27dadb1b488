/*
 * A single no-argument callback, selectPic, that returns nothing.
 */
package com.jalvelix.app.image;

public interface SelectImageListener {
    void selectPic();
}

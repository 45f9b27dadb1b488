/*
 * Plain bean with a getter and setter per String field, so it can be filled by a JSON mapper or by
 * hand; nothing in it validates or converts the values.
 */
package com.jalvelix.app.model;

/**
 * Banner slide from getBanner: image url in pic, link in jump.
 */
public class Banner {
    private String id;
    private String pic;
    private String title;
    private String jump;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}

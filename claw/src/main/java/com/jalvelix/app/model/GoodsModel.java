/*
 * Plain bean with twelve String fields and a getter and setter for each. Numeric-looking fields
 * such as card_value, match_people_num, play_gold and add_num are kept as text, so any counting or
 * comparison is left to the reader. The snake_case names carry over into the accessors, e.g.
 * getGoddess_pid and getPlay_gold.
 */
package com.jalvelix.app.model;

/**
 * Lucky draw product (goddess) from getGoddessProducts / getGoddessProductByGoddesspid.
 */
public class GoodsModel {
    /**
     * The same goddess_pid and class_id names also appear as fields in UserModel.
     */
    private String goddess_pid;
    private String sort;
    private String name;
    private String card_value;
    private String match_people_num;
    private String play_gold;
    private String thumb;
    /**
     * create_time and update_time are stored as received; unlike UserModel, this class offers no
     * formatted getter.
     */
    private String create_time;
    private String update_time;
    private String rule;
    private String add_num;
    private String class_id;

    public String getGoddess_pid() {
        return goddess_pid;
    }

    public void setGoddess_pid(String goddess_pid) {
        this.goddess_pid = goddess_pid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_value() {
        return card_value;
    }

    public void setCard_value(String card_value) {
        this.card_value = card_value;
    }

    public String getMatch_people_num() {
        return match_people_num;
    }

    public void setMatch_people_num(String match_people_num) {
        this.match_people_num = match_people_num;
    }

    public String getPlay_gold() {
        return play_gold;
    }

    public void setPlay_gold(String play_gold) {
        this.play_gold = play_gold;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getAdd_num() {
        return add_num;
    }

    public void setAdd_num(String add_num) {
        this.add_num = add_num;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}

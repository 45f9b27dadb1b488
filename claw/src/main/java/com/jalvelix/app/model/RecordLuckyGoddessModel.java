/*
 * Serializable record of one lucky-goddess entry built from a fastjson object. createModel copies
 * ten string fields by key. The getters expose three of them for display: name as the title,
 * create_time formatted as a date-time, and goddess_num as the gold amount.
 */
package com.jalvelix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordLuckyGoddessModel implements Serializable {
    private String mlid;
    private String goddess_pid;
    private String goddess_class_id;
    private String uid;
    private String iswinning;
    private String create_time;
    private String odds;
    private String name;
    private String goddess_num;
    private String is_winning_label;

    /**
     * Each key maps to the field of the same name. Absent keys leave the field null, and a missing
     * create_time makes getTime throw.
     */
    public static RecordLuckyGoddessModel createModel(JSONObject json) {
        RecordLuckyGoddessModel model = new RecordLuckyGoddessModel();
        model.setMlid(json.getString("mlid"));
        model.setGoddess_pid(json.getString("goddess_pid"));
        model.setGoddess_class_id(json.getString("goddess_class_id"));
        model.setUid(json.getString("uid"));
        model.setIswinning(json.getString("iswinning"));
        model.setCreate_time(json.getString("create_time"));
        model.setOdds(json.getString("odds"));
        model.setName(json.getString("name"));
        model.setGoddess_num(json.getString("goddess_num"));
        model.setIs_winning_label(json.getString("is_winning_label"));
        return model;
    }

    public String getTitle() {
        return name;
    }
    /**
     * create_time holds seconds and is multiplied by 1000 before formatting, so "90" becomes 90000
     * ms. It is rendered as yyyy-MM-dd HH:mm:ss in 24-hour time with the default locale, and
     * non-numeric text throws NumberFormatException.
     */
    public String getTime() {
        return TimeUtils.millis2String(Long.parseLong(create_time) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }
    /**
     * Returned as the raw string, with no parsing and no default for null.
     */
    public String getGold() {
        return goddess_num;
    }

    public void setMlid(String mlid) {
        this.mlid = mlid;
    }

    public void setGoddess_pid(String goddess_pid) {
        this.goddess_pid = goddess_pid;
    }

    public void setGoddess_class_id(String goddess_class_id) {
        this.goddess_class_id = goddess_class_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setIswinning(String iswinning) {
        this.iswinning = iswinning;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoddess_num(String goddess_num) {
        this.goddess_num = goddess_num;
    }

    public void setIs_winning_label(String is_winning_label) {
        this.is_winning_label = is_winning_label;
    }
}

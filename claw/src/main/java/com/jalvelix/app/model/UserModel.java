/*
 * Plain bean with a getter and setter per String field, plus getTime, the only method with logic,
 * which turns create_time into display text. The same class serves both participant rows and
 * past-round rows.
 */
package com.jalvelix.app.model;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Lucky draw participant (getNowGoddessClassMatchLogs) or past round (getHistoryGoddessClass, the
 * product name in content).
 */
public class UserModel {
    private String create_time;
    private String user_login;
    private String avatar;
    private String count;
    private String class_id;
    private String goddess_pid;
    private String allow_match_num;
    /**
     * num, count and allow_match_num are numbers kept as text.
     */
    private String num;
    private String winning_uid;
    private String status;
    private String content;

    public String getCreate_time() {
        return create_time;
    }

    /** create_time is Unix seconds, shown as a date and 24-hour time. */
    public String getTime() {
        // e.g. "90" becomes 90000 ms and is formatted in the device's default time zone.
        // Long.parseLong throws NumberFormatException when create_time is null or not a number, so
        // call this only on rows that carry it. A new SimpleDateFormat is built on every call, so
        // no formatter is shared across threads.
        return TimeUtils.millis2String(Long.parseLong(create_time) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getGoddess_pid() {
        return goddess_pid;
    }

    public void setGoddess_pid(String goddess_pid) {
        this.goddess_pid = goddess_pid;
    }

    public String getAllow_match_num() {
        return allow_match_num;
    }

    public void setAllow_match_num(String allow_match_num) {
        this.allow_match_num = allow_match_num;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getWinning_uid() {
        return winning_uid;
    }

    public void setWinning_uid(String winning_uid) {
        this.winning_uid = winning_uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds an ad's fields as strings and decides from them whether to show the ad and whether to
 * follow it. canJump is a pure check on jump_status. canOpen reads and updates the default SPUtils
 * store, so its answer depends on earlier calls. It tries the first_times, day_times and
 * every_times flags in that order, and only the first one equal to "1" decides.
 */
package com.jalvelix.app.model;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public class AdInfoModel implements Serializable {
    private String id;
    private String title;
    private String content;
    private String image;
    private String target_url;
    private String jump_status;
    private String first_times;
    private String day_times;
    private String every_times;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getJump_status() {
        return jump_status;
    }

    public void setJump_status(String jump_status) {
        this.jump_status = jump_status;
    }

    public String getFirst_times() {
        return first_times;
    }

    public void setFirst_times(String first_times) {
        this.first_times = first_times;
    }

    public String getDay_times() {
        return day_times;
    }

    public void setDay_times(String day_times) {
        this.day_times = day_times;
    }

    public String getEvery_times() {
        return every_times;
    }

    public void setEvery_times(String every_times) {
        this.every_times = every_times;
    }

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    public boolean canJump() {
        return "1".equals(jump_status);
    }

    /**
     * Has side effects: each call in the first two branches records itself, so two calls in a row
     * can give true and then false.
     */
    public boolean canOpen() {
        boolean canOpen = false;
        if ("1".equals(first_times)) {
            // The flag is read before it is written because the old value decides the result. On a
            // fresh store notFirst is false, so this call returns true and the put makes every
            // later call that reaches here return false.
            boolean notFirst = SPUtils.getInstance().getBoolean("ad_not_first", false);
            SPUtils.getInstance().put("ad_not_first", true);
            canOpen = !notFirst;
        }
        else if ("1".equals(day_times)) {
            String adTime = SPUtils.getInstance().getString("ad_time");
            // Dates are compared as "yyyy-MM-dd" strings, so any earlier call on the same calendar
            // day matches. A missing stored value does not match today, so the ad opens.
            String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd"));
            SPUtils.getInstance().put("ad_time", currentTime);
            // open only if the ad has not been shown yet today
            canOpen = !currentTime.equals(adTime);
        }
        else if ("1".equals(every_times)) {
            canOpen = true;
        }
        // False when none of the three flags is "1".
        return canOpen;
    }
}

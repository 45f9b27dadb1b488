/*
 * Describes one prize item and its exchange options, with getters that choose fallbacks when
 * fields are null or when a status blocks exchange. Several getters combine two fields, so the
 * value read is not always the value last set.
 */
package com.jalvelix.app.model.goods;

import java.io.Serializable;

public class WeiquwawaModel implements Serializable {
    private String id;
    private String uid;
    private String create_time;
    private String play_time;
    private String img;
    private String exchange_balance;
    private String exchange_price;
    private String exchange_integral;
    private String name;
    private String remark;
    private String pick_up_status;// 提货状态
    private String exchange_balance_status;// 0：不能兑换
    private String exchange_integral_status;// 0：不能兑换
    private String remarks;
    private String delivery_status;
    private String remoteUid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns play_time when it is non-null, else create_time; setTime writes only play_time.
     */
    public String getTime() {
        return null == play_time ? create_time : play_time;
    }

    public void setTime(String play_time) {
        this.play_time = play_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A status of "0" forces "0" before anything else; otherwise a null balance falls back to
     * exchange_price. For example, status "0" with balance "30" gives "0", while a null status, a
     * null balance and price "15" give "15".
     */
    public String getExchange_balance() {
        if("0".equals(exchange_balance_status))return "0";
        return null == exchange_balance ? getExchange_price() : exchange_balance;
    }

    public void setExchange_balance(String exchange_balance) {
        this.exchange_balance = exchange_balance;
    }

    public String getExchange_price() {
        return exchange_price;
    }

    public void setExchange_price(String exchange_price) {
        this.exchange_price = exchange_price;
    }

    public String getExchange_integral() {
        // Same "0" override as the balance, but with no price fallback, so a null integral stays
        // null.
        if("0".equals(exchange_integral_status))return "0";
        return exchange_integral;
    }

    public void setExchange_integral(String exchange_integral) {
        this.exchange_integral = exchange_integral;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPick_up_status() {
        return pick_up_status;
    }

    public void setPick_up_status(String pick_up_status) {
        this.pick_up_status = pick_up_status;
    }

    public String getRemoteUid() {
        // A null remoteUid is reported as "0", so callers always get a string.
        return null == remoteUid ? "0" : remoteUid;
    }

    public void setRemoteUid(String remoteUid) {
        this.remoteUid = remoteUid;
    }

    public String getContent() {
        // remarks takes precedence; delivery_status is returned only when remarks is null.
        return null == remarks ? delivery_status : remarks;
    }

    @Override
    public boolean equals(Object obj) {
        // Two models are equal when their ids match; a null id on obj throws NullPointerException,
        // and any object that is not a model falls back to identity.
        if (obj instanceof WeiquwawaModel) {
            return ((WeiquwawaModel) obj).getId().equals(getId());
        }
        return super.equals(obj);
    }
}

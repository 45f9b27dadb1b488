/*
 * Plain bean for one recharge option with a getter and setter per String field. The selected state
 * is a field of the item itself, so whoever changes the selection writes if_check on the items.
 */
package com.jalvelix.app.model;

/**
 * Recharge package shown in ChargeActivity's grid; if_check "1" marks the selected one.
 */
public class PayMethod {
    private String id;
    /**
     * price, coin and integral are text; they must be parsed before any arithmetic, and a null or
     * non-numeric value fails that parse.
     */
    private String price;
    private String coin;
    private String status;
    private String integral;
    private String msg;
    /**
     * give_gold_title and give_integral_title hold display text as received.
     */
    private String give_gold_title;
    private String give_integral_title;
    private String if_check;
    /**
     * msg1 to msg3 are three separate text slots, each with its own getter and setter, rather than
     * a list.
     */
    private String msg1;
    private String msg2;
    private String msg3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGive_gold_title() {
        return give_gold_title;
    }

    public void setGive_gold_title(String give_gold_title) {
        this.give_gold_title = give_gold_title;
    }

    public String getGive_integral_title() {
        return give_integral_title;
    }

    public void setGive_integral_title(String give_integral_title) {
        this.give_integral_title = give_integral_title;
    }

    public String getIf_check() {
        return if_check;
    }

    public void setIf_check(String if_check) {
        this.if_check = if_check;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public String getMsg3() {
        return msg3;
    }

    public void setMsg3(String msg3) {
        this.msg3 = msg3;
    }
}

/*
 * Plain bean for a recharge package: String fields with a getter and setter each and no logic. It
 * closely follows PayMethod but names its amounts money_num and diamond_num, and it has no
 * if_check, so selection is not stored on the object.
 */
package com.jalvelix.app.model;

/**
 * Recharge package, one tab of ChargeNewActivity.
 */
public class PayPackageModel {
    private String id;
    /**
     * money_num and diamond_num are text, so any sum or comparison needs a parse first, and null
     * or non-numeric values fail there.
     */
    private String money_num;
    private String diamond_num;
    private String status;
    private String integral;
    private String msg1;
    private String msg2;
    private String msg3;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney_num() {
        return money_num;
    }

    public void setMoney_num(String money_num) {
        this.money_num = money_num;
    }

    public String getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(String diamond_num) {
        this.diamond_num = diamond_num;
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

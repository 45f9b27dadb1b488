/*
 * Getter-only bean that Gson fills by reflection, with equals and hashCode overridden so
 * collections can detect repeated records.
 */
package com.jalvelix.app.model;

import android.text.TextUtils;

/**
 * Points exchange record from getIntegralExchangeList (Gson). Equal when every field matches,
 * so a page loaded twice adds nothing.
 */
public class IntegralGoodsMessage {
    private String goods_name;
    private String integral;
    private String create_time;
    private String status_title;
    private String goods_thumb;

    public String getGoods_name() {
        return goods_name;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus_title() {
        return status_title;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntegralGoodsMessage)) {
            return false;
        }
        IntegralGoodsMessage m = (IntegralGoodsMessage) o;
        // TextUtils.equals treats two nulls as equal, so records that lack the same fields still
        // match.
        return TextUtils.equals(goods_name, m.goods_name) && TextUtils.equals(integral, m.integral)
                && TextUtils.equals(create_time, m.create_time) && TextUtils.equals(status_title, m.status_title)
                && TextUtils.equals(goods_thumb, m.goods_thumb);
    }

    @Override
    public int hashCode() {
        // Hashes only two of the fields that equals compares, which keeps equal objects on equal
        // hashes; concatenation turns null into "null", so a null name with create_time "5" hashes
        // "null5" instead of throwing.
        return (goods_name + create_time).hashCode();
    }
}

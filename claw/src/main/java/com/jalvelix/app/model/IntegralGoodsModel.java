/*
 * Getter-only bean that Gson fills by reflection. Identity in collections rests on the id alone,
 * so two loads of the same goods with different prices still count as one.
 */
package com.jalvelix.app.model;

import android.text.TextUtils;
import java.util.List;

/**
 * Points goods from getIntegralGoodsList / getIntegralDetail (Gson). Equal when the ids match,
 * so a page loaded twice adds nothing.
 */
public class IntegralGoodsModel {
    private String id;
    private String goods_name;
    private String goods_thumb;
    private String goods_price;
    private String goods_integral;
    private String postage;
    private List<String> goods_photos;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public String getPostage() {
        return postage;
    }

    public List<String> getGoods_photos() {
        // Stays null when the JSON has no goods_photos key, so readers check for null before
        // iterating.
        return goods_photos;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects with null ids are equal, which matches hashCode returning 0 for a null id.
        return o instanceof IntegralGoodsModel && TextUtils.equals(id, ((IntegralGoodsModel) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

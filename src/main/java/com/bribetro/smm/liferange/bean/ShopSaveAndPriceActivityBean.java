/*
 * Read-only record that pairs two spec ids and their names with the price and stock count of that
 * combination. All fields have getters only.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** Stock and price of one spec combination. */
public class ShopSaveAndPriceActivityBean extends BaseBean implements Serializable {
    /**
     * spec1 and spec2 together pick the combination; the two names sit beside them for display.
     */
    private int spec1;
    private int spec2;
    private String spec1Name;
    private String spec2Name;
    private float specPrice;
    private int stocknum;

    public int getSpec1() {
        return spec1;
    }

    public int getSpec2() {
        return spec2;
    }

    public String getSpec1Name() {
        return spec1Name;
    }

    public String getSpec2Name() {
        return spec2Name;
    }

    public float getSpecPrice() {
        return specPrice;
    }

    public int getStocknum() {
        return stocknum;
    }
}

/*
 * Holds one product spec option: its name, its lowest price as a float and its stock count, with
 * plain accessors and no checks.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/**

 获取商品信息的规格
 *
 */
public class GoodInfoSelectCarBean  extends BaseBean implements Serializable {
    private String specName;
    private float minprice;
    /**
     * An int that defaults to 0, so an unset stock reads the same as a stock of 0.
     */
    private int stocknum;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public float getMinprice() {
        return minprice;
    }

    public void setMinprice(float minprice) {
        this.minprice = minprice;
    }

    public int getStocknum() {
        return stocknum;
    }

    public void setStocknum(int stocknum) {
        this.stocknum = stocknum;
    }
}

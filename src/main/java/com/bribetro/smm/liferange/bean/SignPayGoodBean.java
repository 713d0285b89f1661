/*
 * Holds a single-item purchase: buyer, shop and goods ids, the chosen spec pair, quantity, prices
 * and shipping details, all read-only through getters. totalprice and specPrice are separate
 * fields and nothing here derives one from the other. A caller needing the total reads totalprice
 * rather than multiplying specPrice by goodCount.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** Buy-now order data confirmed by the server. */
public class SignPayGoodBean extends BaseBean implements Serializable {
    private int userId;
    private int shopId;
    private int goodId;
    private int spec1;
    private int spec2;
    private int goodCount;
    private float totalprice;
    private String goodImg;
    private String goodName;
    private String headUrl;
    private String shopName;
    private String specName;
    private float specPrice;
    /**
     * ship is an int here, while ShopBeiZhuInfoBean keeps its delivery choice as a String, so
     * values passed between them need converting.
     */
    private int ship;
    private String shipaddress;
    private String shipName;
    private String shipphone;

    public int getUserId() {
        return userId;
    }

    public int getShopId() {
        return shopId;
    }

    public int getGoodId() {
        return goodId;
    }

    public int getSpec1() {
        return spec1;
    }

    public int getSpec2() {
        return spec2;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public float getTotalprice() {
        return totalprice;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSpecName() {
        return specName;
    }

    public float getSpecPrice() {
        return specPrice;
    }

    public int getShip() {
        return ship;
    }

    public String getShipaddress() {
        return shipaddress;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipphone() {
        return shipphone;
    }
}

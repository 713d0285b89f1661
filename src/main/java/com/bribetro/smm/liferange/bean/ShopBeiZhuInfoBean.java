/*
 * Holds one order's delivery choice, shop ids and buyer note as plain mutable fields. Each field
 * has a getter and a setter with no checks, so any value, null included, is stored as given.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** Delivery choice and remark of an order; shipType "1" = no delivery, "2" = delivery. */
public class ShopBeiZhuInfoBean extends BaseBean implements Serializable {
    /**
     * Kept as text, so comparisons must use the strings "1" and "2", not numbers; other values are
     * stored unchecked.
     */
    private String shipType;
    private String shopIds;
    private String remark;
    /**
     * The receiver fields are stored independently of shipType; nothing here clears them when
     * shipType is "1".
     */
    private String shipName;
    private String shipPhone;
    private String shipAddress;

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public String getShopIds() {
        return shopIds;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipPhone() {
        return shipPhone;
    }

    public void setShipPhone(String shipPhone) {
        this.shipPhone = shipPhone;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }
}

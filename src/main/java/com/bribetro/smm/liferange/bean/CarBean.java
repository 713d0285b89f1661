/*
 * Holds one shop's part of the cart: shop name, head image and id, a ship value, the delivery
 * name, phone and address, and its goods as GoodListBean items. There are no setters or
 * constructor, so fields are filled only by code that writes them directly. Being Serializable,
 * the object can travel in a Bundle or Intent extra.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** One shop of the shopping cart with its goods; totalPrice and list come only with the confirm answer. */
public class CarBean extends BaseBean implements Serializable {
    private String shopName;
    private String headUrl;
    private int shopId;
    private int ship;
    private String shipaddress;
    private String shipName;
    private String shipphone;
    private List<GoodListBean> goodList;
    /**
     * Plain string and float, read only through getters; they stay null and 0 when absent.
     */
    private String list;
    private float totalPrice;

    public String getShopName() {
        return shopName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getShopId() {
        return shopId;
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

    public List<GoodListBean> getGoodList() {
        return goodList;
    }

    public String getList() {
        return list;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    /**
     * Each item is Serializable as well, since serializing the goodList requires every element in
     * it to be serializable.
     */
    public static class GoodListBean extends BaseBean implements Serializable {
        private String goodName;
        private float minprice;
        private String goodImg;
        private int goodCarId;
        private int goodId;
        private int goodCount;
        private String specName;

        public String getGoodName() {
            return goodName;
        }

        public float getMinprice() {
            return minprice;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public int getGoodCarId() {
            return goodCarId;
        }

        public int getGoodId() {
            return goodId;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getSpecName() {
            return specName;
        }
    }
}

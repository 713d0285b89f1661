/*
 * Detail of one order: creation time, buyer nickname, number, float total, shop status, payment
 * way, delivery name, phone, remark and address, an int ship value and the goods list.
 * MyOrderDetailAdapter reads the goodlist entries to draw one row per good.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** Order detail; goodlist items have the keys of MyOrderListBean.ListBean. */
public class OrderDetailBean extends BaseBean implements Serializable {
    private String createTime;
    private String nickName;
    private String orderNo;
    private float totalPrice;
    private String shopStatus;
    private String payWay;
    private String shipName;
    private String shipphone;
    private String shipremark;
    private String shipaddress;
    private int ship;
    /**
     * MyOrderDetailAdapter treats a null list as empty.
     */
    private List<GoodlistBean> goodlist;

    public String getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipphone() {
        return shipphone;
    }

    public String getShipremark() {
        return shipremark;
    }

    public String getShipaddress() {
        return shipaddress;
    }

    public int getShip() {
        return ship;
    }

    public List<GoodlistBean> getGoodlist() {
        return goodlist;
    }

    /**
     * Read by MyOrderDetailAdapter for name, spec, image, price and count.
     */
    public static class GoodlistBean extends BaseBean implements Serializable {
        private String goodName;
        private String goodImg;
        private int goodCount;
        private String specName;
        /**
         * A float; because the adapter turns it into text by concatenation, whole amounts print
         * with a trailing ".0".
         */
        private float specprice;

        public String getGoodName() {
            return goodName;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getSpecName() {
            return specName;
        }

        public float getSpecprice() {
            return specprice;
        }
    }
}

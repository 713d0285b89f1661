/*
 * One order: shop name, id and head image, status, payment way, order number, evaluation flag, a
 * float total and the ordered goods as nested ListBean items, all read-only.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** One order of the order list with its goods. */
public class MyOrderListBean extends BaseBean implements Serializable {
    private String headUrl;
    /**
     * Status and the evaluation flag are strings, so they must be compared with equals, not ==.
     */
    private String orderStatus;
    private String shopName;
    private String payWay;
    private String orderNo;
    private String isevaluate;
    /**
     * Reads 0 when the order has no total set.
     */
    private float totalprice;
    private int shopId;
    private List<ListBean> list;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getIsevaluate() {
        return isevaluate;
    }

    public float getTotalprice() {
        return totalprice;
    }

    public int getShopId() {
        return shopId;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Has the same keys as OrderDetailBean.GoodlistBean but is a separate type, so values must be
     * copied to move between the two.
     */
    public static class ListBean extends BaseBean implements Serializable {
        private String goodName;
        private int goodCount;
        private String goodImg;
        private String specName;
        private float specprice;

        public String getGoodName() {
            return goodName;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getSpecName() {
            return specName;
        }

        public float getSpecprice() {
            return specprice;
        }
    }
}

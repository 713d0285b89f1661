/*
 * Read-only goods row for the buyer's category list: id, count, name, lowest price and image, each
 * exposed by a getter with no setters.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A goods row of a category as the buyer sees it. */
public class SmallTypeBean extends BaseBean implements Serializable {
    private int goodId;
    private int goodcount;
    private String goodName;
    private float minprice;
    private String goodImg;

    public int getGoodId() {
        return goodId;
    }

    public int getGoodcount() {
        return goodcount;
    }

    public String getGoodName() {
        return goodName;
    }

    public float getMinprice() {
        return minprice;
    }

    public String getGoodImg() {
        return goodImg;
    }
}

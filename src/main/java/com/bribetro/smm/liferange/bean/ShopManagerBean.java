/*
 * Holds a goods row shown to the shop owner: a read-only id, name, lowest price and image, plus
 * three boolean UI flags. The flags default to false and change only through their setters.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A goods row of the shop owner; select, setting and xia (off shelf) are local UI flags. */
public class ShopManagerBean extends BaseBean implements Serializable {
    private int goodId;
    private String goodName;
    /**
     * A float cannot hold most decimal prices exactly; for example, 0.1f is stored as about
     * 0.100000001, so format the value before display.
     */
    private float minprice;
    private String goodImg;
    private boolean select;
    private boolean setting;
    private boolean xia;

    public int getGoodId() {
        return goodId;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }

    public boolean isXia() {
        return xia;
    }

    public void setXia(boolean xia) {
        this.xia = xia;
    }
}

/*
 * One traffic package row: a read-only visit count and price, plus a style string and a select
 * flag that the UI sets.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A traffic package: visits bought for money; select is the local UI choice. */
public class StyLleBean extends BaseBean implements Serializable {
    private int liuliangcount;
    private float money;
    private String style;
    /**
     * Starts false and changes only through setSelect; clearing the flag on other packages is left
     * to the caller.
     */
    private boolean select;

    public int getLiuliangcount() {
        return liuliangcount;
    }

    public float getMoney() {
        return money;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

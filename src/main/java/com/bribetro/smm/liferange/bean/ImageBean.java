/*
 * Wraps a single shop image string behind a plain getter and setter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class ImageBean extends BaseBean implements Serializable {
    private String shopImg;

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }
}

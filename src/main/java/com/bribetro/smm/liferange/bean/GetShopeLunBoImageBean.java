/*
 * Wraps one shop banner image string, read and written only through its getter and setter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class GetShopeLunBoImageBean extends BaseBean implements Serializable {
    /**
     * shopBannerImg根据shopId获取商店轮播图
     */

    private String shopBannerImg;

    public String getShopBannerImg() {
        return shopBannerImg;
    }

    public void setShopBannerImg(String shopBannerImg) {
        this.shopBannerImg = shopBannerImg;
    }
}

/*
 * Groups start-screen banners; the outer class holds no fields, and the nested static ListBean
 * carries one image string.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** Start screen banners. */
public class StartBannerBean extends BaseBean implements Serializable {
    public static class ListBean extends BaseBean implements Serializable {
        private String shopBannerImg;

        public String getShopBannerImg() {
            return shopBannerImg;
        }
    }
}

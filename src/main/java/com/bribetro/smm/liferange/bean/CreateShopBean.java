/*
 * Pairs a ShopRenzhengDetailBean with a list of ImageBean photos; both are read-only and null
 * until filled.
 */
package com.bribetro.smm.liferange.bean;

import com.bribetro.smm.liferange.bean.sysmesgbean.ShopRenzhengDetailBean;

import java.io.Serializable;
import java.util.List;

/** Shop certification data and its photos. */
public class CreateShopBean extends BaseBean implements Serializable {
    private ShopRenzhengDetailBean shop;
    private List<ImageBean> imglist;

    public ShopRenzhengDetailBean getShop() {
        return shop;
    }

    public List<ImageBean> getImglist() {
        return imglist;
    }
}

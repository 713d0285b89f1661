/*
 * Describes one product's detail page: name, id, type id, price text, sale and cart counts,
 * description, main image, shop phone and id, IM id, a blacklist flag, and two image lists. The
 * detail and banner lists hold nested single-string beans, so each image is its own object. All
 * accessors store and return values as given, without checks. The nested classes implement
 * Serializable, so filled lists can be written together with the outer bean.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 * <p>
 * goodDetail
 */
public class GoodDetailBean extends BaseBean implements Serializable {

    private int carcount;
    /**
     * minprice is a String here but a float in GoodInfoSelectCarBean, so comparing or copying
     * prices between the two needs parsing.
     */
    private String minprice;
    private int salecount;
    private String goodName; //商品名称
    private String IMuuid;
    private int goodId;
    private int good_typeId;
    private String goodContent; //图文描述
    private String goodImg;
    private String telPhone;
    private int shopId;
    private boolean blacklistFlag; //黑名单标识

    public boolean isBlacklistFlag() {
        return blacklistFlag;
    }

    public void setBlacklistFlag(boolean blacklistFlag) {
        this.blacklistFlag = blacklistFlag;
    }

    /**
     * Returns the list held in the field, not a copy. It is null until setDetailImg runs.
     */
    public List<DetailImgBean> getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(List<DetailImgBean> detailImg) {
        this.detailImg = detailImg;
    }

    public List<GoodBannerImgBean> getGoodBannerImg() {
        return goodBannerImg;
    }

    public void setGoodBannerImg(List<GoodBannerImgBean> goodBannerImg) {
        this.goodBannerImg = goodBannerImg;
    }


    /**
     * These list fields share their names with the fields inside their element types. detailImg is
     * a list here and a single string inside each DetailImgBean, and goodBannerImg follows the
     * same pattern with GoodBannerImgBean.
     */
    private List<DetailImgBean> detailImg;
    private List<GoodBannerImgBean> goodBannerImg;

    public int getCarcount() {
        return carcount;
    }

    public void setCarcount(int carcount) {
        this.carcount = carcount;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getGood_typeId() {
        return good_typeId;
    }

    public void setGood_typeId(int good_typeId) {
        this.good_typeId = good_typeId;
    }

    public String getGoodContent() {
        return goodContent;
    }

    public void setGoodContent(String goodContent) {
        this.goodContent = goodContent;
    }


    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }


    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public int getSalecount() {
        return salecount;
    }

    public void setSalecount(int salecount) {
        this.salecount = salecount;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getIMuuid() {
        return IMuuid;
    }

    public void setIMuuid(String IMuuid) {
        this.IMuuid = IMuuid;
    }


    /**
     * Each element carries one detailImg string, and static nesting lets it be created without an
     * outer GoodDetailBean.
     */
    public static class DetailImgBean extends BaseBean implements Serializable {
        private String detailImg;

        public String getDetailImg() {
            return detailImg;
        }

        public void setDetailImg(String detailImg) {
            this.detailImg = detailImg;
        }
    }

    public static class GoodBannerImgBean extends BaseBean implements Serializable {
        private String goodBannerImg;

        public String getGoodBannerImg() {
            return goodBannerImg;
        }

        public void setGoodBannerImg(String goodBannerImg) {
            this.goodBannerImg = goodBannerImg;
        }
    }
}

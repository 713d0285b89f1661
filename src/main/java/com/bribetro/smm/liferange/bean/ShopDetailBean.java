/*
 * Carries the read-only data of a shop page: counters, owner and contact fields, the newest review
 * as one nested object, and a list of banner entries. Every field has only a getter, so nothing in
 * these classes changes a value once it is set. Both nested classes are static and Serializable,
 * so the whole object graph can be serialized along with the outer bean. pinglun and
 * shopBannerList are returned as stored. Callers get null when nothing was set, and they share the
 * same list instance.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** Shop page data with the latest review and the banner images. */
public class ShopDetailBean extends BaseBean implements Serializable {
    private int browsecount;
    private int clickTotalNum;
    private int trading;
    private int allcount;
    /**
     * isShopFlag is an int, while isRenZheng is a String, so checks against them differ in form: a
     * numeric compare for one, string equals for the other.
     */
    private int isShopFlag;
    private String isRenZheng;
    private String headUrl;
    private String shopAddress;
    private String shopContent;
    private int shopId;
    private String shopLocal;
    private String shopName;
    private String shopTypeName;
    private String kefuPhone;
    private String userMessage;
    private int userId;
    private int chengjiaoliang;
    private String IMuuid;
    private boolean blacklistFlag;
    private boolean frident;
    private PinglunBean pinglun;
    /**
     * getShopBannerList hands out this list itself, so changes a caller makes to it show up in
     * this bean.
     */
    private List<ShopBannerListBean> shopBannerList;

    public int getBrowsecount() {
        return browsecount;
    }

    public int getClickTotalNum() {
        return clickTotalNum;
    }

    public int getTrading() {
        return trading;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getIsShopFlag() {
        return isShopFlag;
    }

    public String getIsRenZheng() {
        return isRenZheng;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopContent() {
        return shopContent;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopLocal() {
        return shopLocal;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public int getUserId() {
        return userId;
    }

    public int getChengjiaoliang() {
        return chengjiaoliang;
    }

    public String getIMuuid() {
        return IMuuid;
    }

    public boolean isBlacklistFlag() {
        return blacklistFlag;
    }

    public boolean isFrident() {
        return frident;
    }

    public PinglunBean getPinglun() {
        return pinglun;
    }

    public List<ShopBannerListBean> getShopBannerList() {
        return shopBannerList;
    }

    /**
     * Holds only the newest review, as one object rather than a list; its star is an int, unlike
     * the float star in UserCommendBean.
     */
    public static class PinglunBean extends BaseBean implements Serializable {
        private String evaluateContent;
        private String evaluateDate;
        private String headUrl;
        private String nickName;
        private int star;

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public String getEvaluateDate() {
            return evaluateDate;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getStar() {
            return star;
        }
    }

    /**
     * Wraps one banner image string per entry of the banner list.
     */
    public static class ShopBannerListBean extends BaseBean implements Serializable {
        private String shopBannerImg;

        public String getShopBannerImg() {
            return shopBannerImg;
        }
    }
}

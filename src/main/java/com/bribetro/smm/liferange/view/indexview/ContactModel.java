/*
 * Serializable record for one contact row, read by ContactAdapter for display and by
 * ContactComparator for ordering.
 */
package com.bribetro.smm.liferange.view.indexview;

import com.bribetro.smm.liferange.bean.BaseBean;

import java.io.Serializable;

/**
 * 联系人实体类
 */
public class ContactModel extends BaseBean implements Serializable {

    private String IMname;

    /**
     * ContactAdapter compares this with "1" to show the VIP icon, calling equals on it, so it must
     * not be null there.
     */
    private String isShopFlag;

    /**
     * Shown instead of IMname when not empty, and used as the letter avatar text when headUrl is
     * null.
     */
    private String beizhu;

    /**
     * Null selects the letter avatar; any other value is loaded into the round image view with
     * Glide.
     */
    private String headUrl;

    private String IMuuid;

    private int isRenZheng;
    //首字母
    private String sortLetters;

    private int friendUserId;

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getIMname() {
        return IMname;
    }

    public void setIMname(String IMname) {
        this.IMname = IMname;
    }

    public String getIsShopFlag() {
        return isShopFlag;
    }

    public void setIsShopFlag(String isShopFlag) {
        this.isShopFlag = isShopFlag;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public int getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(int isRenZheng) {
        this.isRenZheng = isRenZheng;
    }


    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIMuuid() {
        return IMuuid;
    }

    public void setIMuuid(String IMuuid) {
        this.IMuuid = IMuuid;
    }

    /**
     * Must be non-empty, because the adapter reads its first char for group headers;
     * ContactComparator gives "@" and "#" fixed places at the ends.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }


}

/*
 * Carries one entry's values: poster and shop details, several flags of mixed types, and three
 * lists for clicks, pictures and replies, all exposed through getters and setters with no logic.
 * The lists are held by reference: a setter stores the list it is given and the getter returns
 * that same object, so changes a caller makes through either side show up in the bean. PicBean is
 * a nested serializable holder for a single string, imgss, and is the element type of pic.
 */
package com.bribetro.smm.liferange.bean.homeranger;

import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ClickBean;

import java.io.Serializable;
import java.util.List;

public class HomeRangeBean extends BaseBean implements Serializable {
    /**
     * Flag-like state comes in three forms, boolean here and for isFriend, int for ismine and
     * String for isShopFlag and isRenZheng, so each must be tested in its own way; an unset one
     * reads false, 0 or null.
     */
    private boolean blacklistFlag;
    private boolean isFriend;
    private int frienduserId;
    private String headUrl;
    private int lifeMessageId;
    private String lifeMessageTime;
    private int ismine;
    private String lifeMessageType;
    private String isShopFlag;
    private String isRenZheng;
    /**
     * juli is kept as text, so any numeric comparison or sorting on it needs parsing elsewhere.
     */
    private String juli;
    private int shopId;
    private String shopName;
    private String shopTypeName;
    private String IMuuid;
    private String sex;
    private String thumbnail;
    private String lifeMessageContent;
    private String nickName;
    private String signature;
    /**
     * All three lists stay null until set, so readers must check for null before iterating an
     * entry that came without clicks, pictures or replies.
     */
    private List<ClickBean> clickList;
    private List<PicBean> pic;
    public String getLifeMessageContent() {
        return lifeMessageContent;
    }
    public void setLifeMessageContent(String lifeMessageContent) {
        this.lifeMessageContent = lifeMessageContent;
    }


    /**
     * Declared after the first accessors; field order in a Java class body does not affect which
     * methods can use it.
     */
    private List<EvaluationReply> pinglunlist;
    public boolean isBlacklistFlag() {
        return blacklistFlag;
    }

    public void setBlacklistFlag(boolean blacklistFlag) {
        this.blacklistFlag = blacklistFlag;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * The boolean pair is isFriend and setFriend, with the setter dropping the is prefix of the
     * field name.
     */
    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public int getFrienduserId() {
        return frienduserId;
    }

    public void setFrienduserId(int frienduserId) {
        this.frienduserId = frienduserId;
    }


    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getIsShopFlag() {
        return isShopFlag;
    }

    public void setIsShopFlag(String isShopFlag) {
        this.isShopFlag = isShopFlag;
    }

    public String getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(String isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getLifeMessageId() {
        return lifeMessageId;
    }

    public void setLifeMessageId(int lifeMessageId) {
        this.lifeMessageId = lifeMessageId;
    }

    public String getLifeMessageTime() {
        return lifeMessageTime;
    }

    public void setLifeMessageTime(String lifeMessageTime) {
        this.lifeMessageTime = lifeMessageTime;
    }

    public int getIsmine() {
        return ismine;
    }

    public void setIsmine(int ismine) {
        this.ismine = ismine;
    }

    public String getLifeMessageType() {
        return lifeMessageType;
    }

    public void setLifeMessageType(String lifeMessageType) {
        this.lifeMessageType = lifeMessageType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIMuuid() {
        return IMuuid;
    }

    public void setIMuuid(String IMuuid) {
        this.IMuuid = IMuuid;
    }

    public List<ClickBean> getClickList() {
        return clickList;
    }

    public void setClickList(List<ClickBean> clickList) {
        this.clickList = clickList;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public List<EvaluationReply> getPinglunlist() {
        return pinglunlist;
    }

    public void setPinglunlist(List<EvaluationReply> pinglunlist) {
        this.pinglunlist = pinglunlist;
    }


    /**
     * Being a static nested class, PicBean needs no enclosing HomeRangeBean instance, so it can be
     * created and serialized on its own.
     */
    public static class PicBean extends BaseBean implements Serializable {

        /**
         * imgss : huodong/432_1522489113842.png
         */
        private String imgss;

        public String getImgss() {
            return imgss;
        }

        public void setImgss(String imgss) {
            this.imgss = imgss;
        }
    }

}

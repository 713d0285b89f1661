/*
 * Holds one record for the first page's mixed list of people and shops: user identity, shop name
 * and type, info type, distance, friend and blacklist flags, and a photo album list. Each getter
 * and setter touches only its own private field and stores or returns the value unchanged, with no
 * checks, so any rule linking fields is left to the caller. The class extends BaseBean and is
 * Serializable. A non-empty userpics list can be written by Java serialization only if its
 * UserXaingCeBean elements are serializable as well.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 第一个页面的人和商家信息
 *
 */

public class FirstPageShopOrUserBean extends BaseBean implements Serializable {

    private String createTime;
    private String sex;
    private String shopTypeName;
    /**
     * Flags such as isShopFlag, flag and select are kept as raw strings and stay null until set.
     * Nothing here limits them to known values, so a test written as
     * "Y".equals(bean.getIsShopFlag()) still works when the value is missing.
     */
    private String isShopFlag;
    /**
     * juli is stored as text and distance as an int, and no code here derives one from the other,
     * so setting one leaves the other unchanged.
     */
    private String juli;
    private String content;
    private int subinfoTypeId;
    private boolean isFriend;
    /**
     * Unset int fields such as distance, userId and ismine read as 0, which cannot be told apart
     * from a real zero.
     */
    private int distance;
    private int infoTypeId;
    private String shopName;
    private int userId;
    private String userMessage;
    private String infoTypeName;
    private String headUrl;
    private int ismine;
    private String signature;
    private String IMuuid;
    private String flag;
    private String select;
    /**
     * Stored as a String here but as an int in FridentInfoBean, so moving the value between the
     * two beans needs an explicit conversion.
     */
    private String isRenZheng; //是否认证用户 Y：已认证
    private boolean blacklistFlag; //黑名单标识

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this bean. It is null until setUserpics is called.
     */
    public List<UserXaingCeBean> getUserpics() {
        return userpics;
    }

    public void setUserpics(List<UserXaingCeBean> userpics) {
        this.userpics = userpics;
    }

    private List<UserXaingCeBean> userpics; //相册列表

    public boolean isBlacklistFlag() {
        return blacklistFlag;
    }

    public void setBlacklistFlag(boolean blacklistFlag) {
        this.blacklistFlag = blacklistFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(String isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSubinfoTypeId() {
        return subinfoTypeId;
    }

    public void setSubinfoTypeId(int subinfoTypeId) {
        this.subinfoTypeId = subinfoTypeId;
    }

    /**
     * Named isIsFriend so that, under JavaBeans naming, the pair isIsFriend/setIsFriend describes
     * a property called isFriend, matching the field. Renaming either method changes the property
     * name that reflection-based tools see.
     */
    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIsmine() {
        return ismine;
    }

    public void setIsmine(int ismine) {
        this.ismine = ismine;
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


    /**
     * Prints createTime through IMuuid in declaration order and leaves out flag, select,
     * isRenZheng, blacklistFlag and userpics. Null strings print inside the quotes, so a fresh
     * instance begins FirstPageShopOrUserBean{createTime='null', sex='null' and shows
     * subinfoTypeId=0 and isFriend=false.
     */
    @Override
    public String toString() {
        return "FirstPageShopOrUserBean{" +
                "createTime='" + createTime + '\'' +
                ", sex='" + sex + '\'' +
                ", shopTypeName='" + shopTypeName + '\'' +
                ", isShopFlag='" + isShopFlag + '\'' +
                ", juli='" + juli + '\'' +
                ", content='" + content + '\'' +
                ", subinfoTypeId=" + subinfoTypeId +
                ", isFriend=" + isFriend +
                ", distance=" + distance +
                ", infoTypeId=" + infoTypeId +
                ", shopName='" + shopName + '\'' +
                ", userId=" + userId +
                ", userMessage='" + userMessage + '\'' +
                ", infoTypeName='" + infoTypeName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", ismine=" + ismine +
                ", signature='" + signature + '\'' +
                ", IMuuid='" + IMuuid + '\'' +
                '}';
    }
}

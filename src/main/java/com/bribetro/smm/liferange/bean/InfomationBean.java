/*
 * Holds one entry of an information list: post text and counts, author and shop details, location,
 * type ids and names, select, top and blacklist flags, and an album list. Each field sits behind a
 * plain getter and setter that store and return the value unchanged, and no method relates one
 * field to another. It shares every field of FirstPageShopOrUserBean except subinfoTypeId. It also
 * adds ifTop, liulancount, usermessage_id, latitude, longitude, nickName, shopId and shopTypeId,
 * so converting between the two must handle the fields only one of them has.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field makes instances serialized before the change fail to
 * deserialize with InvalidClassException.
 */
public class InfomationBean extends BaseBean implements Serializable {


    /**
     * ifTop is a String flag stored as received; this bean does not order or filter entries by it.
     */
    private String ifTop;
    private String content;
    private String createTime;
    private int liulancount;
    /**
     * Coordinates are strings, so a caller doing distance math must parse them and handle null
     * when they were never set.
     */
    private String latitude;
    private String longitude;
    private int usermessage_id;
    private String signature;
    private int userId;
    private int shopTypeId;
    private int infoTypeId;
    /**
     * The setter accepts any string or null, so a test like "Y".equals(getSelect()) treats both
     * null and unknown values as not selected.
     */
    private String select; //Y：选中  N：未选中
    private int ismine;
    /**
     * distance (int) and juli (String) are set independently, and nothing here derives one from
     * the other or keeps them equal.
     */
    private int distance;
    private String nickName;
    private String headUrl;
    /**
     * Defaults to false. The accessor pair isIsFriend/setIsFriend gives the JavaBeans property
     * name isFriend.
     */
    private boolean isFriend;
    private String juli; //距离
    private String isRenZheng; //是否认证用户 Y：已认证
    private String isShopFlag; //是否是商家账号 Y:已认证的商家账号 N：不是商家账号
    private String shopTypeName; //商家分类型名称
    private String sex;
    private int shopId;
    private String userMessage;
    private String infoTypeName;
    private String IMuuid;
    private String shopName;
    private String flag;
    private boolean blacklistFlag; //黑名单标识

    /**
     * Returns the stored list itself, so changes made through it alter this bean. It is null until
     * setUserpics is called.
     */
    public List<UserXaingCeBean> getUserpics() {
        return userpics;
    }

    public void setUserpics(List<UserXaingCeBean> userpics) {
        this.userpics = userpics;
    }

    private List<UserXaingCeBean> userpics; //相册数组

    public int getUsermessage_id() {
        return usermessage_id;
    }

    public void setUsermessage_id(int usermessage_id) {
        this.usermessage_id = usermessage_id;
    }

    public int getLiulancount() {
        return liulancount;
    }

    public void setLiulancount(int liulancount) {
        this.liulancount = liulancount;
    }

    public String getIfTop() {
        return ifTop;
    }

    public void setIfTop(String ifTop) {
        this.ifTop = ifTop;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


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

    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The shopId and ismine accessors are interleaved: getShopId, setIsmine, getIsmine, then
     * setShopId. Each touches only its own field, so the order has no effect.
     */
    public int getShopId() {
        return shopId;
    }

    public void setIsmine(int ismine) {
        this.ismine = ismine;
    }

    public int getIsmine() {
        return ismine;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

}

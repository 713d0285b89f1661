/*
 * Carries one record of shop-related values as plain fields, each read and written through its own
 * getter and setter pair with no logic between them. Nothing is checked or converted on the way
 * in, so whatever a caller or a deserializer hands in is exactly what later reads return. Because
 * it implements Serializable and extends BaseBean, an instance can move through Java serialization
 * as one object, as long as the inherited state also serializes.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/**
 * Number fields start at 0 and text fields at null until a setter runs, so a freshly built
 * instance reports shopId 0 and shopName null.
 */
public class  WantOpenShopBean extends BaseBean implements Serializable{

    private int canclickNum;
    private int clickTotalNum;
    /**
     * These three flags are kept as strings rather than booleans, so callers compare text values
     * and an unset flag shows up as null, not false.
     */
    private String flag;
    private String iftop;
    private String isRenZheng;
    private String kefuPhone;
    /**
     * Latitude and longitude are stored as text; no parsing happens here, so a malformed
     * coordinate only fails in whatever code later turns it into a number.
     */
    private String latitude;
    /**
     * lifeCoin and nolifeCoin are separate int counts that are never combined or checked against
     * each other in this class.
     */
    private int lifeCoin;
    private String longitude;
    private int nolifeCoin;
    private String peopleName;
    private String shopAddress;
    private String shopContent;
    private int shopId;
    private String shopLocal;
    private String shopName;
    private int shopTypeId;
    private String shopTypeName;
    private int shopbrowsecount;
    private int subshopTypeId;
    private String telPhone;
    private int trading;
    private int userId;

    /**
     * Like every accessor below, this returns the field directly and the paired setter overwrites
     * it without range checks, so a negative count such as -3 is stored as given.
     */
    public int getCanclickNum() {
        return canclickNum;
    }

    public void setCanclickNum(int canclickNum) {
        this.canclickNum = canclickNum;
    }

    public int getClickTotalNum() {
        return clickTotalNum;
    }

    public void setClickTotalNum(int clickTotalNum) {
        this.clickTotalNum = clickTotalNum;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIftop() {
        return iftop;
    }

    public void setIftop(String iftop) {
        this.iftop = iftop;
    }

    public String getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(String isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public void setKefuPhone(String kefuPhone) {
        this.kefuPhone = kefuPhone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLifeCoin() {
        return lifeCoin;
    }

    public void setLifeCoin(int lifeCoin) {
        this.lifeCoin = lifeCoin;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getNolifeCoin() {
        return nolifeCoin;
    }

    public void setNolifeCoin(int nolifeCoin) {
        this.nolifeCoin = nolifeCoin;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopContent() {
        return shopContent;
    }

    public void setShopContent(String shopContent) {
        this.shopContent = shopContent;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopLocal() {
        return shopLocal;
    }

    public void setShopLocal(String shopLocal) {
        this.shopLocal = shopLocal;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public int getShopbrowsecount() {
        return shopbrowsecount;
    }

    public void setShopbrowsecount(int shopbrowsecount) {
        this.shopbrowsecount = shopbrowsecount;
    }

    public int getSubshopTypeId() {
        return subshopTypeId;
    }

    public void setSubshopTypeId(int subshopTypeId) {
        this.subshopTypeId = subshopTypeId;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public int getTrading() {
        return trading;
    }

    public void setTrading(int trading) {
        this.trading = trading;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}

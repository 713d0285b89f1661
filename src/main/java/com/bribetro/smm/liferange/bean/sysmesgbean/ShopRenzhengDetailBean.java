/*
 * Serializable record, extending BaseBean, for one shop's details: id, name, type name, address,
 * location text, coordinates, contact name, phone, an isRenZheng marker and an infoTypeId. Every
 * field has a plain getter and setter with no checks, so values come back exactly as they were
 * set. String fields start as null and int fields start as 0.
 */
package com.bribetro.smm.liferange.bean.sysmesgbean;

import com.bribetro.smm.liferange.bean.BaseBean;

import java.io.Serializable;

public class ShopRenzhengDetailBean extends BaseBean implements Serializable {
    private int infoTypeId;
    /**
     * isRenZheng is a String rather than a boolean, so callers compare its stored text as given.
     */
    private String isRenZheng;
    /**
     * Latitude and longitude are kept as strings, with no parsing or range check in this class.
     */
    private String latitude;
    private String longitude;
    private String peopleName;
    private String shopAddress;
    private int shopId;
    private String shopLocal;
    private String shopName;
    private String shopTypeName;

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public int getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public String getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(String isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * telPhone is declared after the accessors but is a plain String field like the others, null
     * until setTelPhone is called.
     */
    private String telPhone;
}

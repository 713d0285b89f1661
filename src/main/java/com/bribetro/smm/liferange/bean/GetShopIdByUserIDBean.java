/*
 * Holds the shop record looked up by user id: shop id, type and subtype ids, owner name, address,
 * location text, coordinates, phone, type name and a verification flag. Each field has a plain
 * getter and setter with no conversion or checks, so values come back exactly as stored.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/**
 * 获取商店的根据的用户id
 */

public class GetShopIdByUserIDBean extends BaseBean implements Serializable{

    private String isRenZheng;
    /**
     * Latitude and longitude are strings, so any numeric use needs parsing by the caller. For
     * example, Double.parseDouble throws NullPointerException when the field was never set and
     * NumberFormatException on non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String peopleName;
    private String shopAddress;
    /**
     * shopId, shopTypeId, subshopTypeId and userId are ints that read 0 until set, so 0 can mean
     * either an unset field or a real id of 0.
     */
    private int shopId;
    private int shopTypeId;
    private int subshopTypeId;
    private int userId;
    /**
     * shopLocal and shopAddress are separate fields, and nothing here keeps them consistent with
     * each other or with the coordinates.
     */
    private String shopLocal; //商店的位置
    private String shopName; //商店名称
    private String telPhone; //商店电话
    private String shopTypeName; //商店类型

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

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public int getSubshopTypeId() {
        return subshopTypeId;
    }

    public void setSubshopTypeId(int subshopTypeId) {
        this.subshopTypeId = subshopTypeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }
}

/*
 * Holds one entry that has both user fields (sex, userId, realage, signature, userpics) and shop
 * fields (shopId, shopName, shopTypeName), along with coordinates, a juli string and friend and
 * blacklist flags. The class has no logic, so nothing here ties the shop fields to the user fields
 * or picks which of them apply. NearByShopAndUserMapBean keeps a list of these entries.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

public class NearByShopOrUserBean extends BaseBean implements Serializable {

    /**
     * sex : 2
     * juli : 2341.038m
     * infoTypeName : 招聘求职
     * userId : 10
     * isShopFlag : 3
     * shopId : 0
     * isRenZheng : 3
     * friendUserId : 3
     */

    private String sex;
    private String headUrl;
    /**
     * Coordinates are Strings here but doubles in LocationBean, so callers parse them before doing
     * any math, and null or malformed text fails at that parse.
     */
    private String longitude;
    /**
     * Kept as text; the sample "2341.038m" ends in a unit letter, so Double.parseDouble on it
     * throws NumberFormatException unless the suffix is stripped first.
     */
    private String juli;
    private String infoTypeName;
    private String latitude;
    private String flag;
    private String shopName;
    private String shopTypeName;
    private String isShopFlag;
    /**
     * shopId, userId and realage are int and read 0 when absent.
     */
    private int shopId;
    private String isRenZheng;
    private int userId;
    /**
     * The accessors are isFriend and setFriend, so JavaBeans tools name this property friend,
     * while field-based mapping uses isFriend.
     */
    private boolean isFriend;
    private String IMuuid;
    /**
     * Defaults to false when absent.
     */
    private boolean blacklistFlag;
    private int realage;
    private List<UserXaingCeBean> userpics;
    /**
     * ismine is an int, not a boolean, so callers compare it with numbers.
     */
    private int ismine;
    private String signature;

    public int getRealage() {
        return realage;
    }

    public void setRealage(int realage) {
        this.realage = realage;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<UserXaingCeBean> getUserpics() {
        return userpics;
    }

    public void setUserpics(List<UserXaingCeBean> userpics) {
        this.userpics = userpics;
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

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this qualifier.
     */
    public void setFriend(boolean friend) {
        isFriend = friend;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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
}

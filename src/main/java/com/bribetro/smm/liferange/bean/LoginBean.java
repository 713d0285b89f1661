/*
 * Holds one user's account fields: ids, profile text, several openid strings, codes, two pwd
 * strings and two coin balances. Every field is private with exactly one getter and one setter, so
 * the bean keeps no rule between fields and accepts any value, including null strings and zero
 * ids. It repeats many MineBean fields, but lifeCoin and nolifeCoin swap float and double between
 * the two classes, so copying one bean into the other widens one balance and narrows the other.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class LoginBean extends BaseBean implements Serializable{

    /**
     * sex : 1
     * isShopFlag : 3
     * shopId : 10
     * suofanglevel : 1---缩放等级
     * createUserTime : 2017-07-06 17:48:50
     * userId : 15
     * wxopenid :
     * lifeCoin : 58.02
     * aliopenid :
     */

    private String iMuuid;
    private String telphone;
    private String sex;
    private String signature;
    private String nickName;
    private String jiguangopenid;
    private String isShopFlag;
    /**
     * The accessors are getQRcode and setQRcode, so a mapper that works by field name uses qRcode
     * while one that works by accessor name sees QRcode.
     */
    private String qRcode;
    private String authCode;
    /**
     * The int fields shopId, suofanglevel and userId read 0 when input omits them, which looks the
     * same as an explicit 0.
     */
    private int shopId;
    private int suofanglevel;
    private String createUserTime;
    private int userId;
    private String headUrl;
    private String wxopenid;
    /**
     * A float keeps about seven significant digits, so a balance such as 58.02 is stored as the
     * nearest float, not as an exact decimal.
     */
    private float lifeCoin;
    private String aliopenid;

    /**
     * A double here, while MineBean declares the same-named value as a float.
     */
    private double nolifeCoin;
    private String aliName;
    /**
     * nikeName is separate from nickName and has its own accessors, so setting one leaves the
     * other unchanged.
     */
    private String nikeName;
    private String lifepwd;
    private String loginpwd;
    private String videoChatPath;
    private String referralCode;

    public String getVideoChatPath() {
        return videoChatPath;
    }

    public void setVideoChatPath(String videoChatPath) {
        this.videoChatPath = videoChatPath;
    }

    public int getSuofanglevel() {
        return suofanglevel;
    }

    public void setSuofanglevel(int suofanglevel) {
        this.suofanglevel = suofanglevel;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getAliopenid() {
        return aliopenid;
    }

    public void setAliopenid(String aliopenid) {
        this.aliopenid = aliopenid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getCreateUserTime() {
        return createUserTime;
    }

    public void setCreateUserTime(String createUserTime) {
        this.createUserTime = createUserTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * The field is iMuuid, but accessor-based tools derive the property name IMuuid from
     * getIMuuid, since its first two letters are uppercase.
     */
    public String getIMuuid() {
        return iMuuid;
    }

    public void setIMuuid(String iMuuid) {
        this.iMuuid = iMuuid;
    }

    public String getIsShopFlag() {
        return isShopFlag;
    }

    public void setIsShopFlag(String isShopFlag) {
        this.isShopFlag = isShopFlag;
    }

    public String getJiguangopenid() {
        return jiguangopenid;
    }

    public void setJiguangopenid(String jiguangopenid) {
        this.jiguangopenid = jiguangopenid;
    }

    /**
     * Returns the float as stored; widening it to double shows the rounding, for example 58.02f
     * becomes 58.02000045776367.
     */
    public float getLifeCoin() {
        return lifeCoin;
    }

    public void setLifeCoin(float lifeCoin) {
        this.lifeCoin = lifeCoin;
    }

    public String getLifepwd() {
        return lifepwd;
    }

    public void setLifepwd(String lifepwd) {
        this.lifepwd = lifepwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public double getNolifeCoin() {
        return nolifeCoin;
    }

    public void setNolifeCoin(double nolifeCoin) {
        this.nolifeCoin = nolifeCoin;
    }

    public String getQRcode() {
        return qRcode;
    }

    public void setQRcode(String qRcode) {
        this.qRcode = qRcode;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }
}

/*
 * Holds one user's profile fields, two balances and a list of UserXaingCeBean entries. It repeats
 * most LoginBean fields and adds flag, realage, briday, isrenzheng and the list. Every field has
 * only a getter and a setter, so nothing keeps related fields consistent. lifeCoin is a double and
 * nolifeCoin a float here, the reverse of LoginBean, so moving values between the two beans widens
 * one balance and narrows the other. Getters return stored references, so the list is shared with
 * whoever reads it.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

public class MineBean extends BaseBean implements Serializable {
    /**
     * userId : 3
     * sex : 2
     * createUserTime : 2017-06-06 17:36:44
     * lifepwd :
     * isShopFlag : 3
     * nolifeCoin : 0.0
     * shopId : 0
     */

    private String flag;
    /**
     * userId, shopId and realage are int and read 0 when absent; the sample's shopId of 0
     * therefore looks the same as an unset one.
     */
    private int userId;
    private String iMuuid;
    private String sex;
    private String telphone;
    private String qRcode;
    private String signature;
    private String createUserTime;
    private String lifepwd;
    private String nickName;
    private String jiguangopenid;
    private String isShopFlag;
    private String authCode;
    private String headUrl;
    private int shopId;

    /**
     * A double here but a float in LoginBean, so assigning this value there needs a narrowing cast
     * that can drop digits.
     */
    private double lifeCoin;
    private String aliName;
    private String aliopenid;
    private String wxopenid;
    /**
     * Stored as given; nothing here computes it from briday, so the two can disagree if they are
     * set separately.
     */
    private int realage;
    private String briday;
    /**
     * Kept as text, so callers compare it by string value and handle null.
     */
    private String isrenzheng;
    private String nikeName;
    /**
     * A float keeps about seven significant digits, so larger balances lose cents: 123456.78f is
     * stored as 123456.78125.
     */
    private float nolifeCoin;
    private String referralCode;
    private List<UserXaingCeBean> list;

    /**
     * Returns the live list, not a copy, so changes through it alter this bean; it is null until
     * it is set.
     */
    public List<UserXaingCeBean> getList() {
        return list;
    }

    public void setList(List<UserXaingCeBean> list) {
        this.list = list;
    }

    public String getIsrenzheng() {
        return isrenzheng;
    }

    public void setIsrenzheng(String isrenzheng) {
        this.isrenzheng = isrenzheng;
    }

    public String getBriday() {
        return briday;
    }

    public void setBriday(String briday) {
        this.briday = briday;
    }

    public int getRealage() {
        return realage;
    }

    public void setRealage(int realage) {
        this.realage = realage;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String Flag) {
        this.flag = Flag;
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
     * Accessor-based tools derive the property IMuuid from getIMuuid, while the field is iMuuid.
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

    public double getLifeCoin() {
        return lifeCoin;
    }

    public void setLifeCoin(double lifeCoin) {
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

    public float getNolifeCoin() {
        return nolifeCoin;
    }

    public void setNolifeCoin(float nolifeCoin) {
        this.nolifeCoin = nolifeCoin;
    }

    /**
     * The property derived from getQRcode is QRcode, while the field is qRcode.
     */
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

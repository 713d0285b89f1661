/*
 * Carries a friend's profile: remark, IM name and id, nickname, avatar, signature, sex, age, shop
 * flags and ids, verification, a browse-record flag, and a list of album pictures. Fields are read
 * and written only through plain accessors with no checks. The nested LifeMessagePicBean gives
 * each album entry its own object holding one image string. Both classes extend BaseBean and
 * implement Serializable, so a bean with a filled picture list can be written whole by Java
 * serialization.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

public class FridentInfoBean extends BaseBean implements Serializable {
    private String beizhu; //备注
    private String IMname;
    private String nickName;
    private String IMuuid;
    private String headUrl;
    private String signature; //个性签名
    private List<LifeMessagePicBean> lifeMessagePic; //相册列表
    private String addFlag;
    private String flag;
    private String select;
    /**
     * An int here, while FirstPageShopOrUserBean, InfomationBean, GetShopIdByUserIDBean and
     * InitShopBean keep isRenZheng as a String, so code sharing the value across them must convert
     * it.
     */
    private int isRenZheng;  //是否认证用户
    private String sex; //性别
    /**
     * Defaults to 0 until set, so a missing age reads the same as an age of zero.
     */
    private int realage; //年龄
    private String isShopFlag; //是否是商家账号 Y:已认证的商家账号 N：不是商家账号
    private int friendUserId; //好友ID
    private String isFlag; //是否是浏览记录 Y:浏览记录

    public int getRealage() {
        return realage;
    }

    public void setRealage(int realage) {
        this.realage = realage;
    }

    /**
     * Backed by the shopId field declared below these accessors; where a field sits in a Java
     * class has no effect on access.
     */
    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    private int shopId;//商店id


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

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsShopFlag() {
        return isShopFlag;
    }

    public void setIsShopFlag(String isShopFlag) {
        this.isShopFlag = isShopFlag;
    }

    public int getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(int isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
    }

    public String getIMname() {
        return IMname;
    }

    public void setIMname(String IMname) {
        this.IMname = IMname;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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
     * Returns the stored list reference, so changes made through it are seen by the bean. It is
     * null when no list was set.
     */
    public List<LifeMessagePicBean> getLifeMessagePic() {
        return lifeMessagePic;
    }

    public void setLifeMessagePic(List<LifeMessagePicBean> lifeMessagePic) {
        this.lifeMessagePic = lifeMessagePic;
    }

    /**
     * Static nested, so instances exist without an outer FridentInfoBean and are named
     * FridentInfoBean.LifeMessagePicBean. Each one wraps a single imgss string for one album
     * entry.
     */
    public static class LifeMessagePicBean extends BaseBean implements Serializable{
        private String imgss;

        public String getImgss() {
            return imgss;
        }

        public void setImgss(String imgss) {
            this.imgss = imgss;
        }


    }
}

/*
 * Holds a short friend entry (friend state, friend user id, nickname, shop flag and avatar) behind
 * plain accessors with no checks, plus a toString that prints all five fields.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class FridentInfoBean1 extends BaseBean implements Serializable {
    private boolean isFriend;
    private int frienduserId;
    private String nickName;
    private String isShopFlag;
    private String headUrl;

    public int getFrienduserId() {
        return frienduserId;
    }

    public void setFrienduserId(int frienduserId) {
        this.frienduserId = frienduserId;
    }

    /**
     * Named isIsFriend so that JavaBeans pairing with setIsFriend yields a property called
     * isFriend.
     */
    public boolean isIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsShopFlag() {
        return isShopFlag;
    }

    public void setIsShopFlag(String isShopFlag) {
        this.isShopFlag = isShopFlag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Puts frienduserId last rather than in declaration order. A fresh instance gives
     * FridentInfoBean1{isFriend=false, nickName='null', isShopFlag='null', headUrl='null',
     * frienduserId=0}.
     */
    @Override
    public String toString() {
        return "FridentInfoBean1{" +
                "isFriend=" + isFriend +
                ", nickName='" + nickName + '\'' +
                ", isShopFlag='" + isShopFlag + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", frienduserId=" + frienduserId +
                '}';
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }


}

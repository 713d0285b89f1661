/*
 * Holds a friendUserId with display values (nickName, beizhu, remarks, headUrl) and three text
 * flags plus an int isRenZheng. All of them go through plain accessors with no checks. isRenZheng
 * is an int here but a String in NearByShopOrUserBean and GuanggaoListBean, so moving values
 * between them needs a parse or String.valueOf.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class RefreshBean extends BaseBean implements Serializable {

    /**
     * friendUserId:77,beizhu:限8个字可修改,
     * isRenZheng:2,
     * isFlag:2,isShopFlag:1,
     * addFlag:已申请大V
     */
    private int friendUserId;
    /**
     * beizhu and remarks are separate fields, and setBeizhu enforces no length limit, whatever the
     * sample text says.
     */
    private String beizhu;
    /**
     * Reads 0 when absent, the same as an explicit 0.
     */
    private int isRenZheng;
    private String nickName;
    /**
     * These flags are Strings rather than booleans, so callers compare them by text, for example
     * "2", and must handle null.
     */
    private String isFlag;
    private String isShopFlag;
    private String addFlag;
    private String remarks;
    private String headUrl;

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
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

    public String getIsShopFlag() {
        return isShopFlag;
    }

    public void setIsShopFlag(String isShopFlag) {
        this.isShopFlag = isShopFlag;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public int getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(int isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
    }
}

/*
 * Serializable bean for one auction record, holding order and success details, pay way, times,
 * content, a float amount and two integer ids. Plain getters and setters are its only behaviour.
 * Its field set matches AtctionXianKuangBean minus nickName, and the amount here is a float rather
 * than a double. String fields start as null and numbers start as 0.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class AuctionRecoderBean extends BaseBean implements Serializable {

    private String orderNo;
    private String sucessName;
    private String payWay;
    private String newsTime;
    private String sucessFlag;
    /**
     * A float, so amounts keep only about seven significant digits. For example, 12345.678 is
     * stored close to 12345.678 but not exactly.
     */
    private float newsMoney;
    /**
     * Accessed as getNews_id and setNews_id, with the underscore kept.
     */
    private int news_id;
    private int userId;
    private String showsucess;
    private String newscontent;
    private String paimaiTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSucessName() {
        return sucessName;
    }

    public void setSucessName(String sucessName) {
        this.sucessName = sucessName;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getSucessFlag() {
        return sucessFlag;
    }

    public void setSucessFlag(String sucessFlag) {
        this.sucessFlag = sucessFlag;
    }

    public float getNewsMoney() {
        return newsMoney;
    }

    public void setNewsMoney(float newsMoney) {
        this.newsMoney = newsMoney;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShowsucess() {
        return showsucess;
    }

    public void setShowsucess(String showsucess) {
        this.showsucess = showsucess;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getPaimaiTime() {
        return paimaiTime;
    }

    public void setPaimaiTime(String paimaiTime) {
        this.paimaiTime = paimaiTime;
    }
}

/*
 * Serializable bean for one auction-style record: order number, success name and flags, pay way,
 * times, content, an amount, ids and a nickname. It is read and written only through plain getters
 * and setters. It carries the same fields as AuctionRecoderBean, plus nickName and a double
 * amount. Nothing here validates, formats or links the fields; string fields not set stay null and
 * numeric fields stay 0.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class AtctionXianKuangBean extends BaseBean implements  Serializable {

    private String orderNo;
    private String sucessName;
    private String payWay;
    private String newsTime;
    private String sucessFlag;
    /**
     * Held as a double, whereas AuctionRecoderBean keeps the same field as a float, so moving
     * values between the two beans narrows or widens the precision.
     */
    private double newsMoney;
    /**
     * The snake_case name is kept in both the field and its accessors (getNews_id and setNews_id),
     * so any name-based mapping must use news_id as written.
     */
    private int news_id;
    /**
     * A primitive int, so a record that never sets it reads as 0 rather than null.
     */
    private int userId;
    private String showsucess;
    private String newscontent;
    private String paimaiTime;
    /**
     * This is the only field that AuctionRecoderBean lacks.
     */
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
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

    public double getNewsMoney() {
        return newsMoney;
    }

    public void setNewsMoney(double newsMoney) {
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

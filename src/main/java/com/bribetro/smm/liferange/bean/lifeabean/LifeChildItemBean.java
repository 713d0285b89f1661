/*
 * Serializable data holder for one child entry that extends LifeBaseBean with message type,
 * content, a double lifecoin amount, time, header URL, flag and two int fields, check and xitong.
 * Each field has a plain getter and setter. No method validates or converts its input, so any
 * value is stored and returned unchanged, including null strings.
 */
package com.bribetro.smm.liferange.bean.lifeabean;

import java.io.Serializable;

public class LifeChildItemBean extends LifeBaseBean implements Serializable {

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLifecoin() {
        return lifecoin;
    }

    public void setLifecoin(double lifecoin) {
        this.lifecoin = lifecoin;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getXitong() {
        return xitong;
    }

    public void setXitong(int xitong) {
        this.xitong = xitong;
    }

    /**
     * check is declared apart from the other fields but is an ordinary int that reads 0 until
     * setCheck is called.
     */
    private int check;

    public String getMesgType() {
        return mesgType;
    }

    public void setMesgType(String mesgType) {
        this.mesgType = mesgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    private String mesgType;
    private String content;
    private double lifecoin;
    private String time;
    private String headerUrl;
    private String flag;
    private int xitong;
}

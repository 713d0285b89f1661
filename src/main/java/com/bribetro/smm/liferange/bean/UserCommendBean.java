/*
 * Read-only review row with nickname, avatar, date text and content, plus a float star rating that
 * can carry half stars such as 4.5.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A review of a shop. */
public class UserCommendBean extends BaseBean implements Serializable {
    private String nickName;
    private String evaluateDate;
    private String evaluateContent;
    private float star;
    private String headUrl;

    public String getNickName() {
        return nickName;
    }

    public String getEvaluateDate() {
        return evaluateDate;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public float getStar() {
        return star;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}

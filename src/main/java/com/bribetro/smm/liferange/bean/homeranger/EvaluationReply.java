/*
 * Holds one reply entry as two int user ids and a text field, read and written through getter and
 * setter pairs with no checks.
 */
package com.bribetro.smm.liferange.bean.homeranger;

import com.bribetro.smm.liferange.bean.BaseBean;

import java.io.Serializable;

public class EvaluationReply extends BaseBean implements Serializable {

    /**
     * bUserId : 90
     * fuserId : 5
     * pinglun : 12212pjipo
     */

    private int bUserId;
    private int fuserId;
    private String pinglun;

    /**
     * The accessors capitalize the B, as getBUserId and setBUserId, while the field itself is
     * bUserId.
     */
    public int getBUserId() {
        return bUserId;
    }

    public void setBUserId(int bUserId) {
        this.bUserId = bUserId;
    }

    public int getFuserId() {
        return fuserId;
    }

    public void setFuserId(int fuserId) {
        this.fuserId = fuserId;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }
}

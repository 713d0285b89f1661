/*
 * Holds a shop's summary figures (day, month and overall total price values as floats, browse
 * count, clickable count, verification flag and service phone) behind plain accessors that do no
 * arithmetic or checks.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class InitShopBean extends BaseBean implements Serializable {
    /**
     * The three totals are separate floats, and none is computed from another here, so this class
     * does not keep the month or overall total in step with the day total.
     */
    private float daytotalprice;
    private float monthtotalprice;
    private float totalprice;
    private int browsecount;
    private String isRenZheng; //是否认证用户 Y：已认证
    private int canclickNum;
    private String kefuPhone; //客服电话

    public float getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(float totalprice) {
        this.totalprice = totalprice;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public void setBrowsecount(int browsecount) {
        this.browsecount = browsecount;
    }

    public int getCanclickNum() {
        return canclickNum;
    }

    public void setCanclickNum(int canclickNum) {
        this.canclickNum = canclickNum;
    }

    public float getDaytotalprice() {
        return daytotalprice;
    }

    public void setDaytotalprice(float daytotalprice) {
        this.daytotalprice = daytotalprice;
    }

    public String getIsRenZheng() {
        return isRenZheng;
    }

    public void setIsRenZheng(String isRenZheng) {
        this.isRenZheng = isRenZheng;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public void setKefuPhone(String kefuPhone) {
        this.kefuPhone = kefuPhone;
    }

    public float getMonthtotalprice() {
        return monthtotalprice;
    }

    public void setMonthtotalprice(float monthtotalprice) {
        this.monthtotalprice = monthtotalprice;
    }
}

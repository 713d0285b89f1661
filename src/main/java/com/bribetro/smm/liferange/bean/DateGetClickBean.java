/*
 * Serializable bean pairing a month value with a day value and a float total for each. It has only
 * getters and setters, with no computation linking the totals.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class DateGetClickBean extends BaseBean implements Serializable {

    /**
     * The month is kept as an int while the day below is a String, so the two are read and
     * compared differently.
     */
    private int monthDate;
    private String dayDate;
    /**
     * Both totals are floats that are stored as given. Nothing here sums the day totals into the
     * month total.
     */
    private float daytotalprice;
    private float monthtotalprice;

    public int getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(int monthDate) {
        this.monthDate = monthDate;
    }

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public float getDaytotalprice() {
        return daytotalprice;
    }

    public void setDaytotalprice(float daytotalprice) {
        this.daytotalprice = daytotalprice;
    }

    public float getMonthtotalprice() {
        return monthtotalprice;
    }

    public void setMonthtotalprice(float monthtotalprice) {
        this.monthtotalprice = monthtotalprice;
    }
}

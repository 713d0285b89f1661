/*
 * A mutable row model with getters and setters for every field, so code can build rows itself
 * instead of only reading them.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** One row of the confirm-order list. */
public class ConfirmOrderBean extends BaseBean implements Serializable {
    private String title;
    private String peopleAndLa;
    /**
     * The amount is kept as text and passed on unchanged, so no rounding happens in this object.
     */
    private String money;
    /**
     * Reads 0 until setNumber is called.
     */
    private int number;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeopleAndLa() {
        return peopleAndLa;
    }

    public void setPeopleAndLa(String peopleAndLa) {
        this.peopleAndLa = peopleAndLa;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

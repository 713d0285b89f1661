/*
 * Serializable bean holding one integer cart count, exposed through a plain getter and setter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class AddCarBean extends BaseBean implements Serializable {

    private int carcount;

    public int getCarcount() {
        return carcount;
    }

    public void setCarcount(int carcount) {
        this.carcount = carcount;
    }
}

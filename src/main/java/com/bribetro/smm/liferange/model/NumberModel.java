/*
 * BaseModel subtype holding one int number with a getter and setter.
 */
package com.bribetro.smm.liferange.model;

public class NumberModel extends BaseModel {
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

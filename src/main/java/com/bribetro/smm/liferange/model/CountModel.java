package com.bribetro.smm.liferange.model;

public class CountModel extends BaseModel {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

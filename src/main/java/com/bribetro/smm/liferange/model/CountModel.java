/*
 * Mutable holder of a single int value.
 */
package com.bribetro.smm.liferange.model;

public class CountModel {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

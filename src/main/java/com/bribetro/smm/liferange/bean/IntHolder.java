/*
 * Wraps one int value, set at construction and read back unchanged.
 */
package com.bribetro.smm.liferange.bean;

public class IntHolder {
    int value = 0;
    // 有参数的构造方法
    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {return value;}
}

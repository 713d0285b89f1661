/*
 * Plain mutable payload with an int code, read through getCode, and a type string; both are set
 * after construction.
 */
package com.bribetro.smm.liferange.event;

/** EventBus message; code 11 = logged in elsewhere. */
public class MessageEvent {
    private int code;
    private String type;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}

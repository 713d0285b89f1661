/*
 * Serializable bean holding one string, clickName, through a plain getter and setter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class ClickBean extends BaseBean implements Serializable {

    private String clickName;

    public String getClickName() {
        return clickName;
    }

    public void setClickName(String clickName) {
        this.clickName = clickName;
    }
}

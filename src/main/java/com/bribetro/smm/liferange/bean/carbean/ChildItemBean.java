package com.bribetro.smm.liferange.bean.carbean;

import java.io.Serializable;

/** Goods row of the cart or order list. */
public class ChildItemBean extends DemoItemBean implements Serializable {
    private int groupId;

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}

/*
 * Serializable bean holding one integer, carcounts, through a plain getter and setter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class CarNumberBean extends BaseBean implements Serializable {

    private int carcounts;

    public int getCarcounts() {
        return carcounts;
    }

    public void setCarcounts(int carcounts) {
        this.carcounts = carcounts;
    }
}

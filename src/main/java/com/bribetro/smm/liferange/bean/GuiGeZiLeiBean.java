/*
 * A single sub-spec with an int id and a name, both read-only.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A sub-spec of a GuiGeBean. */
public class GuiGeZiLeiBean extends BaseBean implements Serializable {
    private int specId;
    private String specName;

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }
}

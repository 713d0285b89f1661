/*
 * A spec group: an int id and a name plus its sub-specs as GuiGeZiLeiBean entries, all read-only.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** A spec group of a good. */
public class GuiGeBean extends BaseBean implements Serializable {
    private int specId;
    private String specName;
    private List<GuiGeZiLeiBean> subMap;

    public int getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public List<GuiGeZiLeiBean> getSubMap() {
        return subMap;
    }
}

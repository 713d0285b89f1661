/*
 * Built in code from a type name and an id, after which only the select flag changes.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A sub-category cell; select is the local UI choice. */
public class InfoSelectBean extends BaseBean implements Serializable {
    private String type;
    private int typeId;
    /**
     * Starts false, because the constructor leaves it unset.
     */
    private boolean select;

    public InfoSelectBean(String type, int typeId) {
        this.type = type;
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Models one goods category row: a server id and name, a read-only count, and two boolean UI
 * flags. Both flags start false and change only through their setters.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A goods category of a shop; check and setting are local UI flags. */
public class ShopFenLeiManagerBean extends BaseBean implements Serializable {
    private int good_typeId;
    private String good_typeName;
    /**
     * Has no setter, so the count stays as loaded even when the UI toggles check or setting.
     */
    private int count;
    private boolean check;
    private boolean setting;

    public int getGood_typeId() {
        return good_typeId;
    }

    public void setGood_typeId(int good_typeId) {
        this.good_typeId = good_typeId;
    }

    public String getGood_typeName() {
        return good_typeName;
    }

    public void setGood_typeName(String good_typeName) {
        this.good_typeName = good_typeName;
    }

    public int getCount() {
        return count;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}

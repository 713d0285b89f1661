/*
 * Serializable bean for one selectable category entry in an expandable list, with a delete flag, a
 * parent id, a type name and id, and a selection flag. Gson maps its JSON through SerializedName
 * annotations, so the same class can read either shop-type or info-type payloads. It has only
 * getters and setters.
 */
package com.bribetro.smm.liferange.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpandListViewContextBean extends BaseBean implements Serializable {
    private int isdel;
    private int pid;
    /**
     * On deserialization Gson accepts either the key shopTypeName or infoTypeName for this field,
     * and on serialization it writes shopTypeName. If a payload carries both keys, Gson keeps the
     * last one it reads.
     */
    @SerializedName(value = "shopTypeName", alternate = {"infoTypeName"})
    private String shopTypeName;
    /**
     * Works the same way as the name field: infoTypeId fills the field as well as shopTypeId does,
     * so both payload kinds share one id field.
     */
    @SerializedName(value = "shopTypeId", alternate = {"infoTypeId"})
    private int shopTypeId;
    /**
     * Has no annotation and is not transient, so Gson reads and writes it under the key isSelect.
     * Its accessors are isSelect and setSelect.
     */
    private boolean isSelect;

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getShopTypeId() {
        return shopTypeId;
    }

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}

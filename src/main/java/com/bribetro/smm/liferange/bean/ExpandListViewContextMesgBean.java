/*
 * Serializable bean for one info-type entry in an expandable list, with a selection flag, a parent
 * id, a type id, a delete flag and a name. It has plain getters and setters and a toString for
 * logging. Unlike ExpandListViewContextBean, its fields carry no SerializedName annotations, so
 * JSON keys must match the field names exactly.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class ExpandListViewContextMesgBean extends BaseBean implements Serializable {

    private boolean isSelect;
    private int pid;
    private int infoTypeId;
    private int isdel;
    private String infoTypeName;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }

    /**
     * Prints every field with the name in single quotes. For example, pid 3, infoTypeId 7, isdel
     * 0, name "A", not selected gives ExpandListViewContextMesgBean{isSelect=false, pid=3,
     * infoTypeId=7, isdel=0, infoTypeName='A'}.
     */
    @Override
    public String toString() {
        return "ExpandListViewContextMesgBean{" +
                "isSelect=" + isSelect +
                ", pid=" + pid +
                ", infoTypeId=" + infoTypeId +
                ", isdel=" + isdel +
                ", infoTypeName='" + infoTypeName + '\'' +
                '}';
    }
}

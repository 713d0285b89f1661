/*
 * Base row for a mixed list: itemType tells a renderer whether a row is a group or a child, and
 * itemId and title carry the row's id and label. All three are plain mutable fields; itemType
 * starts at 0, which is neither 1 nor 2 until it is set.
 */
package com.bribetro.smm.liferange.bean.lifeabean;

import com.bribetro.smm.liferange.bean.BaseBean;

import java.io.Serializable;

/** Common base of the life-coin list rows; itemType 1 = group, 2 = child. */
public class LifeBaseBean extends BaseBean implements Serializable {
    private int itemType;
    private int itemId;
    private String title;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Group model for a two-level list: each first-level type carries an int id, a name and its
 * ExpandListViewContextBean children, all read-only.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** A first-level shop category with its second-level ones. */
public class ExpandListViewTitleBean extends BaseBean implements Serializable {
    private int firstTypeId;
    private String firstTypeName;
    private List<ExpandListViewContextBean> secondShopType;

    public int getFirstTypeId() {
        return firstTypeId;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    public List<ExpandListViewContextBean> getSecondShopType() {
        return secondShopType;
    }
}

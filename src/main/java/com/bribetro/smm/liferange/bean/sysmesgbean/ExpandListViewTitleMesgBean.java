/*
 * Read-only pairing of a first-level category id and name with its list of second-level entries.
 * MineFragment lists the first-level names in a dialog and turns the chosen entry's secondInfoType
 * into the items passed to the next screen.
 */
package com.bribetro.smm.liferange.bean.sysmesgbean;

import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ExpandListViewContextMesgBean;

import java.io.Serializable;
import java.util.List;

/** A first-level info category with its second-level ones. */
public class ExpandListViewTitleMesgBean extends BaseBean implements Serializable {
    private int firstTypeId;
    private String firstTypeName;
    private List<ExpandListViewContextMesgBean> secondInfoType;

    public int getFirstTypeId() {
        return firstTypeId;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    public List<ExpandListViewContextMesgBean> getSecondInfoType() {
        return secondInfoType;
    }
}

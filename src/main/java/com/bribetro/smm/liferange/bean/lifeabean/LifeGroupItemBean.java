/*
 * Serializable group entry extending LifeBaseBean that holds its LifeChildItemBean children in one
 * list.
 */
package com.bribetro.smm.liferange.bean.lifeabean;

import java.io.Serializable;
import java.util.List;

public class LifeGroupItemBean extends LifeBaseBean implements Serializable {
    public List<LifeChildItemBean> getChilds() {
        return childs;
    }

    public void setChilds(List<LifeChildItemBean> childs) {
        this.childs = childs;
    }

    /**
     * Null until setChilds runs; the setter stores the given list reference itself, not a copy.
     */
    private List<LifeChildItemBean> childs;

}

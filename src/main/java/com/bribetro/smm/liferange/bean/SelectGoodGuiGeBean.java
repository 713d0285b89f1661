/*
 * Spec data of one good: image, lowest price as a double, stock count, the two spec ids and spec
 * name, and the spec groups as SpecListBean with SubMapBean children.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** Spec choices of a good and its default combination. */
public class SelectGoodGuiGeBean extends BaseBean implements Serializable {
    private String goodImg;
    /**
     * A double here, while the cart and order beans hold prices as float.
     */
    private double minprice;
    /**
     * Both are plain ints, so an absent value reads as 0.
     */
    private int spec1;
    private int spec2;
    private List<SpecListBean> specList;
    private String specName;
    private int stocknum;

    public String getGoodImg() {
        return goodImg;
    }

    public double getMinprice() {
        return minprice;
    }

    public int getSpec1() {
        return spec1;
    }

    public int getSpec2() {
        return spec2;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public String getSpecName() {
        return specName;
    }

    public int getStocknum() {
        return stocknum;
    }

    /**
     * Same shape as GuiGeBean and GuiGeZiLeiBean but built from nested types, so the two families
     * cannot be used in place of each other.
     */
    public static class SpecListBean extends BaseBean implements Serializable {
        private int specId;
        private String specName;
        private List<SubMapBean> subMap;

        public int getSpecId() {
            return specId;
        }

        public String getSpecName() {
            return specName;
        }

        public List<SubMapBean> getSubMap() {
            return subMap;
        }

        public static class SubMapBean extends BaseBean implements Serializable {
            private int specId;
            private String specName;

            public int getSpecId() {
                return specId;
            }

            public String getSpecName() {
                return specName;
            }
        }
    }
}

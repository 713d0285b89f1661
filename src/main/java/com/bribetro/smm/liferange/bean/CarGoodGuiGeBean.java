/*
 * Serializable bean describing one cart good with a chosen specification: count, name, image,
 * price, good id, two spec ints and a stock number. It also holds pidMap, a two-level tree of
 * specification options. Each PidMapBean entry is a named spec with its own id and a list of
 * SubMapBean children, and each child carries just a name and an id. All three classes extend
 * BaseBean and only store values; nothing here checks a count against the stock number or links
 * the spec ints to the tree.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

public class CarGoodGuiGeBean extends BaseBean implements Serializable {

    private int goodCount;
    private String specName;
    private String goodImg;
    /**
     * The price is a float, like the price fields in other beans of this package.
     */
    private float specPrice;
    private int goodId;
    /**
     * spec1 and spec2 are plain ints set independently of pidMap; this class does not check that
     * they match any specId in the tree.
     */
    private int spec1;
    private int spec2;
    private int stocknum;
    /**
     * Null until set, because the class creates no list of its own. Callers iterating it must
     * handle that null case.
     */
    private List<PidMapBean> pidMap;

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public float getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(float specPrice) {
        this.specPrice = specPrice;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getSpec1() {
        return spec1;
    }

    public void setSpec1(int spec1) {
        this.spec1 = spec1;
    }

    public int getSpec2() {
        return spec2;
    }

    public void setSpec2(int spec2) {
        this.spec2 = spec2;
    }

    public int getStocknum() {
        return stocknum;
    }

    public void setStocknum(int stocknum) {
        this.stocknum = stocknum;
    }

    public List<PidMapBean> getPidMap() {
        return pidMap;
    }

    public void setPidMap(List<PidMapBean> pidMap) {
        this.pidMap = pidMap;
    }

    /**
     * A top-level spec entry whose subMap lists the options under it. It is static, so it can be
     * built without an outer CarGoodGuiGeBean.
     */
    public static class PidMapBean extends BaseBean implements Serializable {

        private String specName;
        private int specId;
        private List<SubMapBean> subMap;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public List<SubMapBean> getSubMap() {
            return subMap;
        }

        public void setSubMap(List<SubMapBean> subMap) {
            this.subMap = subMap;
        }

        /**
         * A leaf of the spec tree, holding only a name and an id, with no further nesting.
         */
        public static class SubMapBean extends BaseBean implements Serializable {

            private String specName;
            private int specId;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public int getSpecId() {
                return specId;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }
        }
    }
}

/*
 * Pairs a month string with a list of LifelistBean entries, each holding desc, createTime, xitong,
 * lifecoin, flag and headUrl. Both classes are plain holders: every field has one getter and one
 * setter and nothing else, with no checks or derived values. The outer bean stores and returns the
 * list reference itself, so a caller that adds to or sorts the returned list changes this bean.
 * LifelistBean is a static nested class, so entries can be created and serialized without an outer
 * instance.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

public class LifeNetBean extends BaseBean implements Serializable{

    /**
     * month : 201710
     * lifelist : [{"desc":"注册赠送","createTime":"","xitong":1,"lifecoin":3,"flag":"H:mm:ss","headUrl":""}]
     */

    private String month;
    /**
     * Null until setLifelist runs or input supplies it, so callers must tell a missing list apart
     * from an empty one.
     */
    private List<LifelistBean> lifelist;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<LifelistBean> getLifelist() {
        return lifelist;
    }

    public void setLifelist(List<LifelistBean> lifelist) {
        this.lifelist = lifelist;
    }

    public static class LifelistBean extends BaseBean implements Serializable{
        /**
         * desc : 注册赠送
         * createTime :
         * xitong : 1
         * lifecoin : 3
         * flag : H:mm:ss
         */

        private String desc;
        private String createTime;
        /**
         * Primitive fields default to 0 and 0.0 when input omits them, so an absent xitong or
         * lifecoin reads the same as an explicit zero.
         */
        private int xitong;
        /**
         * A double, so fractional amounts are kept; a whole value such as 3 is held as 3.0.
         */
        private double lifecoin;
        /**
         * Kept as raw text; nothing in this class parses or checks it.
         */
        private String flag;
        private String headUrl;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getXitong() {
            return xitong;
        }

        public void setXitong(int xitong) {
            this.xitong = xitong;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public double getLifecoin() {
            return lifecoin;
        }

        public void setLifecoin(double lifecoin) {
            this.lifecoin = lifecoin;
        }
    }
}

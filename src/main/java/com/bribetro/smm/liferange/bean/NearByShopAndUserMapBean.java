/*
 * Holds an int carcounts and two lists: guanggaoList of nested GuanggaoListBean entries and list
 * of NearByShopOrUserBean entries. The outer bean only stores and returns the list references, so
 * any sorting, filtering or merging of the two lists happens in callers. GuanggaoListBean shares
 * most fields with NearByShopOrUserBean, such as sex, headUrl, the shop fields, isFriend,
 * blacklistFlag, realage, userpics and ismine. It adds newscontent, select and friendUserId, and
 * it has no longitude, latitude, juli, infoTypeName or userId.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

public class NearByShopAndUserMapBean extends BaseBean implements Serializable {

    /**
     * Reads 0 when absent, and nothing here ties it to the size of either list.
     */
    private int carcounts;
    /**
     * sex : 2
     * juli : 2341.038m
     * infoTypeName : 招聘求职
     * userId : 10
     * isShopFlag : 3
     * shopId : 0
     * isRenZheng : 3
     * friendUserId : 3
     */

    private List<GuanggaoListBean> guanggaoList;
    /**
     * Null until it is set, and returned by reference, so callers must handle null and share any
     * changes they make.
     */
    private List<NearByShopOrUserBean> list;


    public int getCarcounts() {
        return carcounts;
    }

    public void setCarcounts(int carcounts) {
        this.carcounts = carcounts;
    }

    public List<GuanggaoListBean> getGuanggaoList() {
        return guanggaoList;
    }

    public void setGuanggaoList(List<GuanggaoListBean> guanggaoList) {
        this.guanggaoList = guanggaoList;
    }

    public List<NearByShopOrUserBean> getList() {
        return list;
    }

    public void setList(List<NearByShopOrUserBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built and serialized without a NearByShopAndUserMapBean
     * instance.
     */
    public static class GuanggaoListBean extends BaseBean implements Serializable {
        private String sex;
        private String headUrl;
        private String shopTypeName;
        private String isShopFlag;
        private int shopId;
        private String isRenZheng;
        private String newscontent;
        private String flag;
        private String signature;
        private String shopName;
        private String IMuuid;
        /**
         * friendUserId is an int and reads 0 when absent, which looks the same as an id of 0.
         */
        private int friendUserId;
        /**
         * The accessors isIsFriend and setIsFriend give the JavaBeans property isFriend here,
         * while NearByShopOrUserBean's isFriend and setFriend give friend; a field-based mapper
         * uses isFriend in both classes.
         */
        private boolean isFriend;
        /**
         * Both booleans default to false, so an omitted flag reads as false.
         */
        private boolean blacklistFlag;
        /**
         * ismine is an int, not a boolean, so callers compare it with numbers.
         */
        private int ismine;
        /**
         * Held as raw text, and nothing here interprets it.
         */
        private String select;
        private int realage;
        /**
         * Null until set, and the getter returns this same list, not a copy.
         */
        private List<UserXaingCeBean> userpics;


        public int getRealage() {
            return realage;
        }

        public void setRealage(int realage) {
            this.realage = realage;
        }

        public List<UserXaingCeBean> getUserpics() {
            return userpics;
        }

        public void setUserpics(List<UserXaingCeBean> userpics) {
            this.userpics = userpics;
        }

        public boolean isBlacklistFlag() {
            return blacklistFlag;
        }

        public void setBlacklistFlag(boolean blacklistFlag) {
            this.blacklistFlag = blacklistFlag;
        }

        public int getFriendUserId() {
            return friendUserId;
        }

        public void setFriendUserId(int friendUserId) {
            this.friendUserId = friendUserId;
        }

        public boolean isIsFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getShopTypeName() {
            return shopTypeName;
        }

        public void setShopTypeName(String shopTypeName) {
            this.shopTypeName = shopTypeName;
        }

        public String getIsShopFlag() {
            return isShopFlag;
        }

        public void setIsShopFlag(String isShopFlag) {
            this.isShopFlag = isShopFlag;
        }

        public String getIsRenZheng() {
            return isRenZheng;
        }

        public void setIsRenZheng(String isRenZheng) {
            this.isRenZheng = isRenZheng;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getNewscontent() {
            return newscontent;
        }

        public void setNewscontent(String newscontent) {
            this.newscontent = newscontent;
        }

        public int getIsmine() {
            return ismine;
        }

        public void setIsmine(int ismine) {
            this.ismine = ismine;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * The field here is IMuuid, so field-based and accessor-based mapping both see IMuuid; the
         * setter's parameter is named iMuuid.
         */
        public String getIMuuid() {
            return IMuuid;
        }

        public void setIMuuid(String iMuuid) {
            this.IMuuid = iMuuid;
        }
    }

}

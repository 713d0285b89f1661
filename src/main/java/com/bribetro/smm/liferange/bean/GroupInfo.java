/*
 * Mutable group model: an int id, a name and a member list, where each member has a head url, IM
 * uuid, a verification number, a shop flag and a nickname. MesgBean reuses the nested member type
 * for its group members, so both hold the same member fields.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** A chat group and its members. */
public class GroupInfo extends BaseBean implements Serializable {
    private int groupId;
    private String groupName;
    private List<GroupUserBean> groupUser;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupUserBean> getGroupUser() {
        return groupUser;
    }

    public void setGroupUser(List<GroupUserBean> groupUser) {
        this.groupUser = groupUser;
    }

    /**
     * Static nested and Serializable, so member lists serialize together with their group.
     */
    public static class GroupUserBean extends BaseBean implements Serializable {
        private String headUrl;
        private String IMuuid;
        /**
         * Held as an int while the shop flag is a String, so one is compared numerically and the
         * other with equals.
         */
        private int isRenZheng;
        private String isShopFlag;
        private String nickName;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        /**
         * The setter keeps the capitalised field name as written, setIMuuid.
         */
        public void setIMuuid(String IMuuid) {
            this.IMuuid = IMuuid;
        }

        public void setIsRenZheng(int isRenZheng) {
            this.isRenZheng = isRenZheng;
        }

        public String getIsShopFlag() {
            return isShopFlag;
        }

        public void setIsShopFlag(String isShopFlag) {
            this.isShopFlag = isShopFlag;
        }

        public String getNickName() {
            return nickName;
        }
    }
}

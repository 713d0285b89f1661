/*
 * Holds a group's name and uuid string plus its members, with each member reduced to a headUrl in
 * its own nested type.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** A chat group of the user. */
public class GroupChatListBean extends BaseBean implements Serializable {
    private String groupName;
    private String groupUuid;
    private List<GroupUserBean> groupUser;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public List<GroupUserBean> getGroupUser() {
        return groupUser;
    }

    /**
     * Separate from GroupInfo.GroupUserBean, which carries more member fields; only the head image
     * url is kept here.
     */
    public static class GroupUserBean extends BaseBean implements Serializable {
        private String headUrl;

        public String getHeadUrl() {
            return headUrl;
        }
    }
}

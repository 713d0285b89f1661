/*
 * Mutable row for the conversation list, filled field by field through setters. It holds names for
 * the chat, the group or the shop, an image path, the IM uuid and the friend id. It also has
 * friend and group flags, an unread count, a time and the group members.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;
import java.util.List;

/** A row of the conversation list. */
public class MesgBean extends BaseBean implements Serializable {
    private String chatName;
    private String groupName;
    private String shopName;
    private String imagePath;
    /**
     * The accessors follow the lowercase-i field name: getiMuuid and setiMuuid.
     */
    private String iMuuid;
    private int frienduserId;
    /**
     * Both flags default to false, so a row counts as neither a friend row nor a group row until
     * one is set.
     */
    private boolean frident;
    private boolean group;
    private String isFlag;
    private String shopDetail;
    /**
     * Reads 0 until set.
     */
    private int unReadMesg;
    private String type;
    private String time;
    private String mesgType;
    /**
     * Uses GroupInfo's member type, so members here carry the same fields as in GroupInfo.
     */
    private List<GroupInfo.GroupUserBean> groupUser;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getiMuuid() {
        return iMuuid;
    }

    public void setiMuuid(String iMuuid) {
        this.iMuuid = iMuuid;
    }

    public int getFrienduserId() {
        return frienduserId;
    }

    public void setFrienduserId(int frienduserId) {
        this.frienduserId = frienduserId;
    }

    public boolean isFrident() {
        return frident;
    }

    public void setFrident(boolean frident) {
        this.frident = frident;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(String shopDetail) {
        this.shopDetail = shopDetail;
    }

    public int getUnReadMesg() {
        return unReadMesg;
    }

    public void setUnReadMesg(int unReadMesg) {
        this.unReadMesg = unReadMesg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMesgType(String mesgType) {
        this.mesgType = mesgType;
    }

    public void setGroupUser(List<GroupInfo.GroupUserBean> groupUser) {
        this.groupUser = groupUser;
    }
}

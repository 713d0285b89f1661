/*
 * Describes one message record: content text, a counter, ids for the message, its user and its
 * types, a type name and a creation time string. All values pass through plain getters and
 * setters, and no field is derived from another.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class MessageRecordBean extends BaseBean implements Serializable {


    /**
     * content : 发现细节企鹅群二无特\r\n在于补区\r\n无问题未来变形证件位微文未汶于\r\n突兀凸起我入文昭我入w企鹅群二无\r\n特在于补区无问题未来\r\n
     * liulancount : 5
     * usermessage_id : 86
     * userId : 320
     * subinfoTypeId : 4
     * createTime : 2017-11-18 16:17:14
     * infoTypeId : 63
     * infoTypeName : 出售
     */

    private String content;
    /**
     * The int counter and ids read 0 when absent, so usermessage_id, userId and infoTypeId cannot
     * tell a missing id from id 0.
     */
    private int liulancount;
    private int usermessage_id;
    private int userId;
    /**
     * subinfoTypeId is a String while infoTypeId is an int, so comparing or joining the two needs
     * a parse, for example text "4" against int 4.
     */
    private String subinfoTypeId;
    /**
     * Stays text; nothing here parses it, so format and time-zone handling are left to callers.
     */
    private String createTime;
    private int infoTypeId;
    private String infoTypeName;

    public int getLiulancount() {
        return liulancount;
    }

    public void setLiulancount(int liulancount) {
        this.liulancount = liulancount;
    }

    public String getSubinfoTypeId() {
        return subinfoTypeId;
    }

    public void setSubinfoTypeId(String subinfoTypeId) {
        this.subinfoTypeId = subinfoTypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(int infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public int getUsermessage_id() {
        return usermessage_id;
    }

    public void setUsermessage_id(int usermessage_id) {
        this.usermessage_id = usermessage_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }
}

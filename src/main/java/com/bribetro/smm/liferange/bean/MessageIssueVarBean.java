/*
 * Carries four text values, three of which the sample shows as numbers. All four stay Strings, so
 * callers must parse them and handle null or non-numeric text themselves.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/**
 * 信息发布变量
 */
public class MessageIssueVarBean extends BaseBean implements Serializable{

    /**
     * zdmessage_money : 12.3
     * message_money : 0.3
     * zdmessage_hour : 12
     * introduce : 论有关系搜到关注拍花花计划
     */

    private String zdmessage_money;
    /**
     * Keeping amounts as text preserves the exact decimal form, such as 0.3, which a double cannot
     * represent exactly.
     */
    private String message_money;
    private String zdmessage_hour;
    private String introduce;

    public String getZdmessage_money() {
        return zdmessage_money;
    }

    public void setZdmessage_money(String zdmessage_money) {
        this.zdmessage_money = zdmessage_money;
    }

    public String getMessage_money() {
        return message_money;
    }

    public void setMessage_money(String message_money) {
        this.message_money = message_money;
    }

    public String getZdmessage_hour() {
        return zdmessage_hour;
    }

    public void setZdmessage_hour(String zdmessage_hour) {
        this.zdmessage_hour = zdmessage_hour;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}

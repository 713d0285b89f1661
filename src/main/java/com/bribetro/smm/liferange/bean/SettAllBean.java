/*
 * Eight read-only strings: six on/off flags plus a start hour and an end hour, all kept as text.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** Notification settings; flags are "1" on, "0" off. */
public class SettAllBean extends BaseBean implements Serializable {
    /**
     * Test each flag with "1".equals(flag), which also gives false for a null flag.
     */
    private String flag1;
    private String flag2;
    private String flag3;
    private String flag4;
    private String flag5;
    private String flag6;
    /**
     * The hours stay strings and must be parsed before any numeric comparison.
     */
    private String startHour;
    private String endHour;

    public String getFlag1() {
        return flag1;
    }

    public String getFlag2() {
        return flag2;
    }

    public String getFlag3() {
        return flag3;
    }

    public String getFlag4() {
        return flag4;
    }

    public String getFlag5() {
        return flag5;
    }

    public String getFlag6() {
        return flag6;
    }

    public String getStartHour() {
        return startHour;
    }

    public String getEndHour() {
        return endHour;
    }
}

/*
 * Holds an int aboutourId and two strings, aboutourcontent and kefutelphone, through plain
 * accessors; aboutourId reads 0 and both strings are null when input omits them.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class OurBean extends BaseBean implements Serializable {
    private int aboutourId;
    private String aboutourcontent;
    private String kefutelphone;

    public int getAboutourId() {
        return aboutourId;
    }

    public void setAboutourId(int aboutourId) {
        this.aboutourId = aboutourId;
    }

    public String getAboutourcontent() {
        return aboutourcontent;
    }

    public void setAboutourcontent(String aboutourcontent) {
        this.aboutourcontent = aboutourcontent;
    }

    public String getKefutelphone() {
        return kefutelphone;
    }

    public void setKefutelphone(String kefutelphone) {
        this.kefutelphone = kefutelphone;
    }
}

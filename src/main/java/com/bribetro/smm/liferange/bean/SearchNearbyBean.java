/*
 * Mutable place record: latitude and longitude as doubles, three name parts, a title and a text,
 * each set through its own setter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** A picked nearby place. */
public class SearchNearbyBean extends BaseBean implements Serializable {
    /**
     * Both read 0.0 until set, which is a valid coordinate, so an unset position cannot be told
     * apart from one at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * The accessors follow the field names with a single lowercase letter first, such as getcName
     * and setdName.
     */
    private String cName;
    private String dName;
    private String pName;
    private String title;
    private String text;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Carries one position as numeric lon and lat plus four free-text location strings, through plain
 * accessors with no validation.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class LocationBean extends BaseBean implements Serializable {
    /**
     * Both coordinates default to 0.0 when unset, and 0.0 is itself a valid point, so it cannot
     * mark a missing position.
     */
    private double lon;
    private double lat;
    /**
     * Accessors such as getpLocation keep the field's lowercase first letter after get or set, so
     * JavaBeans introspection names the property pLocation, matching the field.
     */
    private String pLocation;
    private String cLocation;
    private String dLocation;
    private String sLocation;

    public String getsLocation() {
        return sLocation;
    }

    public void setsLocation(String sLocation) {
        this.sLocation = sLocation;
    }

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

    public String getpLocation() {
        return pLocation;
    }

    public void setpLocation(String pLocation) {
        this.pLocation = pLocation;
    }

    public String getcLocation() {
        return cLocation;
    }

    public void setcLocation(String cLocation) {
        this.cLocation = cLocation;
    }

    public String getdLocation() {
        return dLocation;
    }

    public void setdLocation(String dLocation) {
        this.dLocation = dLocation;
    }
}

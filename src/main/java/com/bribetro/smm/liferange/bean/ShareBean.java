/*
 * Holds one read-only string, the share link.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** The share link. */
public class ShareBean extends BaseBean implements Serializable {
    private String fenxianglink;

    public String getFenxianglink() {
        return fenxianglink;
    }
}

/*
 * Serializable bean carrying four string fields (aliName, nikeName, txshuoming and bili), each
 * exposed through a plain getter and setter with no checks or conversion.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

public class AliWXBindBean extends BaseBean implements Serializable {

    private String aliName;
    private String nikeName;
    private String txshuoming;
    /**
     * Stored as a String like the other three fields; nothing here parses or checks its content,
     * and any field never set stays null.
     */
    private String bili;

    public String getTxshuoming() {
        return txshuoming;
    }

    public void setTxshuoming(String txshuoming) {
        this.txshuoming = txshuoming;
    }

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }
    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}

/*
 * Holds the account-status integer behind one getter; with no setter, the value stays as received.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** jinyongflag 1 = account banned. */
public class ValidBean extends BaseBean implements Serializable {
    private int jinyongflag;

    public int getJinyongflag() {
        return jinyongflag;
    }
}

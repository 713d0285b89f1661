/*
 * Wraps one album picture string behind a read-only getter.
 */
package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** One album picture. */
public class UserXaingCeBean extends BaseBean implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }
}

package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** True when friend requests are waiting. */
public class UnReadMesgBean extends BaseBean implements Serializable {
    private boolean friendredpoint;

    public boolean isFriendredpoint() {
        return friendredpoint;
    }
}

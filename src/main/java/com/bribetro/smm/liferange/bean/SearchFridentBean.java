package com.bribetro.smm.liferange.bean;

import java.io.Serializable;

/** User found by a friend search. */
public class SearchFridentBean extends BaseBean implements Serializable {
    private int friendUserId;

    public int getFriendUserId() {
        return friendUserId;
    }
}

/*
 * Callback that reports a new int count to its implementer through onCountChanged.
 */
package com.bribetro.smm.liferange.listener;

public interface CountListener {

    void onCountChanged(int count);
}

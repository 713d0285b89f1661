/*
 * Callback that reports a changed position as an int through onIndexChanged.
 */
package com.bribetro.smm.liferange.listener;

public interface IndexListener {
    void onIndexChanged(int position);
}

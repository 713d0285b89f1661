/*
 * Callback whose single onAction method takes no arguments and signals an action.
 */
package com.bribetro.smm.liferange.listener;

public interface ActionCallback {
    void onAction();
}

/*
 * Callback with three no-argument hooks, onStart, onStop and onReset, for state changes.
 */
package com.bribetro.smm.liferange.listener;

public interface StateListener {
    void onStart();

    void onStop();

    void onReset();
}

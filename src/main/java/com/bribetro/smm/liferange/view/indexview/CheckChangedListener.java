/*
 * Callback that ContactAdapter fires after check-all, uncheck-all and row taps.
 */
package com.bribetro.smm.liferange.view.indexview;

public interface CheckChangedListener {
    public void onCheckChanged();
}

/*
 * Receives the tapped row position when ContactAdapter runs in mode 432.
 */
package com.bribetro.smm.liferange.view.indexview;

public interface ItemContractListener {
    public void onItemContract(int position);
}

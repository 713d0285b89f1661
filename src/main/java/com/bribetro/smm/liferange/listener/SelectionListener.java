/*
 * Callback that reports a selected position as an int through onSelected.
 */
package com.bribetro.smm.liferange.listener;

public interface SelectionListener {
     void onSelected(int position);
}

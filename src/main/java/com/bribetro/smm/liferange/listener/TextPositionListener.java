/*
 * Callback that passes the picked text and two ints, start and n, through onTextPositionPicked.
 */
package com.bribetro.smm.liferange.listener;

public interface TextPositionListener {
    void onTextPositionPicked(String text, int start, int n);
}

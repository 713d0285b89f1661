/*
 * Callback for taps and long presses on list items, given the view and position.
 */
package com.bribetro.smm.liferange.utils;

import android.view.View;

/**
 * RecyclerView 条目点击/长按
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}

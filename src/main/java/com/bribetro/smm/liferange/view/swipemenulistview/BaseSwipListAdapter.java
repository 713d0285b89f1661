/*
 * Adapter base whose per-position swipe hook returns true unless a subclass overrides it.
 */
package com.bribetro.smm.liferange.view.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position){
        return true;
    }
}

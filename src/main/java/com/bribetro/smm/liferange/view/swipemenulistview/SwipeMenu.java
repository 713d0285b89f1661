/*
 * Holds, in insertion order, the menu items for one swipe row, together with the Context it was
 * built with and a view type.
 */
package com.bribetro.smm.liferange.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private Context context;
    private List<SwipeMenuItem> menuItems;
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
        menuItems = new ArrayList<SwipeMenuItem>();
    }

    public Context getContext() {
        return context;
    }


    public void addMenuItem(SwipeMenuItem menuItem) {
        menuItems.add(menuItem);
    }

    /**
     * Returns the live list, so items a caller adds or removes show up in the menu.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}

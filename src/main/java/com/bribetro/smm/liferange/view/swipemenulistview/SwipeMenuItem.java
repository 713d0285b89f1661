/*
 * Holds no state; the constructor ignores its context.
 */
package com.bribetro.smm.liferange.view.swipemenulistview;

import android.content.Context;

/**
 * 侧滑菜单中的一项
 */
public class SwipeMenuItem {

    public SwipeMenuItem(Context context) {
    }
}

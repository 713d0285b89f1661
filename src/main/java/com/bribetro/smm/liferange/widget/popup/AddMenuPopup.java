/*
 * Builds the add menu popup from the pop_add layout and wires its three item views to one click
 * listener supplied by the caller, which tells them apart by view id. Content, size, animation and
 * a transparent background are set only when the listener is non-null; with null the window stays
 * unconfigured.
 */
package com.bribetro.smm.liferange.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.bribetro.smm.liferange.R;

/**
 * 添加菜单的窗口
 */
public class AddMenuPopup extends PopupWindow {

    private View contentView;

    private View friendItem; // 添加朋友

    private View scanItem; // 扫一扫

    private View groupItem; // 群聊



    /**
     * w and h go straight to setWidth and setHeight, so they take the same pixel sizes or layout
     * constants that PopupWindow accepts.
     */
    public AddMenuPopup(Activity activity, View.OnClickListener onClickListener, int w, int h) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_add, null);
        friendItem = contentView.findViewById(R.id.tv_add_pengyou);
        scanItem = contentView.findViewById(R.id.tv_sao);
        groupItem = contentView.findViewById(R.id.tv_qunlaio);

        if (onClickListener != null) {
            friendItem.setOnClickListener(onClickListener);
            scanItem.setOnClickListener(onClickListener);
            groupItem.setOnClickListener(onClickListener);
            setContentView(contentView);
            setWidth(w);
            setHeight(h);
            setAnimationStyle(R.style.pop_add);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

}

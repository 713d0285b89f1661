/*
 * Binds AuctionXianKuangActivity's toolbar, time text, list, swipe layout and empty view by id,
 * and routes clicks on the time-selection row to onViewClicked. The row is kept in a field so
 * unbind can detach its listener as well as null the activity's fields. The required lookups fail
 * at bind time with the field or method name in the message.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class AuctionXianKuangActivity_ViewBinding implements Unbinder
{
    private AuctionXianKuangActivity target;

    private View selectTimeView;

    @UiThread
    public AuctionXianKuangActivity_ViewBinding(final AuctionXianKuangActivity target, View source) {
        this.target = target;

        View view;
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_select_time, "method 'onViewClicked'");
        selectTimeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap does not open two date pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionXianKuangActivity target = this.target;
        // Clearing target before the fields means a second unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.tvTime = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.empty = null;

        // Detaching the listener removes the row's reference to the activity held through the
        // click callback.
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
    }
}

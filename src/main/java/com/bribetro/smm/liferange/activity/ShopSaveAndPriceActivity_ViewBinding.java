/*
 * Connects ShopSaveAndPriceActivity to its layout. The constructor looks up the toolbar, list,
 * empty view and swipe layout by id into the activity's fields and routes taps on tv_peizhi to
 * onViewClicked; unbind reverses all of it.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class ShopSaveAndPriceActivity_ViewBinding implements Unbinder {
    private ShopSaveAndPriceActivity target;

    private View tvPeizhiView;

    @UiThread
    public ShopSaveAndPriceActivity_ViewBinding(final ShopSaveAndPriceActivity target, View source) {
        this.target = target;

        View view;
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_peizhi, "method 'onViewClicked'");
        tvPeizhiView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the next frame, which
        // helps keep a quick double tap from sending two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSaveAndPriceActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.swipeTarget = null;
        target.empty = null;
        target.swipeToLoadLayout = null;

        // The click listener is removed too, since it holds the activity through the captured
        // target.
        tvPeizhiView.setOnClickListener(null);
        tvPeizhiView = null;
    }
}

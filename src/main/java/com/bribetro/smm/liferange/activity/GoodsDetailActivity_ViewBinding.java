/*
 * Binds the goods detail screen's views to fields of the given activity, and sends clicks on three
 * views to its `onViewClicked`; `unbind` undoes both. Each lookup searches the `source` view by
 * id. The three click views are also stored here, because `unbind` needs them to detach their
 * listeners. Construct once per binding, and call `unbind` at most once, since a second call
 * throws.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by `unbind`; a null value marks the bindings as already
     * released.
     */
    private GoodsDetailActivity target;

    /**
     * The activity has no fields for these click-only views, so this class keeps them in order to
     * remove their listeners later.
     */
    private View shopCarView;
    private View addCarView;
    private View shoppingView;

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws if the id is missing from `source` or the view has
        // another type, so a layout change shows up here rather than as a later null.
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.tvShopCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_car_number, "field 'tvShopCarNumber'", TextView.class);
        target.llBottomShop_car = Utils.findRequiredView(source, R.id.ll_bottom_shop_car, "field 'llBottomShop_car'");
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        target.myLv = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'myLv'", ListView.class);
        // The three click views share one handler, so the activity must tell them apart by
        // `view.getId()`.
        view = Utils.findRequiredView(source, R.id.rl_shop_car, "method 'onViewClicked'");
        shopCarView = view;
        // ButterKnife's `DebouncingOnClickListener` ignores a click that follows another too
        // quickly, which guards against double taps starting an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onViewClicked'");
        addCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onViewClicked'");
        shoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before any work, so a repeated `unbind` fails the null
        // check instead of nulling fields twice.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.tvShopCarNumber = null;
        target.llBottomShop_car = null;
        target.empty = null;
        target.myLv = null;
        // The anonymous listeners capture `target`, so detaching them drops the views' reference
        // to the activity.
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        addCarView.setOnClickListener(null);
        addCarView = null;
        shoppingView.setOnClickListener(null);
        shoppingView = null;
    }
}

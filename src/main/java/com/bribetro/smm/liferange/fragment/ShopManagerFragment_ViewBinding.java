/*
 * Looks up the fragment's RecyclerView, refresh layout and empty view by id in the inflated view
 * and stores them in its fields; unbind sets those fields to null again.
 */
package com.bribetro.smm.liferange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class ShopManagerFragment_ViewBinding implements Unbinder {
  private ShopManagerFragment target;

  @UiThread
  public ShopManagerFragment_ViewBinding(ShopManagerFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here instead of later on
    // first use.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManagerFragment target = this.target;
    // A second unbind finds target already null and throws, so the fragment must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.empty = null;
  }
}

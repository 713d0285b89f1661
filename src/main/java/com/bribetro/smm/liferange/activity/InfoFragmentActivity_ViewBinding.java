/*
 * Connects InfoFragmentActivity's annotated view fields to views in the inflated layout when
 * ButterKnife.bind runs, and clears them again in unbind.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class InfoFragmentActivity_ViewBinding implements Unbinder {
  private InfoFragmentActivity target;

  @UiThread
  public InfoFragmentActivity_ViewBinding(InfoFragmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.llBarBack = Utils.findRequiredViewAsType(source, R.id.ll_bar_back, "field 'llBarBack'", LinearLayout.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.titleSecond = Utils.findRequiredViewAsType(source, R.id.title_tv_bar_second, "field 'titleSecond'", TextView.class);
    // The empty view is looked up as a plain View, so no type check applies to it.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call finds target null and throws, so bindings can be cleared only once.
    InfoFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
    target.llBarBack = null;
    target.toobar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.titleSecond = null;
    target.empty = null;
  }
}

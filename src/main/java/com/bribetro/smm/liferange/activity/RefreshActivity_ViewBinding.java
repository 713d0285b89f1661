/*
 * Wires RefreshActivity's five annotated view fields to views found by id under the given root,
 * and clears them again on unbind. Each lookup is required, so a layout missing any of the ids
 * fails at bind time with a message naming the field.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class RefreshActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can null the fields. Once it is null, the binding counts as cleared.
   */
  private RefreshActivity target;

  @UiThread
  public RefreshActivity_ViewBinding(RefreshActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvMesg = Utils.findRequiredViewAsType(source, R.id.tv_mesg, "field 'tvMesg'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvMesg = null;
    target.swipeTarget = null;
    target.empty = null;
    target.swipeToLoadLayout = null;
  }
}

/*
 * Binds a CheckShoCommidityActivity's toolbar, list, empty view and swipe layout by id from the
 * source view into its fields, and unbind clears them again.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class CheckShoCommidityActivity_ViewBinding implements Unbinder {
  private CheckShoCommidityActivity target;

  @UiThread
  public CheckShoCommidityActivity_ViewBinding(CheckShoCommidityActivity target, View source) {
    // Keeps the activity so unbind can null its fields; once target is null, the bindings count as
    // already cleared.
    this.target = target;

    // Each lookup requires the view and its type. A missing id or a wrong class throws, with the
    // quoted field name in the message.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckShoCommidityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.swipeTarget = null;
    target.empty = null;
    target.swipeToLoadLayout = null;
  }
}

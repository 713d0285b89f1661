/*
 * Assigns MyLocationActivity's search field, list, empty view and swipe layout from source. No
 * click handlers are wired, so unbind only nulls the four fields.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class MyLocationActivity_ViewBinding implements Unbinder {
  private MyLocationActivity target;

  @UiThread
  public MyLocationActivity_ViewBinding(MyLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if its view has another type, so a
    // layout mismatch fails as soon as the activity binds.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // The empty view is bound as a plain View, because the activity only changes its visibility.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.swipeTarget = null;
    target.empty = null;
    target.swipeToLoadLayout = null;
  }
}

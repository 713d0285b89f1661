/*
 * Finds IndoSelectActivity's four annotated views in the source view by id and assigns them to its
 * fields, using a typed lookup where a specific class is declared. unbind clears those fields and
 * throws if it is called a second time.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyGridView;

public class IndoSelectActivity_ViewBinding implements Unbinder {
  private IndoSelectActivity target;

  @UiThread
  public IndoSelectActivity_ViewBinding(IndoSelectActivity target, View source) {
    this.target = target;

    // llBarBack only needs a plain View, so it is found without the typed cast that the other
    // three fields use.
    target.llBarBack = Utils.findRequiredView(source, R.id.ll_bar_back, "field 'llBarBack'");
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvSubinfo = Utils.findRequiredViewAsType(source, R.id.tv_subinfo, "field 'tvSubinfo'", TextView.class);
    target.gridViewSub = Utils.findRequiredViewAsType(source, R.id.grid_view_sub, "field 'gridViewSub'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoSelectActivity target = this.target;
    // target is nulled on the first unbind, so a second call cannot clear the fields again and
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBarBack = null;
    target.toobar = null;
    target.tvSubinfo = null;
    target.gridViewSub = null;
  }
}

/*
 * Binds FirstSearchActivity's views by id, wires clicks on the dismiss view to onViewClicked, and
 * undoes all of it in unbind. Each lookup requires the view to exist in the source hierarchy.
 * Clicks pass through a debouncing listener, so rapid repeats are collapsed.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class FirstSearchActivity_ViewBinding implements Unbinder {
  private FirstSearchActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewDismiss;

  @UiThread
  public FirstSearchActivity_ViewBinding(final FirstSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSearchActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.empty = null;

    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}

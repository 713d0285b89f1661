/*
 * Connects HomeRangeActivity's annotated fields to views found by id in the given source view, and
 * routes clicks on the title button through a debouncing listener to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listener.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class HomeRangeActivity_ViewBinding implements Unbinder {
  private HomeRangeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View titleTvBarSecondView;

  @UiThread
  public HomeRangeActivity_ViewBinding(final HomeRangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout. The description string names the
    // field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    titleTvBarSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRangeActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvBarSecond = null;
    target.toobar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.empty = null;

    titleTvBarSecondView.setOnClickListener(null);
    titleTvBarSecondView = null;
  }
}

/*
 * Binds SearchFridentActivity's four view fields by id and routes clicks on the ll_search row to
 * its onViewClicked. The row view is also kept in its own field so unbind can detach the listener
 * as well as null the fields. A second call to unbind throws.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class SearchFridentActivity_ViewBinding implements Unbinder {
  private SearchFridentActivity target;

  /**
   * The same view as target.llSearch. It is kept here because unbind nulls that field before
   * removing the listener.
   */
  private View llSearchView;

  @UiThread
  public SearchFridentActivity_ViewBinding(final SearchFridentActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etSearchNumber = Utils.findRequiredViewAsType(source, R.id.et_search_number, "field 'etSearchNumber'", EditText.class);
    target.tvSearchNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_number, "field 'tvSearchNumber'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
    // runs, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFridentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etSearchNumber = null;
    target.tvSearchNumber = null;
    target.llSearch = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}

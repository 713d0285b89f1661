/*
 * Binds the shop-info screen's views to CommitInfoShopActivity's fields and routes taps on the
 * commit view to onViewClicked. Each lookup is required, so a layout missing any of these ids
 * fails at bind time. unbind nulls the fields and detaches the click listener, and it may only be
 * called once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyGridView;

public class CommitInfoShopActivity_ViewBinding implements Unbinder {
  private CommitInfoShopActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View commitView;

  @UiThread
  public CommitInfoShopActivity_ViewBinding(final CommitInfoShopActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = view;
    commitView = view;
    // The debouncing listener drops rapid repeat taps, which reduces duplicate upload batches from
    // double clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitInfoShopActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvShopName = null;
    target.tvRealName = null;
    target.tvPhoneNumber = null;
    target.tvHangye = null;
    target.tvLocation = null;
    target.myGv = null;
    target.tvCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}

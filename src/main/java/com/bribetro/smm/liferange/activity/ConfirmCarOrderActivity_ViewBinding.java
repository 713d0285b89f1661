/*
 * Binds ConfirmCarOrderActivity's toolbar, list, price views and three clickable views. Each click
 * listener forwards the tapped view to onViewClicked, which tells them apart by id. Required
 * lookups fail at bind time if any id is missing from the layout. nestDemoRecycler is not set
 * here; the activity assigns it itself. unbind nulls the bound fields and detaches all three
 * listeners, and a second call throws.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ConfirmCarOrderActivity_ViewBinding implements Unbinder {
  private ConfirmCarOrderActivity target;

  /**
   * The three clickable views are held here so unbind can clear their listeners after the activity
   * fields are nulled.
   */
  private View selectAllView;

  private View titleBarSecondView;

  private View payView;

  @UiThread
  public ConfirmCarOrderActivity_ViewBinding(final ConfirmCarOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.rvNestDemo = Utils.findRequiredViewAsType(source, R.id.rv_nest_demo, "field 'rvNestDemo'", RecyclerView.class);
    // The view is looked up once and used for both the typed cbAll field and its click listener.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // This title-bar view gets only a listener and no field, and its branch in onViewClicked does
    // nothing.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "method 'onViewClicked'");
    titleBarSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCarOrderActivity target = this.target;
    // Guards against a double unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.rvNestDemo = null;
    target.cbAll = null;
    target.tvSumMoney = null;
    target.tvPay = null;
    target.llPrice = null;

    // Listeners are removed so the views no longer call back into the released activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    payView.setOnClickListener(null);
    payView = null;
    titleBarSecondView.setOnClickListener(null);
    titleBarSecondView = null;
  }
}

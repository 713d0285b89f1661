/*
 * Connects PayFinishActivity to five views of its layout and sends taps on the finish view to the
 * activity's no-argument onViewClicked. The finish view's reference is kept only so unbind can
 * remove its listener. unbind clears the fields and throws if it has already run once.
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

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  private View finishButtonView;

  @UiThread
  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvHintType = Utils.findRequiredViewAsType(source, R.id.tv_hint_type, "field 'tvHintType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // tv_finish has no field in the activity. This local is bound only to attach the click
    // handler.
    View finishButton = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishButtonView = finishButton;
    finishButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This calls the no-argument overload, so the activity never learns which view was tapped.
        // Only one view routes here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFinishActivity target = this.target;
    // Clearing target first means any later unbind call fails here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigTitle = null;
    target.toobar = null;
    target.tvType = null;
    target.tvHintType = null;
    target.tvMoney = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}

/*
 * Binds SetPayPWActivity's six view fields by id and sends clicks on both confirm buttons to one
 * onViewClicked. It passes the tapped view so the handler can tell the two apart by id. The two
 * clickable views are kept in their own fields so unbind can detach their listeners after nulling
 * the target's fields, and a second call to unbind throws. Every lookup is required, so a layout
 * missing any id fails at bind time with a message naming the field.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.view.PayPsdInputView;

public class SetPayPWActivity_ViewBinding implements Unbinder {
  private SetPayPWActivity target;

  /**
   * The same view as target.tvConfirm. It is kept here because unbind nulls that field before
   * removing the listener.
   */
  private View confirmView;

  /**
   * The same view as target.tvConfirmBg, kept for the same reason.
   */
  private View confirmBgView;

  @UiThread
  public SetPayPWActivity_ViewBinding(final SetPayPWActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", PayPsdInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // Debounced: repeat taps before its posted re-enable runs are ignored, so a fast double tap
    // cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_bg, "field 'tvConfirmBg' and method 'onViewClicked'");
    target.tvConfirmBg = Utils.castView(view, R.id.tv_confirm_bg, "field 'tvConfirmBg'", TextView.class);
    confirmBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler; the activity only changes its visibility.
    target.llWancheng = Utils.findRequiredViewAsType(source, R.id.ll_wancheng, "field 'llWancheng'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPWActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvType = null;
    target.password = null;
    target.tvConfirm = null;
    target.tvConfirmBg = null;
    target.llWancheng = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    confirmBgView.setOnClickListener(null);
    confirmBgView = null;
  }
}

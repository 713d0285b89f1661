/*
 * Connects a withdraw screen's layout to its activity. The constructor finds each required view in
 * source and stores it in the matching target field. It also attaches debounced click listeners to
 * six views, and all six forward to the single target.onViewClicked(View), which tells them apart
 * by the view passed in. References to the clickable views are kept here so unbind can detach
 * their listeners later. The binding needs an inflated layout and the UI thread. unbind may be
 * called once; a second call throws.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other five view fields follow
   * the same pattern.
   */
  private View viewCbWeiXinPay;

  private View viewCbAliPay;

  private View viewLlAli;

  private View viewTvWithdraw;

  private View viewLlWeiXin;

  private View viewTvBindAccount;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the quoted field if the id is missing
    // from source or the view has another type, so the layout and the activity must stay in step.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etMuchMoney = Utils.findRequiredViewAsType(source, R.id.et_much_money, "field 'etMuchMoney'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvWeiXinAccount = Utils.findRequiredViewAsType(source, R.id.tv_wei_xin_account, "field 'tvWeiXinAccount'", TextView.class);
    // A clickable view that is also a field is found once, cast to its field type, then given a
    // listener; the description string covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay' and method 'onViewClicked'");
    target.cbWeiXinPay = Utils.castView(view, R.id.cb_wei_xin_pay, "field 'cbWeiXinPay'", AppCompatCheckBox.class);
    viewCbWeiXinPay = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_ali_pay, "field 'cbAliPay' and method 'onViewClicked'");
    target.cbAliPay = Utils.castView(view, R.id.cb_ali_pay, "field 'cbAliPay'", AppCompatCheckBox.class);
    viewCbAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShouming = Utils.findRequiredViewAsType(source, R.id.tv_shouming, "field 'tvShouming'", TextView.class);
    // ll_wei_xin, ll_ali and tv_bind_account are bound only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.ll_wei_xin, "method 'onViewClicked'");
    viewLlWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
    viewLlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_account, "method 'onViewClicked'");
    viewTvBindAccount = view;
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
    // target is cleared before anything else, so a repeat call hits the null check and throws
    // instead of clearing twice.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etMuchMoney = null;
    target.tvHint = null;
    target.tvWeiXinAccount = null;
    target.cbWeiXinPay = null;
    target.tvAliAccount = null;
    target.tvType = null;
    target.tvWithdraw = null;
    target.cbAliPay = null;
    target.tvShouming = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    viewCbWeiXinPay.setOnClickListener(null);
    viewCbWeiXinPay = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewCbAliPay.setOnClickListener(null);
    viewCbAliPay = null;
    viewLlWeiXin.setOnClickListener(null);
    viewLlWeiXin = null;
    viewLlAli.setOnClickListener(null);
    viewLlAli = null;
    viewTvBindAccount.setOnClickListener(null);
    viewTvBindAccount = null;
  }
}

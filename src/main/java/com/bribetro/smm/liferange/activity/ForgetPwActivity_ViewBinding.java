/*
 * Connects ForgetPwActivity's fields to views found by id in the given hierarchy and releases them
 * in unbind. Each lookup is required, so a missing id fails at bind time instead of leaving a null
 * field. The verification-code view and the confirm view both forward clicks through a debouncing
 * listener to the same onViewClicked(View), which tells them apart by id. Each of these two views
 * is kept in its own field so unbind can remove its listener.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  private View viewVerificationCode;

  private View viewConfirmLogin;

  @UiThread
  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.autTvPhone = Utils.findRequiredViewAsType(source, R.id.aut_tv_phone, "field 'autTvPhone'", AutoCompleteTextView.class);
    target.autTvVercode = Utils.findRequiredViewAsType(source, R.id.aut_tv_vercode, "field 'autTvVercode'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    // Found once as a plain View for the click listener, then cast to TextView for the field.
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    viewVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.autTvFirstPw = Utils.findRequiredViewAsType(source, R.id.aut_tv_first_pw, "field 'autTvFirstPw'", AutoCompleteTextView.class);
    target.autTvCommendAgainPw = Utils.findRequiredViewAsType(source, R.id.aut_tv_commend_again_pw, "field 'autTvCommendAgainPw'", AutoCompleteTextView.class);
    target.autTvCommendPhone = Utils.findRequiredViewAsType(source, R.id.aut_tv_commend_phone, "field 'autTvCommendPhone'", AutoCompleteTextView.class);
    target.llCommendPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_commend_phone_number, "field 'llCommendPhoneNumber'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'tvConfirmLogin' and method 'onViewClicked'");
    // Stored as a plain View, matching the field's type, so no cast is needed.
    target.tvConfirmLogin = view;
    viewConfirmLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.autTvPhone = null;
    target.autTvVercode = null;
    target.tvVerificationCode = null;
    target.autTvFirstPw = null;
    target.autTvCommendAgainPw = null;
    target.autTvCommendPhone = null;
    target.llCommendPhoneNumber = null;
    target.llTop = null;
    target.tvConfirmLogin = null;

    // The listeners capture target, so removing them drops the views' references back into the
    // activity.
    viewVerificationCode.setOnClickListener(null);
    viewVerificationCode = null;
    viewConfirmLogin.setOnClickListener(null);
    viewConfirmLogin = null;
  }
}

/*
 * Binds a UserAccountSafeActivity's seven view fields to the views in its layout and wires both
 * clickable views to the activity. The get-code and confirm views get click listeners that forward
 * to onViewClicked, which switches on the view id. Their view references are kept here so unbind
 * can remove those listeners. unbind clears the fields and listeners, and it can run only once.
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

public class UserAccountSafeActivity_ViewBinding implements Unbinder {
  private UserAccountSafeActivity target;

  /**
   * Kept only so unbind can detach the listener set on each clickable view.
   */
  private View tvGetCodeView;
  private View tvConfirmView;

  @UiThread
  public UserAccountSafeActivity_ViewBinding(final UserAccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvCurrentNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_number, "field 'tvCurrentNumber'", TextView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The untyped lookup is used here because the same view also receives the click listener;
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCurrentNumber = Utils.findRequiredViewAsType(source, R.id.ll_current_number, "field 'llCurrentNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvCurrentNumber = null;
    target.etPhoneCode = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvConfirm = null;
    target.llCurrentNumber = null;

    // Removing the listeners drops the anonymous classes that hold target, which nulling the
    // fields above does not do.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

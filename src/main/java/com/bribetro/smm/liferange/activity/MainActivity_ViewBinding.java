/*
 * Connects the views in MainActivity's layout to the activity's fields and sends their clicks to
 * the activity. The constructor looks up each view by id in source and casts it to its field type.
 * It keeps each clickable view in a private field so that unbind can later detach its listener.
 * Seven views forward clicks, all to the single onViewClicked(View), which must therefore tell
 * them apart by view id. unbind nulls the activity's fields and removes every listener, and it may
 * run only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and then uses that null to reject a second
   * call.
   */
  private MainActivity target;

  /**
   * These references exist so unbind can detach listeners; ll_zhuce and tv_wanji_pw have no field
   * in the activity, so this is the only place that reaches them.
   */
  private View llCommendPhoneView;
  private View tvLoginView;
  private View tvConfirmLoginView;
  private View tvRegisterView;
  private View tvVerificationCodeView;
  private View llZhuceView;
  private View tvWanjiPwView;

  /**
   * Must run on the UI thread. Any id absent from source makes findRequiredView throw, and the
   * quoted description ends up in that error message.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_commend_phone_number, "field 'll_commend_phone_number' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and throws with the field
    // description if it is not.
    target.ll_commend_phone_number = Utils.castView(view, R.id.ll_commend_phone_number, "field 'll_commend_phone_number'", LinearLayout.class);
    llCommendPhoneView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one is handled. The clicked view is passed on, so the shared handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "field 'tv_confirm_login' and method 'onViewClicked'");
    target.tv_confirm_login = Utils.castView(view, R.id.tv_confirm_login, "field 'tv_confirm_login'", TextView.class);
    tvConfirmLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
    target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    tvVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are stored but not clickable, so one call does both the lookup and the cast and
    // no listener field is needed.
    target.autTvPhone = Utils.findRequiredViewAsType(source, R.id.aut_tv_phone, "field 'autTvPhone'", AutoCompleteTextView.class);
    target.autTvVercode = Utils.findRequiredViewAsType(source, R.id.aut_tv_vercode, "field 'autTvVercode'", AutoCompleteTextView.class);
    target.autTvCommendPhone = Utils.findRequiredViewAsType(source, R.id.aut_tv_commend_phone, "field 'autTvCommendPhone'", AutoCompleteTextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    // Bound only for clicks: the description names a method and no field, and nothing is assigned
    // to target.
    view = Utils.findRequiredView(source, R.id.ll_zhuce, "method 'onViewClicked'");
    llZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wanji_pw, "method 'onViewClicked'");
    tvWanjiPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied into a local before the field is cleared, so the clearing below still has
    // an object to work on. A second unbind finds null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after the binding ends.
    target.ll_commend_phone_number = null;
    target.tvLogin = null;
    target.tv_confirm_login = null;
    target.tvRegister = null;
    target.tvVerificationCode = null;
    target.autTvPhone = null;
    target.autTvVercode = null;
    target.autTvCommendPhone = null;
    target.iv1 = null;
    target.iv2 = null;

    // Each anonymous listener captured target, so removing it cuts the path from the view back to
    // the activity. The field is then dropped as well.
    llCommendPhoneView.setOnClickListener(null);
    llCommendPhoneView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvConfirmLoginView.setOnClickListener(null);
    tvConfirmLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvVerificationCodeView.setOnClickListener(null);
    tvVerificationCodeView = null;
    llZhuceView.setOnClickListener(null);
    llZhuceView = null;
    tvWanjiPwView.setOnClickListener(null);
    tvWanjiPwView = null;
  }
}

/*
 * ButterKnife binding for the customer-service phone screen. It binds the toolbar and phone field
 * and sends clicks on tv_save to the activity's no-argument onViewClicked, and unbind clears them
 * once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ShopKeFuActivity_ViewBinding implements Unbinder {
  private ShopKeFuActivity target;

  private View tvSaveView;

  @UiThread
  public ShopKeFuActivity_ViewBinding(final ShopKeFuActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_save has no field in the activity, so the view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    ShopKeFuActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etPhone = null;

    // Detaching the listener drops the anonymous class that captured target.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

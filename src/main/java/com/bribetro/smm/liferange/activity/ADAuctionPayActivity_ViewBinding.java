/*
 * Binds ADAuctionPayActivity's toolbar, money label, confirm button and amount field. It routes
 * debounced taps on the confirm button to the activity's no-argument onViewClicked(). unbind()
 * clears the fields and the listener, and may be called only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ADAuctionPayActivity_ViewBinding implements Unbinder {
  private ADAuctionPayActivity target;

  /**
   * Kept so unbind() can detach the confirm button's listener.
   */
  private View tvConfirmView;

  @UiThread
  public ADAuctionPayActivity_ViewBinding(ADAuctionPayActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Looked up once, because the same view fills tvConfirm and takes the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method takes no view argument, since only one view is wired to it.
        target.onViewClicked();
      }
    });
    target.etMuchMoney = Utils.findRequiredViewAsType(source, R.id.et_much_money, "field 'etMuchMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADAuctionPayActivity target = this.target;
    // A null target means unbind() already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvMoney = null;
    target.tvConfirm = null;
    target.etMuchMoney = null;

    // Detaching the listener releases the anonymous class that captured target.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

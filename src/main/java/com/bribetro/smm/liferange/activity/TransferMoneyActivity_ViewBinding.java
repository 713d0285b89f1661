/*
 * Links TransferMoneyActivity's fields to their views by id and sends clicks on the tv_add_frident
 * view to the activity's onViewClicked. unbind nulls those fields, removes the click listener and
 * throws if it is called a second time.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class TransferMoneyActivity_ViewBinding implements Unbinder {
  private TransferMoneyActivity target;

  /**
   * The clicked view has no field in the activity, so it is kept here for unbind to remove its
   * listener.
   */
  private View viewTvAddFrident;

  @UiThread
  public TransferMoneyActivity_ViewBinding(final TransferMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
    target.ivShopVip = Utils.findRequiredViewAsType(source, R.id.iv_shop_vip, "field 'ivShopVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The description names only the method, because this view is found for its click alone and
    // not stored in the activity.
    view = Utils.findRequiredView(source, R.id.tv_add_frident, "method 'onViewClicked'");
    viewTvAddFrident = view;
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
    TransferMoneyActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.ivShopImage = null;
    target.ivShopVip = null;
    target.tvName = null;
    target.etMoney = null;

    viewTvAddFrident.setOnClickListener(null);
    viewTvAddFrident = null;
  }
}

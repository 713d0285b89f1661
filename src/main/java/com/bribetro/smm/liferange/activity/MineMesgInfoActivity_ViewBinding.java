/*
 * Binds MineMesgInfoActivity's toolbar, four switches and shop row from the inflated layout, and
 * sets them back to null on unbind. Each required lookup throws if the id is absent, and the typed
 * lookups also check the view class.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class MineMesgInfoActivity_ViewBinding implements Unbinder {
  private MineMesgInfoActivity target;

  @UiThread
  public MineMesgInfoActivity_ViewBinding(MineMesgInfoActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swDaraoShZh = Utils.findRequiredViewAsType(source, R.id.sw_darao_sh_zh, "field 'swDaraoShZh'", Switch.class);
    target.swAppSheng = Utils.findRequiredViewAsType(source, R.id.sw_app_sheng, "field 'swAppSheng'", Switch.class);
    target.swZhen = Utils.findRequiredViewAsType(source, R.id.sw_zhen, "field 'swZhen'", Switch.class);
    target.swCheck = Utils.findRequiredViewAsType(source, R.id.sw_check, "field 'swCheck'", Switch.class);
    // shopLl stays a plain View because the activity only toggles its visibility.
    target.shopLl = Utils.findRequiredView(source, R.id.shop_ll, "field 'shopLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMesgInfoActivity target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.swDaraoShZh = null;
    target.swAppSheng = null;
    target.swZhen = null;
    target.swCheck = null;
    target.shopLl = null;
  }
}

/*
 * Connects the shop details activity to its layout. It looks up each required view by id, casts
 * it, and stores it in the activity's field. It also sends debounced clicks on the title view to
 * onViewClicked. unbind reverses all of this.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ShopConfirmInfoActivity_ViewBinding implements Unbinder {
  private ShopConfirmInfoActivity target;

  private View titleTvBarSecondView;

  @UiThread
  public ShopConfirmInfoActivity_ViewBinding(final ShopConfirmInfoActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    titleTvBarSecondView = view;
    // A debounced listener drops rapid repeat taps, so onViewClicked does not start the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.myLv = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'myLv'", ListView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopConfirmInfoActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvBarSecond = null;
    target.toobar = null;
    target.myLv = null;
    target.empty = null;

    // The listener is detached as well as the fields cleared, so the kept view no longer refers
    // back to the activity.
    titleTvBarSecondView.setOnClickListener(null);
    titleTvBarSecondView = null;
  }
}

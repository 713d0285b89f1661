/*
 * Connects a MineXiangCeActivity to its inflated views. The constructor looks up each required
 * view under source, stores it in the activity's fields and sends clicks on the second title-bar
 * view to onViewClicked; unbind undoes all of this. The constructor must run before the activity
 * reads those fields, and unbind may run only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyGridView;

public class MineXiangCeActivity_ViewBinding implements Unbinder {
  private MineXiangCeActivity target;

  /**
   * Kept apart from the target so that unbind can still detach the click listener after the
   * activity reference has been cleared.
   */
  private View viewTitleTvBarSecond;

  @UiThread
  public MineXiangCeActivity_ViewBinding(final MineXiangCeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    viewTitleTvBarSecond = view;
    // The debouncing listener drops clicks that come in quick succession, so one double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineXiangCeActivity target = this.target;
    // A second unbind finds target null and fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBigTitle = null;
    target.titleTvBarSecond = null;
    target.toobar = null;
    target.myGv = null;

    viewTitleTvBarSecond.setOnClickListener(null);
    viewTitleTvBarSecond = null;
  }
}

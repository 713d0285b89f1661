/*
 * Binds the album screen's toolbar and grid into the activity's fields and routes debounced clicks
 * on tv_bianji to the no-argument onViewClicked. unbind clears those fields and the listener, and
 * throws if called a second time.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyGridView;

public class XiangCeActivity_ViewBinding implements Unbinder {
  private XiangCeActivity target;

  private View viewTvBianji;

  @UiThread
  public XiangCeActivity_ViewBinding(final XiangCeActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
    // tv_bianji has no field; viewTvBianji keeps it only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_bianji, "method 'onViewClicked'");
    viewTvBianji = view;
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
    XiangCeActivity target = this.target;
    // Nulling target here makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.myGv = null;

    viewTvBianji.setOnClickListener(null);
    viewTvBianji = null;
  }
}

/*
 * Looks up the three views that AuctionRecoderFragment binds and assigns them to its fields, then
 * sets those fields back to null on unbind.
 */
package com.bribetro.smm.liferange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class AuctionRecoderFragment_ViewBinding implements Unbinder {
  private AuctionRecoderFragment target;

  @UiThread
  public AuctionRecoderFragment_ViewBinding(AuctionRecoderFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is missing from
    // the inflated layout or the view has the wrong type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionRecoderFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails this
    // check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.empty = null;
    target.swipeToLoadLayout = null;
  }
}

/*
 * Connects PayLiuLiangActivity to five views of its layout: the toolbar, the save button, the
 * RecyclerView, its SwipeToLoadLayout container, and an empty-state view. Taps on the save button
 * go to the activity's no-argument onViewClicked. The button's reference is kept only so unbind
 * can detach its listener. unbind clears the fields and throws if it has already run once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class PayLiuLiangActivity_ViewBinding implements Unbinder {
  private PayLiuLiangActivity target;

  private View saveButtonView;

  @UiThread
  public PayLiuLiangActivity_ViewBinding(PayLiuLiangActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    // This view is both stored in tvSave and wired for clicks. The description string names both
    // uses in the error that findRequiredView throws when the id is missing.
    View saveButton = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(saveButton, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveButtonView = saveButton;
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The no-argument overload is used, so the activity reads its own state (clickType, styll)
        // rather than the clicked view.
        target.onViewClicked();
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // empty is bound as a plain View with no cast, so any view type in the layout satisfies it.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayLiuLiangActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvSave = null;
    target.swipeTarget = null;
    target.empty = null;
    target.swipeToLoadLayout = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}

/*
 * Wires an ADAuctionActivity to its inflated layout. The constructor looks up five views by ID.
 * Four are stored in the activity's fields. Four are given debounced click listeners, and every
 * one of them forwards to the activity's single onViewClicked(View). unbind() undoes both steps
 * and may be called only once per instance.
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

/**
 * Holds the activity and the clicked views between construction and unbind(), so listeners can be
 * detached later.
 */
public class ADAuctionActivity_ViewBinding implements Unbinder {
  private ADAuctionActivity target;

  /**
   * The four views that received listeners are kept here even where the activity has no field for
   * them, because unbind() must reach each one.
   */
  private View titleTvBarSecondView;
  private View selectTimeView;
  private View paiMaiView;
  private View paiMaiXianZhuangView;

  @UiThread
  public ADAuctionActivity_ViewBinding(ADAuctionActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etAd = Utils.findRequiredViewAsType(source, R.id.et_ad, "field 'etAd'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShouming = Utils.findRequiredViewAsType(source, R.id.tv_shouming, "field 'tvShouming'", TextView.class);
    // Found as a plain View first, since this same view both fills the titleTvBarSecond field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    titleTvBarSecondView = view;
    // DebouncingOnClickListener swallows repeated taps that arrive before the first one is
    // processed, so one tap triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the tapped view, so the activity must tell
        // them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // rl_select_time, tv_pai_mai and tv_pai_mai_xianzhuang are only click sources; the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_select_time, "method 'onViewClicked'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pai_mai, "method 'onViewClicked'");
    paiMaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pai_mai_xianzhuang, "method 'onViewClicked'");
    paiMaiXianZhuangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADAuctionActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etAd = null;
    target.tvTime = null;
    target.tvShouming = null;
    target.titleTvBarSecond = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer point back at the activity.
    titleTvBarSecondView.setOnClickListener(null);
    titleTvBarSecondView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    paiMaiView.setOnClickListener(null);
    paiMaiView = null;
    paiMaiXianZhuangView.setOnClickListener(null);
    paiMaiXianZhuangView = null;
  }
}

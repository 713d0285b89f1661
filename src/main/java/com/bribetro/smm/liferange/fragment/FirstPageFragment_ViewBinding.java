/*
 * Assigns FirstPageFragment's annotated view fields from its layout and routes clicks on eight
 * views to the fragment's single onViewClicked(View) method. Each click listener is a ButterKnife
 * DebouncingOnClickListener, which filters rapid repeated clicks. unbind clears the fragment's
 * fields, removes every click listener and drops this binder's own view references. A second
 * unbind throws.
 */
package com.bribetro.smm.liferange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MarqueeTextView;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  /**
   * Each clickable view is held so that unbind can remove its listener. tv_liuyan, rl_search, rl
   * and rl_car have no field on the fragment and are held only here.
   */
  private View tvBottomView;

  private View tvTopView;

  private View ivLocationView;

  private View reQiandaoView;

  private View tvLiuyanView;

  private View rlSearchView;

  private View rlView;

  private View rlCarView;

  @UiThread
  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each click-bound view in turn.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLiaotian1 = Utils.findRequiredViewAsType(source, R.id.iv_liaotian1, "field 'ivLiaotian1'", TextView.class);
    target.ivLiaotian2 = Utils.findRequiredViewAsType(source, R.id.iv_liaotian2, "field 'ivLiaotian2'", TextView.class);
    // findRequiredView locates the view first, and castView then checks its type. The uncast
    // reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", MarqueeTextView.class);
    tvBottomView = view;
    // Every listener forwards the clicked view to the same method, so onViewClicked has to tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", MarqueeTextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFirstOne = Utils.findRequiredView(source, R.id.ll_first_one, "field 'llFirstOne'");
    target.llFirstTwo = Utils.findRequiredView(source, R.id.ll_first_two, "field 'llFirstTwo'");
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.rlFirst12 = Utils.findRequiredView(source, R.id.rl_first_1_2, "field 'rlFirst12'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_qiandao, "field 'reQiandao' and method 'onViewClicked'");
    // reQiandao is bound as a plain View, so no cast is needed.
    target.reQiandao = view;
    reQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The quoted description appears in the error if the id is missing. These views have no field,
    // so they are looked up but not cast.
    view = Utils.findRequiredView(source, R.id.tv_liuyan, "method 'onViewClicked'");
    tvLiuyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "method 'onViewClicked'");
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    rlCarView = view;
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
    FirstPageFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
    target.ivLiaotian1 = null;
    target.ivLiaotian2 = null;
    target.tvBottom = null;
    target.tvTop = null;
    target.llFirstOne = null;
    target.llFirstTwo = null;
    target.carNumber = null;
    target.rlFirst12 = null;
    target.empty = null;
    target.ivLocation = null;
    target.reQiandao = null;

    // Removing the listeners stops these views from calling into the fragment once the binding is
    // released.
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    reQiandaoView.setOnClickListener(null);
    reQiandaoView = null;
    tvLiuyanView.setOnClickListener(null);
    tvLiuyanView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
  }
}

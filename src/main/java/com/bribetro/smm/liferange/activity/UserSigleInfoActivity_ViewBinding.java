/*
 * Wires UserSigleInfoActivity's annotated view fields and its seven click targets to the inflated
 * layout. The constructor finds each required view by id and assigns the typed ones into the
 * activity. It routes clicks through a debouncing listener to onViewClicked, which dispatches on
 * id. It keeps references to the clickable views so unbind can detach them. unbind nulls the
 * activity's view fields and listeners, and a repeated call throws.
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
import com.bribetro.smm.liferange.view.CircleNoLineImageView;

public class UserSigleInfoActivity_ViewBinding implements Unbinder {
  private UserSigleInfoActivity target;

  /**
   * ll_header, ll_name, ll_sign, rl_user_age and tv_xiangce have no field on the activity, so
   * these fields are the only references unbind has for detaching their listeners.
   */
  private View tvManView;
  private View tvWomanView;
  private View llHeaderView;
  private View llNameView;
  private View llSignView;
  private View rlUserAgeView;
  private View xiangceView;

  @UiThread
  public UserSigleInfoActivity_ViewBinding(final UserSigleInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain every view the activity declares.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleNoLineImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_man and tv_woman serve both as fields, which selectMale and selectFemale restyle, and as
    // click targets, so one found view feeds both roles.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    tvManView = view;
    // Debouncing collapses rapid repeated taps into one call, so a burst of taps on a sex button
    // sends one server update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_age, "method 'onViewClicked'");
    rlUserAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiangce, "method 'onViewClicked'");
    xiangceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSigleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind fail at the null check above.
    this.target = null;

    target.toobar = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.tvSign = null;
    target.tvUserAge = null;

    // Removing each listener drops the anonymous class that captures the activity, so the views no
    // longer keep it reachable.
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    rlUserAgeView.setOnClickListener(null);
    rlUserAgeView = null;
    xiangceView.setOnClickListener(null);
    xiangceView = null;
  }
}

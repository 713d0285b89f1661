/*
 * Connects UserFridentActivity's fields and click handling to its inflated layout. The constructor
 * looks up each required view under source by id and casts it into the matching activity field.
 * For nine clickable views it installs a debouncing listener that forwards to
 * target.onViewClicked. unbind reverses this by nulling the activity's view fields and detaching
 * every listener it installed. The constructor must run before unbind, and unbind may run only
 * once; the target reference acts as the "still bound" flag.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class UserFridentActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this to a non-null activity; unbind clears it, and a later unbind uses
   * that null to detect a repeated call.
   */
  private UserFridentActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners. This covers the settings, image-all and lahei views, which have no field on the
   * activity.
   */
  private View llImageView;
  private View deleteFridentView;
  private View rejectFridentView;
  private View addFridentView;
  private View fanKuiView;
  private View goShopView;
  private View settingView;
  private View imageAllView;

  private View laheiView;

  @UiThread
  public UserFridentActivity_ViewBinding(final UserFridentActivity target, View source) {
    this.target = target;

    // Holder reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text only names the member in that error message.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
    target.ivShopVip = Utils.findRequiredViewAsType(source, R.id.iv_shop_vip, "field 'ivShopVip'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    // A view that also takes clicks is first found untyped. The same reference can then be cast
    // into the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    llImageView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
    // reach the handler once. Every listener here calls the same onViewClicked, which must tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_frident, "field 'tvDeleteFrident' and method 'onViewClicked'");
    target.tvDeleteFrident = Utils.castView(view, R.id.tv_delete_frident, "field 'tvDeleteFrident'", TextView.class);
    deleteFridentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_frident, "field 'tvRejectFrident' and method 'onViewClicked'");
    target.tvRejectFrident = Utils.castView(view, R.id.reject_frident, "field 'tvRejectFrident'", TextView.class);
    rejectFridentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_frident, "field 'tvAddFrident' and method 'onViewClicked'");
    target.tvAddFrident = Utils.castView(view, R.id.tv_add_frident, "field 'tvAddFrident'", TextView.class);
    addFridentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fankui, "field 'ivFanKui' and method 'onViewClicked'");
    target.ivFanKui = Utils.castView(view, R.id.iv_fankui, "field 'ivFanKui'", ImageView.class);
    fanKuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_shop, "field 'rlGoShop' and method 'onViewClicked'");
    // rlGoShop is a plain View field, so the found view is stored without a cast.
    target.rlGoShop = view;
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids have a handler but no field on the activity; only this binding's own
    // reference keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_all, "method 'onViewClicked'");
    imageAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lahei, "method 'onViewClicked'");
    laheiView = view;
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
    // The field is copied into a local before it is cleared, so the remaining lines can still
    // reach the activity.
    UserFridentActivity target = this.target;
    // A second call finds null here and fails instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.ivShopImage = null;
    target.ivShopVip = null;
    target.tvShopName = null;
    target.ivUserSex = null;
    target.tvIntroduce = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llImage = null;
    target.tvType = null;
    target.tvDeleteFrident = null;
    target.tvRejectFrident = null;
    target.tvAddFrident = null;
    target.tvUserAge = null;
    target.ivFanKui = null;
    target.rlGoShop = null;

    // Detaching each listener drops the anonymous class that captures the activity, so these views
    // no longer keep it reachable through onViewClicked.
    llImageView.setOnClickListener(null);
    llImageView = null;
    deleteFridentView.setOnClickListener(null);
    deleteFridentView = null;
    rejectFridentView.setOnClickListener(null);
    rejectFridentView = null;
    addFridentView.setOnClickListener(null);
    addFridentView = null;
    fanKuiView.setOnClickListener(null);
    fanKuiView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    imageAllView.setOnClickListener(null);
    imageAllView = null;
    laheiView.setOnClickListener(null);
    laheiView = null;
  }
}

/*
 * Connects SettingShopActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up eight TextViews and assigns them to the activity's fields.
 * It then attaches a debouncing click listener to ten views, each forwarding to onViewClicked.
 * unbind reverses all of this once, clearing the fields and detaching the listeners.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

/**
 * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
 */
public class SettingShopActivity_ViewBinding implements Unbinder {
  private SettingShopActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners; the activity has no fields
   * for them.
   */
  private View viewIvDismiss;

  private View viewTvSelect;

  private View viewTvPayLiuliang;

  private View viewTvShopImage;

  private View viewTvShopManager;

  private View viewTvShopFenLeiManager;

  private View viewTvOrder;

  private View viewRlKeFu;

  private View viewRlStyle;

  private View viewRlRenzheng;

  /**
   * Runs on the UI thread. All eight field lookups finish before any listener is attached.
   */
  @UiThread
  public SettingShopActivity_ViewBinding(final SettingShopActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type. The quoted text
    // names the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDateShouru = Utils.findRequiredViewAsType(source, R.id.tv_date_shouru, "field 'tvDateShouru'", TextView.class);
    target.tvYueShouru = Utils.findRequiredViewAsType(source, R.id.tv_yue_shouru, "field 'tvYueShouru'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvShengyyuSkip = Utils.findRequiredViewAsType(source, R.id.tv_shengyyu_skip, "field 'tvShengyyuSkip'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvRenZheng = Utils.findRequiredViewAsType(source, R.id.tv_ren_zheng, "field 'tvRenZheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    viewIvDismiss = view;
    // The debouncing listener drops a click that follows an accepted one too closely, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every remaining click view follows the same pattern: look up, keep the reference, attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'");
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_liuliang, "method 'onViewClicked'");
    viewTvPayLiuliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_image, "method 'onViewClicked'");
    viewTvShopImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_manager, "method 'onViewClicked'");
    viewTvShopManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_fen_lei_manager, "method 'onViewClicked'");
    viewTvShopFenLeiManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ke_fu, "method 'onViewClicked'");
    viewRlKeFu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_style, "method 'onViewClicked'");
    viewRlStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the ten ids; this list must match the ids in the activity's @OnClick annotation.
    view = Utils.findRequiredView(source, R.id.rl_renzheng, "method 'onViewClicked'");
    viewRlRenzheng = view;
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
    SettingShopActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views from a torn-down layout.
    target.tvMoney = null;
    target.tvDateShouru = null;
    target.tvYueShouru = null;
    target.tvSkip = null;
    target.tvShengyyuSkip = null;
    target.tvPhoneNumber = null;
    target.tvStyle = null;
    target.tvRenZheng = null;

    // Each listener holds target, so detaching it breaks the view-to-activity reference before the
    // view field is dropped.
    viewIvDismiss.setOnClickListener(null);
    viewIvDismiss = null;
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewTvPayLiuliang.setOnClickListener(null);
    viewTvPayLiuliang = null;
    viewTvShopImage.setOnClickListener(null);
    viewTvShopImage = null;
    viewTvShopManager.setOnClickListener(null);
    viewTvShopManager = null;
    viewTvShopFenLeiManager.setOnClickListener(null);
    viewTvShopFenLeiManager = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewRlKeFu.setOnClickListener(null);
    viewRlKeFu = null;
    viewRlStyle.setOnClickListener(null);
    viewRlStyle = null;
    viewRlRenzheng.setOnClickListener(null);
    viewRlRenzheng = null;
  }
}

/*
 * Connects ShopDetailActivity2 to its inflated layout: the constructor looks up each view by
 * resource ID under the given root and stores it in the activity's fields. It also wires the
 * clickable views to the activity's single onViewClicked handler. The binding keeps its own
 * references to those clickable views so that unbind can remove their listeners. unbind then nulls
 * every field it filled, and it can run only once per binding.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;
import com.song.bannerviews.RollPagerView;

public class ShopDetailActivity2_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, so a second unbind call can be
   * detected and rejected.
   */
  private ShopDetailActivity2 target;

  /**
   * Each of these view fields holds a clickable view that this binding wired. unbind needs them to
   * detach the listeners, because each listener captures the activity.
   */
  private View viewCheckCode;

  private View viewCheckSumPing;

  private View viewDirect;

  private View viewCallPhone;

  private View viewChat;

  private View viewTitleBarSecond;

  /**
   * The views must already exist under source when this runs, because each required lookup throws
   * if its ID is missing. The quoted text names the field or method in that error message.
   */
  @UiThread
  public ShopDetailActivity2_ViewBinding(final ShopDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleNoLineImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // This view both fills a field and gets a click handler, so it is looked up once as a plain
    // View. It is then cast for the field and kept in viewCheckCode for unbind.
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    viewCheckCode = view;
    // ButterKnife's debouncing listener ignores further clicks on debouncing listeners until the
    // re-enable posted by the first click has run. This keeps a quick double tap from firing the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same method, so the activity has to branch on the
        // ID of v to know which view was tapped.
        target.onViewClicked(v);
      }
    });
    target.tvShopoAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopo_address, "field 'tvShopoAddress'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvSumSkip = Utils.findRequiredViewAsType(source, R.id.tv_sum_skip, "field 'tvSumSkip'", TextView.class);
    target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'", TextView.class);
    target.ivPingHead = Utils.findRequiredViewAsType(source, R.id.iv_ping_head, "field 'ivPingHead'", CircleNoLineImageView.class);
    target.tvPingName = Utils.findRequiredViewAsType(source, R.id.tv_ping_name, "field 'tvPingName'", TextView.class);
    target.tvPingTime = Utils.findRequiredViewAsType(source, R.id.tv_ping_time, "field 'tvPingTime'", TextView.class);
    target.tvPingContext = Utils.findRequiredViewAsType(source, R.id.tv_ping_context, "field 'tvPingContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_sum_ping, "field 'tvCheckSumPing' and method 'onViewClicked'");
    target.tvCheckSumPing = Utils.castView(view, R.id.tv_check_sum_ping, "field 'tvCheckSumPing'", TextView.class);
    viewCheckSumPing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerView_main, "field 'recyclerViewMain'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llBarBack = Utils.findRequiredViewAsType(source, R.id.ll_bar_back, "field 'llBarBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    viewTitleBarSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    // These two lookups have no type argument and no cast, so the target fields receive the view
    // as a plain View.
    target.rlMoren = Utils.findRequiredView(source, R.id.rl_moren, "field 'rlMoren'");
    target.llPingjia = Utils.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia'");
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvUserSet = Utils.findRequiredViewAsType(source, R.id.tv_user_set, "field 'tvUserSet'", TextView.class);
    target.ratStar = Utils.findRequiredViewAsType(source, R.id.rat_star, "field 'ratStar'", RatingBar.class);
    // The chat, call and direct views only get a click handler and no activity field. After
    // binding, the only reference to them is kept here, for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "method 'onViewClicked'");
    viewCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_direct, "method 'onViewClicked'");
    viewDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this.target before anything else. A repeated call then fails with IllegalStateException
   * instead of touching fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding its views once they are no longer used.
    // Any later access to these fields in the activity sees null.
    target.rollPager = null;
    target.ivUserHead = null;
    target.tvShopName = null;
    target.tvCheckCode = null;
    target.tvShopoAddress = null;
    target.tvDeal = null;
    target.tvSkip = null;
    target.tvSumSkip = null;
    target.tvShopIntroduce = null;
    target.ivPingHead = null;
    target.tvPingName = null;
    target.tvPingTime = null;
    target.tvPingContext = null;
    target.tvCheckSumPing = null;
    target.recyclerView = null;
    target.recyclerViewMain = null;
    target.viewPager = null;
    target.llBarBack = null;
    target.titleTvBarSecond = null;
    target.toobar = null;
    target.rlMoren = null;
    target.llPingjia = null;
    target.ivVip = null;
    target.tvUserSet = null;
    target.ratStar = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener held through its captured target.
    viewCheckCode.setOnClickListener(null);
    viewCheckCode = null;
    viewCheckSumPing.setOnClickListener(null);
    viewCheckSumPing = null;
    viewTitleBarSecond.setOnClickListener(null);
    viewTitleBarSecond = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewDirect.setOnClickListener(null);
    viewDirect = null;
  }
}

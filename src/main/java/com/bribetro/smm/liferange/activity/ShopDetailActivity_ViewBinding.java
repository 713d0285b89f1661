/*
 * Connects ShopDetailActivity to its inflated layout: the constructor looks up each view by
 * resource ID under the given root and stores it in the activity's fields. Nine clickable views
 * get debounced click listeners, and every one of them forwards to the activity's single
 * onViewClicked method. The binding keeps its own reference to each clickable view so that unbind
 * can later detach its listener. unbind nulls the activity's bound fields and can run only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null at the start of unbind, which is how a second unbind
   * call is detected.
   */
  private ShopDetailActivity target;

  /**
   * These fields hold every view that received a listener here, including views with no matching
   * activity field. unbind uses them to remove the listeners, which capture the activity.
   */
  private View viewCheckSumPing;

  private View viewTitleSecond;

  private View viewCheckCode;

  private View viewCheckSumPing1;

  private View viewChat;

  private View viewCallPhone;

  private View viewDirect;

  private View viewChat2;

  private View viewPhone2;

  /**
   * Every lookup here is required and throws when the ID is absent from source. The activity's
   * layout must therefore contain all of these IDs before this constructor runs.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleNoLineImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.tvSumSkip = Utils.findRequiredViewAsType(source, R.id.tv_sum_skip, "field 'tvSumSkip'", TextView.class);
    target.tvShopoAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopo_address, "field 'tvShopoAddress'", TextView.class);
    target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'", TextView.class);
    target.ivPingHead = Utils.findRequiredViewAsType(source, R.id.iv_ping_head, "field 'ivPingHead'", CircleNoLineImageView.class);
    target.tvPingName = Utils.findRequiredViewAsType(source, R.id.tv_ping_name, "field 'tvPingName'", TextView.class);
    target.tvPingTime = Utils.findRequiredViewAsType(source, R.id.tv_ping_time, "field 'tvPingTime'", TextView.class);
    target.tvPingContext = Utils.findRequiredViewAsType(source, R.id.tv_ping_context, "field 'tvPingContext'", TextView.class);
    // A view used for both a field and a click handler is found once as a View. It is cast for the
    // activity field and also kept in a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_check_sum_ping, "field 'tvCheckSumPing' and method 'onViewClicked'");
    target.tvCheckSumPing = Utils.castView(view, R.id.tv_check_sum_ping, "field 'tvCheckSumPing'", TextView.class);
    viewCheckSumPing = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the re-enable posted by
    // the first click has run. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this one method with the tapped view, so the activity must tell
        // them apart by the view's ID.
        target.onViewClicked(v);
      }
    });
    // The activity's field for the title_tv_bar_second view is named titleSecond, and the quoted
    // error text uses that field name.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleSecond' and method 'onViewClicked'");
    target.titleSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleSecond'", TextView.class);
    viewTitleSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onViewClicked'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    viewCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_check_sum_ping1 is a separate view from tv_check_sum_ping, with its own activity field
    // and its own listener. Both still lead to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_check_sum_ping1, "field 'tvCheckSumPing1' and method 'onViewClicked'");
    target.tvCheckSumPing1 = Utils.castView(view, R.id.tv_check_sum_ping1, "field 'tvCheckSumPing1'", TextView.class);
    viewCheckSumPing1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvshopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvshopType'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // llPingjia is checked against LinearLayout here, so the lookup fails if that ID belongs to
    // another view type.
    target.llPingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llChatPhone = Utils.findRequiredViewAsType(source, R.id.ll_chat_phone, "field 'llChatPhone'", LinearLayout.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // rl_moren is taken without a type check and is assigned as a plain View.
    target.rlMoren = Utils.findRequiredView(source, R.id.rl_moren, "field 'rlMoren'");
    target.tvUserSet = Utils.findRequiredViewAsType(source, R.id.tv_user_set, "field 'tvUserSet'", TextView.class);
    target.ratStar = Utils.findRequiredViewAsType(source, R.id.rat_star, "field 'ratStar'", RatingBar.class);
    // From here on, the views only receive click handling and fill no activity field. That
    // includes the second pair, tv_chat2 and tv_phone2, which repeat the chat and phone actions.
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
    // A second chat entry point. It goes through the same onViewClicked as iv_chat, so any
    // difference between them has to come from the ID check in the activity.
    view = Utils.findRequiredView(source, R.id.tv_chat2, "method 'onViewClicked'");
    viewChat2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone2, "method 'onViewClicked'");
    viewPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's views and detaches the click listeners. It must not be called twice on
   * one binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call hits the null check above and throws, rather than
    // running the clearing steps again.
    this.target = null;

    // Each field filled in the constructor is nulled here. After unbind, any code in the activity
    // that still reads these fields gets null.
    target.toobar = null;
    target.rollPager = null;
    target.ivUserHead = null;
    target.tvShopName = null;
    target.tvDeal = null;
    target.tvSkip = null;
    target.tvSumSkip = null;
    target.tvShopoAddress = null;
    target.tvShopIntroduce = null;
    target.ivPingHead = null;
    target.tvPingName = null;
    target.tvPingTime = null;
    target.tvPingContext = null;
    target.tvCheckSumPing = null;
    target.titleSecond = null;
    target.tvBigTitle = null;
    target.tvCheckCode = null;
    target.tvCheckSumPing1 = null;
    target.tvshopType = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.llPingjia = null;
    target.llBottom = null;
    target.llChatPhone = null;
    target.ivBlack = null;
    target.ivVip = null;
    target.rlMoren = null;
    target.tvUserSet = null;
    target.ratStar = null;

    // The listeners are removed through the binding's own references, because several of these
    // views have no activity field. Detaching them drops each captured reference back to the
    // activity.
    viewCheckSumPing.setOnClickListener(null);
    viewCheckSumPing = null;
    viewTitleSecond.setOnClickListener(null);
    viewTitleSecond = null;
    viewCheckCode.setOnClickListener(null);
    viewCheckCode = null;
    viewCheckSumPing1.setOnClickListener(null);
    viewCheckSumPing1 = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewDirect.setOnClickListener(null);
    viewDirect = null;
    viewChat2.setOnClickListener(null);
    viewChat2 = null;
    viewPhone2.setOnClickListener(null);
    viewPhone2 = null;
  }
}

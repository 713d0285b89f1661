/*
 * Connects ShopAddShangPinActivity to its layout: the constructor finds eleven views by id and
 * assigns them to the activity's fields, and gives five views a click listener that calls
 * onViewClicked. Three views are both stored in fields and clickable, and two are clickable only.
 * unbind may run once; it clears the fields and detaches each listener.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyGridView;
import com.song.bannerviews.RollPagerView;

public class ShopAddShangPinActivity_ViewBinding implements Unbinder {
  private ShopAddShangPinActivity target;

  /**
   * The five click views are kept separately from the activity's fields so unbind can detach their
   * listeners even where the activity keeps no reference.
   */
  private View viewIvAddImageSmall;

  private View viewTvUpImage;

  private View viewTvCreate;

  private View viewIvAddImage;

  private View viewTvFenLei;

  @UiThread
  public ShopAddShangPinActivity_ViewBinding(ShopAddShangPinActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
    target.rollPager = Utils.findRequiredViewAsType(source, R.id.roll_pager, "field 'rollPager'", RollPagerView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    // Found once as a View for the listener and then cast to ImageView for the field, so one
    // lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.iv_add_image_small, "field 'ivAddImageSmall' and method 'onViewClicked'");
    target.ivAddImageSmall = Utils.castView(view, R.id.iv_add_image_small, "field 'ivAddImageSmall'", ImageView.class);
    viewIvAddImageSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.iv_main_image, "field 'ivMainImage'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_up_image, "field 'tvUpImage' and method 'onViewClicked'");
    target.tvUpImage = Utils.castView(view, R.id.tv_up_image, "field 'tvUpImage'", TextView.class);
    viewTvUpImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clickable only, so no activity field is set for this view.
    view = Utils.findRequiredView(source, R.id.iv_add_image, "method 'onViewClicked'");
    viewIvAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fen_lei, "method 'onViewClicked'");
    viewTvFenLei = view;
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
    ShopAddShangPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etTitle = null;
    target.etIntroduce = null;
    target.myGv = null;
    target.rollPager = null;
    target.llCamera = null;
    target.ivAddImageSmall = null;
    target.ivMainImage = null;
    target.tvType = null;
    target.tvUpImage = null;
    target.tvCreate = null;

    viewIvAddImageSmall.setOnClickListener(null);
    viewIvAddImageSmall = null;
    viewTvUpImage.setOnClickListener(null);
    viewTvUpImage = null;
    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
    viewIvAddImage.setOnClickListener(null);
    viewIvAddImage = null;
    viewTvFenLei.setOnClickListener(null);
    viewTvFenLei = null;
  }
}

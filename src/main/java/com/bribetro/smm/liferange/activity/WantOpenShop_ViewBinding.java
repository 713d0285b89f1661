/*
 * Binds the views of a WantOpenShop screen to the activity's fields, and routes clicks on nine of
 * those views to one handler, target.onViewClicked. The constructor looks up each view by id in
 * the source view and casts it to the field's type. For each clickable view it also keeps its own
 * reference and attaches a debounced listener. unbind later uses those references to detach every
 * listener, after clearing the target's fields. It must be built on the UI thread once the layout
 * exists, and unbind may run only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class WantOpenShop_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings have already been
   * cleared.
   */
  private WantOpenShop target;

  /**
   * These view references are kept apart from the target's fields because unbind clears the
   * target's fields first and still needs the views afterwards to remove their listeners.
   */
  private View viewEtHangye;

  private View viewEtDingwei;

  private View viewLlShop;

  private View viewLlName;

  private View viewLlPhone;

  private View viewLlHangye;

  private View viewLlLocation;

  private View viewLlDeatilLocation;

  private View viewTvTiJiao;

  @UiThread
  public WantOpenShop_ViewBinding(final WantOpenShop target, View source) {
    this.target = target;

    // Scratch holder, reused for each clickable view in turn so it can be cast, stored and given a
    // listener.
    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopUserName = Utils.findRequiredViewAsType(source, R.id.et_shop_user_name, "field 'etShopUserName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Looked up untyped first so that the same View can be both cast into the target field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.et_hangye, "field 'etHangye' and method 'onViewClicked'");
    target.etHangye = Utils.castView(view, R.id.et_hangye, "field 'etHangye'", EditText.class);
    viewEtHangye = view;
    // The anonymous listener captures target, so every clickable view keeps the activity reachable
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the views apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dingwei, "field 'etDingwei' and method 'onViewClicked'");
    target.etDingwei = Utils.castView(view, R.id.et_dingwei, "field 'etDingwei'", EditText.class);
    viewEtDingwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler need no kept reference, so a typed lookup is enough.
    target.etDetailWeizhi = Utils.findRequiredViewAsType(source, R.id.et_detail_weizhi, "field 'etDetailWeizhi'", EditText.class);
    target.etShopDetail = Utils.findRequiredViewAsType(source, R.id.et_shop_detail, "field 'etShopDetail'", EditText.class);
    target.llBarBack = Utils.findRequiredViewAsType(source, R.id.ll_bar_back, "field 'llBarBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", RelativeLayout.class);
    viewLlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", RelativeLayout.class);
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", RelativeLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hangye, "field 'llHangye' and method 'onViewClicked'");
    target.llHangye = Utils.castView(view, R.id.ll_hangye, "field 'llHangye'", RelativeLayout.class);
    viewLlHangye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deatil_location, "field 'llDeatilLocation' and method 'onViewClicked'");
    target.llDeatilLocation = Utils.castView(view, R.id.ll_deatil_location, "field 'llDeatilLocation'", RelativeLayout.class);
    viewLlDeatilLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ti_jiao, "field 'tvTiJiao' and method 'onViewClicked'");
    // The found View is assigned with no castView call, since this field accepts a plain View.
    target.tvTiJiao = view;
    viewTvTiJiao = view;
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
    // Local copy, so the target's fields can still be cleared after this.target is set to null.
    WantOpenShop target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds the views after unbinding.
    target.toobar = null;
    target.etShopName = null;
    target.etShopUserName = null;
    target.etName = null;
    target.etHangye = null;
    target.etDingwei = null;
    target.etDetailWeizhi = null;
    target.etShopDetail = null;
    target.llBarBack = null;
    target.llShop = null;
    target.llName = null;
    target.llPhone = null;
    target.llHangye = null;
    target.llLocation = null;
    target.llDeatilLocation = null;
    target.tvTiJiao = null;

    // Removing each listener drops the view's reference to the target held by the captured
    // listener.
    viewEtHangye.setOnClickListener(null);
    viewEtHangye = null;
    viewEtDingwei.setOnClickListener(null);
    viewEtDingwei = null;
    viewLlShop.setOnClickListener(null);
    viewLlShop = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlHangye.setOnClickListener(null);
    viewLlHangye = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlDeatilLocation.setOnClickListener(null);
    viewLlDeatilLocation = null;
    // The submit view is handled last, in the same order the constructor bound it.
    viewTvTiJiao.setOnClickListener(null);
    viewTvTiJiao = null;
  }
}

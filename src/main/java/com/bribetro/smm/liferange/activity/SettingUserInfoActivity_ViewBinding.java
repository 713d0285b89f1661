/*
 * Connects SettingUserInfoActivity to its layout: the constructor looks up seven views by id and
 * assigns them to the activity's fields, then gives nine rows a click listener that calls
 * onViewClicked. Every lookup is required, so a missing or wrongly typed view fails during binding
 * and not later. unbind reverses all of this once: it clears the fields and detaches each listener
 * it attached.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class SettingUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SettingUserInfoActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove exactly the listener it
   * attached.
   */
  private View view2131231481;

  private View view2131231589;

  private View view2131231344;

  private View view2131231526;

  private View view2131231525;

  private View view2131230926;

  private View view2131231653;

  private View view2131231556;

  private View view2131231591;

  @UiThread
  public SettingUserInfoActivity_ViewBinding(SettingUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.swAllPeople = Utils.findRequiredViewAsType(source, R.id.sw_all_people, "field 'swAllPeople'", Switch.class);
    target.swPartPeople = Utils.findRequiredViewAsType(source, R.id.sw_part_people, "field 'swPartPeople'", Switch.class);
    target.swMapPeople = Utils.findRequiredViewAsType(source, R.id.sw_map_people, "field 'swMapPeople'", Switch.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up without a type check because the field is a plain View.
    target.llMapPeople = Utils.findRequiredView(source, R.id.ll_map_people, "field 'llMapPeople'");
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'onViewClicked'");
    view2131231481 = view;
    // Each debouncing listener forwards the clicked view itself, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mesg_info, "method 'onViewClicked'");
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_catch, "method 'onViewClicked'");
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_claer_chat, "method 'onViewClicked'");
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_app, "method 'onViewClicked'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_pay_pw, "method 'onViewClicked'");
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pay_pw, "method 'onViewClicked'");
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pw, "method 'onViewClicked'");
    view2131231591 = view;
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
    SettingUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.swAllPeople = null;
    target.swPartPeople = null;
    target.swMapPeople = null;
    target.tvTime = null;
    target.tvType = null;
    target.llMapPeople = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
  }
}

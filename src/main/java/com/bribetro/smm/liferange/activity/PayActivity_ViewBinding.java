/*
 * Connects PayActivity to the views of its layout and sends clicks from seven of them to the one
 * method target.onViewClicked(View). That method gets the clicked view as its argument and must
 * tell the sources apart by that view. The constructor looks up each view once by id and stores
 * the typed view in the activity's field. For each clickable view it also keeps a private
 * reference, so that unbind can detach that view's listener. unbind may run only once per binding:
 * it clears target first, so a second call throws.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * These references exist only so unbind can remove listeners. For ll_wx and ll_ali they are the
   * only references held, because the activity has no field for those rows.
   */
  private View lifeCheckBoxView;
  private View wxCheckBoxView;
  private View aliCheckBoxView;
  private View payButtonView;
  private View lifeLayoutView;
  private View wxLayoutView;
  private View aliLayoutView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    // findRequiredView throws if the id is absent from the inflated layout. The description string
    // names the field and method that needed it, and is used only in that error message.
    View lifeCheckBox = Utils.findRequiredView(source, R.id.pay_check_box_life, "field 'payCheckBoxLife' and method 'onViewClicked'");
    target.payCheckBoxLife = Utils.castView(lifeCheckBox, R.id.pay_check_box_life, "field 'payCheckBoxLife'", AppCompatCheckBox.class);
    lifeCheckBoxView = lifeCheckBox;
    // A DebouncingOnClickListener ignores a further click that arrives before its re-enable has
    // run on the main thread. A fast double tap therefore reaches onViewClicked once.
    lifeCheckBox.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View wxCheckBox = Utils.findRequiredView(source, R.id.pay_check_box_wx, "field 'payCheckBoxWx' and method 'onViewClicked'");
    target.payCheckBoxWx = Utils.castView(wxCheckBox, R.id.pay_check_box_wx, "field 'payCheckBoxWx'", AppCompatCheckBox.class);
    wxCheckBoxView = wxCheckBox;
    wxCheckBox.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View aliCheckBox = Utils.findRequiredView(source, R.id.pay_check_box_ali, "field 'payCheckBoxAli' and method 'onViewClicked'");
    target.payCheckBoxAli = Utils.castView(aliCheckBox, R.id.pay_check_box_ali, "field 'payCheckBoxAli'", AppCompatCheckBox.class);
    aliCheckBoxView = aliCheckBox;
    aliCheckBox.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    View payButton = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(payButton, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payButtonView = payButton;
    payButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
    View lifeLayout = Utils.findRequiredView(source, R.id.ll_life, "field 'llLife' and method 'onViewClicked'");
    target.llLife = Utils.castView(lifeLayout, R.id.ll_life, "field 'llLife'", LinearLayout.class);
    lifeLayoutView = lifeLayout;
    lifeLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This row is bound for clicks only, with no activity field. The activity can recognise it
    // only by the view's id.
    View wxLayout = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    wxLayoutView = wxLayout;
    wxLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View aliLayout = Utils.findRequiredView(source, R.id.ll_ali, "method 'onViewClicked'");
    aliLayoutView = aliLayout;
    aliLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a second unbind. At that point the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above trip on any later call, even if this
    // call fails partway.
    this.target = null;

    target.toobar = null;
    target.payCheckBoxLife = null;
    target.payCheckBoxWx = null;
    target.payCheckBoxAli = null;
    target.tvSumMoney = null;
    target.tvPay = null;
    target.cbAll = null;
    target.llLife = null;

    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // activity reachable after unbind.
    lifeCheckBoxView.setOnClickListener(null);
    lifeCheckBoxView = null;
    wxCheckBoxView.setOnClickListener(null);
    wxCheckBoxView = null;
    aliCheckBoxView.setOnClickListener(null);
    aliCheckBoxView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    lifeLayoutView.setOnClickListener(null);
    lifeLayoutView = null;
    wxLayoutView.setOnClickListener(null);
    wxLayoutView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
  }
}

/*
 * Binds AccountBindActivity's toolbar, account labels and two action buttons from the source view.
 * tv_change and tv_bind each receive a debounced click listener, and both forward to the
 * activity's onViewClicked(View), which chooses the action by ID. unbind() clears the five fields
 * and both listeners, and may be called only once.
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

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  /**
   * Both buttons are kept here as well as in the activity's fields, so unbind() can still detach
   * their listeners after nulling those fields.
   */
  private View tvChangeView;
  private View tvBindView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvWeiXinAccount = Utils.findRequiredViewAsType(source, R.id.tv_wei_xin_account, "field 'tvWeiXinAccount'", TextView.class);
    // Fetched as a plain View so the same instance can fill tvChange and take the listener.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method with the tapped view, so tv_change and tv_bind are
        // distinguished only by ID inside the activity.
        target.onViewClicked(v);
      }
    });
    target.tvAliAccount = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tvAliAccount'", TextView.class);
    // Binds the Alipay button the same way. The activity's own enable and disable calls on tvBind
    // act on this instance.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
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
    AccountBindActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws rather than dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvWeiXinAccount = null;
    target.tvChange = null;
    target.tvAliAccount = null;
    target.tvBind = null;

    // Detaching both listeners releases the anonymous classes that capture target, so the buttons
    // no longer reference the activity.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}

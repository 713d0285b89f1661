/*
 * Fills MyOrderCommendActivity's toolbar, review field, rating bar and submit view from source,
 * and forwards debounced clicks on the submit view to onViewClicked. unbind clears those fields
 * and detaches the listener, and may run only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class MyOrderCommendActivity_ViewBinding implements Unbinder {
  private MyOrderCommendActivity target;

  /**
   * Kept apart from the target, so the listener can be removed in unbind even after the target
   * reference is cleared.
   */
  private View viewTvCommend;

  @UiThread
  public MyOrderCommendActivity_ViewBinding(final MyOrderCommendActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.etCommend = Utils.findRequiredViewAsType(source, R.id.et_commend, "field 'etCommend'", EditText.class);
    target.ratStar = Utils.findRequiredViewAsType(source, R.id.rat_star, "field 'ratStar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_commend, "field 'tvCommend' and method 'onViewClicked'");
    // The submit view is bound as a plain View, so any view type with this id can act as the
    // button.
    target.tvCommend = view;
    viewTvCommend = view;
    // Debouncing drops a click that follows the previous one too quickly. Together with disabling
    // the view during the request, this guards against sending the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderCommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.etCommend = null;
    target.ratStar = null;
    target.tvCommend = null;

    viewTvCommend.setOnClickListener(null);
    viewTvCommend = null;
  }
}

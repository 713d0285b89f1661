/*
 * Connects the activity's annotated fields to views in the given layout and sends title-bar clicks
 * to onViewClicked; unbind undoes every reference it set.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyGridView;

public class AddHomeRangActivity_ViewBinding implements Unbinder {
  private AddHomeRangActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View titleTvBarSecondView;

  @UiThread
  public AddHomeRangActivity_ViewBinding(final AddHomeRangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given field description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
    target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    titleTvBarSecondView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which guards the
    // publish action against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
    target.swAllPeople = Utils.findRequiredViewAsType(source, R.id.sw_all_people, "field 'swAllPeople'", Switch.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.et_issue, "field 'etIssue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeRangActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTvBarSecond = null;
    target.toobar = null;
    target.myGv = null;
    target.swAllPeople = null;
    target.ivVideo = null;
    target.etIssue = null;

    titleTvBarSecondView.setOnClickListener(null);
    titleTvBarSecondView = null;
  }
}

/*
 * Finds the report screen's list, title, content field, submit button, back bar and big title by
 * id under the source view and assigns them to the CommitActivity fields. unbind sets them back to
 * null.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class CommitActivity_ViewBinding implements Unbinder {
  private CommitActivity target;

  @UiThread
  public CommitActivity_ViewBinding(CommitActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the expected class,
    // and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.llbarback = Utils.findRequiredViewAsType(source, R.id.ll_bar_back, "field 'llbarback'", LinearLayout.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitActivity target = this.target;
    // Clearing target before the fields makes unbind single-use: a repeat call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCommit = null;
    target.llbarback = null;
    target.tvBigTitle = null;
  }
}

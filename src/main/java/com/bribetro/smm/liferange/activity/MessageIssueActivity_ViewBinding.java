/*
 * Connects seven views to MessageIssueActivity's fields. It attaches debounced click listeners to
 * cb_all, tv_issue and ll_select, and each one passes the clicked view to onViewClicked(View),
 * which switches on its id. Views that are only fields are looked up and cast in one call. unbind
 * nulls the fields and removes the three listeners, and it throws if called a second time.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class MessageIssueActivity_ViewBinding implements Unbinder {
  private MessageIssueActivity target;

  /**
   * Held so unbind can detach listeners. ll_select has no field in the activity, so llSelectView
   * is its only reference.
   */
  private View cbAllView;
  private View tvIssueView;
  private View llSelectView;

  @UiThread
  public MessageIssueActivity_ViewBinding(MessageIssueActivity target, View source) {
    this.target = target;

    View view;
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etIssueContent = Utils.findRequiredViewAsType(source, R.id.et_issue_content, "field 'etIssueContent'", EditText.class);
    // cb_all is both a field and a click source. Its click reaches the handler, but the handler
    // has no branch for this id.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", AppCompatCheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_issue, "field 'tvIssue' and method 'onViewClicked'");
    target.tvIssue = Utils.castView(view, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    tvIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_select is bound for clicks only; the handler flips cbAll when this row is tapped.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    llSelectView = view;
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
    MessageIssueActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.tvType = null;
    target.etIssueContent = null;
    target.cbAll = null;
    target.tvSet = null;
    target.tvContent = null;
    target.tvIssue = null;

    // Removing each listener breaks the reference the anonymous listener kept to the activity, and
    // each view field is then dropped.
    cbAllView.setOnClickListener(null);
    cbAllView = null;
    tvIssueView.setOnClickListener(null);
    tvIssueView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
  }
}

/*
 * Binds the six annotated views of ContractActivity from the source view and nulls them on unbind.
 * The empty view is fetched as a plain View without a cast, while the others are cast to their
 * field types.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.indexview.SideBar;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  /**
   * Runs on the UI thread, and each required lookup reports the field name if its view is absent.
   */
  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    target.contactMember = Utils.findRequiredViewAsType(source, R.id.contact_member, "field 'contactMember'", ListView.class);
    target.contactDialog = Utils.findRequiredViewAsType(source, R.id.contact_dialog, "field 'contactDialog'", TextView.class);
    target.titleTvBarSecond = Utils.findRequiredViewAsType(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A cleared target makes any later unbind throw, so unbinding happens at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactMember = null;
    target.contactDialog = null;
    target.titleTvBarSecond = null;
    target.contactSidebar = null;
    target.toobar = null;
    target.empty = null;
  }
}

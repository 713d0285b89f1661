/*
 * Assigns BookFragment's eight annotated view fields from the inflated layout and sets them back
 * to null on unbind. ButterKnife.bind in initView builds this binder and returns it as the
 * Unbinder kept there.
 */
package com.bribetro.smm.liferange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.indexview.SideBar;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or the view is not of the given type.
    target.contactMember = Utils.findRequiredViewAsType(source, R.id.contact_member, "field 'contactMember'", ListView.class);
    target.contactDialog = Utils.findRequiredViewAsType(source, R.id.contact_dialog, "field 'contactDialog'", TextView.class);
    target.contactSidebar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'contactSidebar'", SideBar.class);
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.title_tv_bar_second = Utils.findRequiredViewAsType(source, R.id.title_tv_bar_second, "field 'title_tv_bar_second'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // empty is bound as a plain View, so no cast is needed.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactMember = null;
    target.contactDialog = null;
    target.contactSidebar = null;
    target.toobar = null;
    target.title_tv_bar_second = null;
    target.iv_right = null;
    target.fl = null;
    target.empty = null;
  }
}

/*
 * Looks up the toolbar, recycler and empty view of a ChatSysInfoActivity by id under the source
 * view and stores them in its fields. If a view is missing from the layout, the lookup throws.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ChatSysInfoActivity_ViewBinding implements Unbinder {
  private ChatSysInfoActivity target;

  @UiThread
  public ChatSysInfoActivity_ViewBinding(ChatSysInfoActivity target, View source) {
    this.target = target;

    target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSysInfoActivity target = this.target;
    // unbind works only once: it clears target first, so a second call throws, and then it nulls
    // the three view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobar = null;
    target.recycler = null;
    target.empty = null;
  }
}

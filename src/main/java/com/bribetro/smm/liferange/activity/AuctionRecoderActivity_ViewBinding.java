/*
 * Binds the toolbar, tab strip and pager of AuctionRecoderActivity into its fields by id and
 * clears them again on unbind. Each lookup is a required, typed lookup, so a missing or wrongly
 * typed view fails at bind time with the field name in the message.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyViewPage;

public class AuctionRecoderActivity_ViewBinding implements Unbinder
{
    private AuctionRecoderActivity target;

    @UiThread
    public AuctionRecoderActivity_ViewBinding(AuctionRecoderActivity target, View source) {
        this.target = target;

        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.myVp = Utils.findRequiredViewAsType(source, R.id.my_vp, "field 'myVp'", MyViewPage.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionRecoderActivity target = this.target;
        // The target reference is dropped on the first call, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.tab = null;
        target.myVp = null;
    }
}

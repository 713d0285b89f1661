/*
 * Binds ShopScanImageActivity's pager, dismiss row, counter text and delete icon from the given
 * source view into its fields; unbind clears them again. Unlike the save screen's binding, it
 * attaches no click handlers, because the activity registers its own listeners in onCreate.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class ShopScanImageActivity_ViewBinding implements Unbinder {
    private ShopScanImageActivity target;

    @UiThread
    public ShopScanImageActivity_ViewBinding(ShopScanImageActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llDismiss = Utils.findRequiredViewAsType(source, R.id.ll_dismiss, "field 'llDismiss'", LinearLayout.class);
        target.snapTextView = Utils.findRequiredViewAsType(source, R.id.snapTextView, "field 'snapTextView'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopScanImageActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llDismiss = null;
        target.snapTextView = null;
        target.ivDelete = null;
    }
}

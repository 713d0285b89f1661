/*
 * Fills the activity's title text, toolbar and grid fields from the inflated layout. Clicks on the
 * title text and on the upload view both go to onViewClicked. unbind clears the fields and removes
 * both listeners.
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
import com.bribetro.smm.liferange.view.MyGridView;

public class ShopMainImageActivity_ViewBinding implements Unbinder {
    private ShopMainImageActivity target;

    /**
     * Kept so that unbind can detach the listener from this view.
     */
    private View titleClickView;
    /**
     * Kept for the same reason as titleClickView, for the upload view.
     */
    private View uploadClickView;

    @UiThread
    public ShopMainImageActivity_ViewBinding(ShopMainImageActivity target, View source) {
        this.target = target;

        View view;
        // The view is required: ButterKnife throws if it is missing, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond' and method 'onViewClicked'");
        target.titleTvBarSecond = Utils.castView(view, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
        titleClickView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
        uploadClickView = view;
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
        ShopMainImageActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTvBarSecond = null;
        target.toobar = null;
        target.myGv = null;

        // The listeners are removed so the views no longer reach the activity.
        titleClickView.setOnClickListener(null);
        titleClickView = null;
        uploadClickView.setOnClickListener(null);
        uploadClickView = null;
    }
}

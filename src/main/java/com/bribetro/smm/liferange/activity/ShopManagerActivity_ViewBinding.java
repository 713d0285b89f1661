/*
 * Fills the activity's twelve view fields from the inflated layout and sets each one back to null
 * on unbind. No click listeners are registered here.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyViewPage;

public class ShopManagerActivity_ViewBinding implements Unbinder {
    private ShopManagerActivity target;

    @UiThread
    public ShopManagerActivity_ViewBinding(ShopManagerActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing from the layout or the
        // view is not the expected type.
        target.titleTvBarSecond = Utils.findRequiredViewAsType(source, R.id.title_tv_bar_second, "field 'titleTvBarSecond'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.tvXiaJia = Utils.findRequiredViewAsType(source, R.id.tv_xia_jia, "field 'tvXiaJia'", TextView.class);
        target.tvShangJia = Utils.findRequiredViewAsType(source, R.id.tv_shang_jia, "field 'tvShangJia'", TextView.class);
        target.tvdelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvdelete'", TextView.class);
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
        // The view with id ll_up is stored in the field named llUn.
        target.llUn = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUn'", LinearLayout.class);
        target.myVp = Utils.findRequiredViewAsType(source, R.id.my_vp, "field 'myVp'", MyViewPage.class);
        target.cbAllDown = Utils.findRequiredViewAsType(source, R.id.cb_all_down, "field 'cbAllDown'", AppCompatCheckBox.class);
        target.cbAllUp = Utils.findRequiredViewAsType(source, R.id.cb_all_up, "field 'cbAllUp'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopManagerActivity target = this.target;
        // Calling unbind a second time throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the destroyed views.
        target.titleTvBarSecond = null;
        target.tvAdd = null;
        target.tvXiaJia = null;
        target.tvShangJia = null;
        target.tvdelete = null;
        target.toobar = null;
        target.tab = null;
        target.llDown = null;
        target.llUn = null;
        target.myVp = null;
        target.cbAllDown = null;
        target.cbAllUp = null;
    }
}

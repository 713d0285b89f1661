/*
 * Binds the group detail screen's toolbar, name label, exit button and member grid to fields of
 * the given activity. Clicks on the exit button and the rename row both go to its `onViewClicked`.
 * The two click views are kept here so `unbind` can detach their listeners, and `unbind` then
 * clears every bound field. A second `unbind` throws.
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

public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after `unbind`, which the next `unbind` checks.
     */
    private GroupDetailActivity target;

    private View addFridentView;
    private View setNameView;

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chat_group_name, "field 'tvChatGroupName'", TextView.class);
        // The exit button is both a field and a click source, so it is found once. That single
        // view is then cast for the field and used for the listener.
        view = Utils.findRequiredView(source, R.id.tv_add_frident, "field 'tvAddFrident' and method 'onViewClicked'");
        target.tvAddFrident = Utils.castView(view, R.id.tv_add_frident, "field 'tvAddFrident'", TextView.class);
        addFridentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myGv = Utils.findRequiredViewAsType(source, R.id.my_gv, "field 'myGv'", MyGridView.class);
        // The rename row has no field in the activity, so only this binding holds it.
        view = Utils.findRequiredView(source, R.id.ll_set_name, "method 'onViewClicked'");
        setNameView = view;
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
        GroupDetailActivity target = this.target;
        // Clearing `target` first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.tvChatGroupName = null;
        target.tvAddFrident = null;
        target.myGv = null;

        // The listeners capture `target`, so removing them releases the activity from these views.
        addFridentView.setOnClickListener(null);
        addFridentView = null;
        setNameView.setOnClickListener(null);
        setNameView = null;
    }
}

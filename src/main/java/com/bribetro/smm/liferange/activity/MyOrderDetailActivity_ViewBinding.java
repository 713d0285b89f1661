/*
 * Connects the activity's annotated view fields to views in its layout, and sends clicks on the
 * confirm and cancel buttons to onViewClicked. ButterKnife.bind(this) in the activity creates this
 * binding, and the constructor looks up each view by id. A lookup fails with an exception if a
 * required view is missing or has the wrong type. unbind clears the fields and the two click
 * listeners, and it works only once.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.MyListView;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MyOrderDetailActivity target;
    /**
     * Kept so unbind can detach the click listener after the target's fields are cleared.
     */
    private View viewTvCinfirm;
    private View viewTvCancle;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
        this.target = target;

        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.toobar1 = Utils.findRequiredViewAsType(source, R.id.toobar1, "field 'toobar1'", Toolbar.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        View view;
        // Found untyped first because the same view also needs a click listener; castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cinfirm, "field 'tvCinfirm' and method 'onViewClicked'");
        target.tvCinfirm = Utils.castView(view, R.id.tv_cinfirm, "field 'tvCinfirm'", TextView.class);
        viewTvCinfirm = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        viewTvCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvPayPeople = Utils.findRequiredViewAsType(source, R.id.tv_pay_people, "field 'tvPayPeople'", TextView.class);
        target.tvPayTima = Utils.findRequiredViewAsType(source, R.id.tv_pay_tima, "field 'tvPayTima'", TextView.class);
        target.tvPayMuch = Utils.findRequiredViewAsType(source, R.id.tv_pay_much, "field 'tvPayMuch'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ll_blue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'll_blue'", LinearLayout.class);
        target.ll_white = Utils.findRequiredViewAsType(source, R.id.ll_white, "field 'll_white'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        // No cast is needed, since the field is declared as a plain View.
        target.ll1 = Utils.findRequiredView(source, R.id.ll1, "field 'll1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        // A second call throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.toobar1 = null;
        target.tvOrderNumber = null;
        target.tvCinfirm = null;
        target.tvCancle = null;
        target.tvOrderState = null;
        target.tvPayPeople = null;
        target.tvPayTima = null;
        target.tvPayMuch = null;
        target.listView = null;
        target.ll = null;
        target.ll_blue = null;
        target.ll_white = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.tvBeizhu = null;
        target.ll1 = null;

        viewTvCinfirm.setOnClickListener(null);
        viewTvCinfirm = null;
        viewTvCancle.setOnClickListener(null);
        viewTvCancle = null;

    }
}

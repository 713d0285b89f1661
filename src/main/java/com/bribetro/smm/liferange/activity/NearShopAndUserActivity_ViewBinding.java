/*
 * Generated binder for NearShopAndUserActivity. The constructor looks up every annotated view in
 * the source by id, assigns it to the activity's field, and routes the three clickable views to
 * onViewClicked. It keeps its own references to those three views so that unbind can detach their
 * listeners; unbind also nulls every field it set.
 */
package com.bribetro.smm.liferange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribetro.smm.liferange.R;

public class NearShopAndUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, which also serves as the marker that the bindings are gone.
     */
    private NearShopAndUserActivity target;

    /**
     * Held only so that unbind can remove the click listeners; the activity's own fields are
     * nulled separately.
     */
    private View tvChatView;
    private View tvShoppingView;
    private View tvCheckQuanyouView;

    @UiThread
    public NearShopAndUserActivity_ViewBinding(final NearShopAndUserActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, quoting the field description, if the id is absent from the
        // layout or the view has the wrong type. The layout and this field list must therefore
        // stay in step.
        target.toobar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toobar'", Toolbar.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
        target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
        tvChatView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame is posted, so a
        // quick double tap on any bound view reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping' and method 'onViewClicked'");
        target.tvShopping = Utils.castView(view, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
        tvShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
        target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
        target.ivShopVip = Utils.findRequiredViewAsType(source, R.id.iv_shop_vip, "field 'ivShopVip'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_quanyou, "field 'tvCheckQuanyou' and method 'onViewClicked'");
        target.tvCheckQuanyou = Utils.castView(view, R.id.tv_check_quanyou, "field 'tvCheckQuanyou'", TextView.class);
        tvCheckQuanyouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearShopAndUserActivity target = this.target;
        // A second call fails fast instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toobar = null;
        target.tvShopName = null;
        target.tvChat = null;
        target.tvShopping = null;
        target.ivSex = null;
        target.tvDetail = null;
        target.tvShopType = null;
        target.ivShopImage = null;
        target.ivShopVip = null;
        target.recyclerView = null;
        target.tvCheckQuanyou = null;

        // Removing the listeners drops the anonymous classes that reference target.
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        tvShoppingView.setOnClickListener(null);
        tvShoppingView = null;
        tvCheckQuanyouView.setOnClickListener(null);
        tvCheckQuanyouView = null;
    }
}

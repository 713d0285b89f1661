/*
 * Binds each entry of an order's goods list to a recycled item_order_child row and loads the
 * picture through Glide.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.OrderDetailBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 订单详情中的商品列表：图片、名称、规格、单价、数量
 */
public class MyOrderDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderDetailBean.GoodlistBean> goods;

    public MyOrderDetailAdapter(Context context, List<OrderDetailBean.GoodlistBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_child, parent, false);
            // The bottom part of the shared row layout is hidden only at inflation, and recycled
            // rows keep that state.
            convertView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }
        OrderDetailBean.GoodlistBean good = goods.get(position);
        ((TextView) convertView.findViewById(R.id.tv_cai_name)).setText(good.getGoodName());
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(good.getSpecName());
        ((TextView) convertView.findViewById(R.id.tv_money)).setText("" + good.getSpecprice());
        ((TextView) convertView.findViewById(R.id.tv_number)).setText("" + good.getGoodCount());
        // Glide cancels any earlier load into the same recycled ImageView before starting this
        // one.
        Glide.with(context).load(good.getGoodImg()).into((ImageView) convertView.findViewById(R.id.iv_image));
        return convertView;
    }
}

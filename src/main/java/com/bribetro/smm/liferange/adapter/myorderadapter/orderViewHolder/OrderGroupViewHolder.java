/*
 * Holds the views of one order header row. The row has two alternative layouts, one for the shop
 * view and one for the takeaway view, and each has its own name and status text views, found once
 * in the constructor.
 */
package com.bribetro.smm.liferange.adapter.myorderadapter.orderViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;

public class OrderGroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter's mode decides which of this layout and groupLayout is visible; the other is set
     * to GONE.
     */
    public LinearLayout groupShopLayout;//我的店铺
    public LinearLayout groupLayout;//外卖商城
    public CircleNoLineImageView shopImage;
    public ImageView vipIcon;
    public TextView shopName;
    public TextView orderState;//订单的状态
    public TextView testText;

    /**
     * The adapter fills this with the order number rather than a shop name. orderStateShop gets
     * the same status text as orderState.
     */
    public TextView shopNameShop;
    public TextView orderStateShop;

    public OrderGroupViewHolder(View itemView) {
        super(itemView);
        shopImage= (CircleNoLineImageView) itemView.findViewById(R.id.iv_shop_image);
        vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
        shopName= (TextView) itemView.findViewById(R.id.tv_shop_name);
        orderState = (TextView) itemView.findViewById(R.id.tv_order_state);
        testText= (TextView) itemView.findViewById(R.id.tv_test);

        shopNameShop = (TextView) itemView.findViewById(R.id.tv_shop_name_shop);
        orderStateShop = (TextView) itemView.findViewById(R.id.tv_order_state_shop);

        groupShopLayout = (LinearLayout) itemView.findViewById(R.id.ll_group_shop);
        groupLayout = (LinearLayout) itemView.findViewById(R.id.ll_group);

    }
}

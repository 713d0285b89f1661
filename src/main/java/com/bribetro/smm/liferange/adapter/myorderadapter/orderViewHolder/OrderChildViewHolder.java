/*
 * Holds the views of one goods row and looks them up once when the holder is created, so each bind
 * only sets text, images, visibility and click handlers.
 */
package com.bribetro.smm.liferange.adapter.myorderadapter.orderViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;

public class OrderChildViewHolder extends RecyclerView.ViewHolder {
    public ImageView goodsImage;//商品图片
    public TextView goodsName;//商品名称
    public TextView peopleType;//几人团
    public TextView money;//金额
    public TextView goodsNumber;//商品数
    public LinearLayout topLayout;//子条目的上面部分
    public LinearLayout bottomLayout;//子条目的下面部分
    /**
     * Bind sets its label from the order status, and the label is also sent to listeners on click.
     */
    public TextView payButton;//去支付
    /**
     * Hidden with INVISIBLE rather than GONE for some statuses, so it still keeps its space in the
     * bar.
     */
    public TextView cancelButton;//取消订单
    /**
     * Shown or hidden together with bottomLayout according to the row's split flag.
     */
    public View divider;
    public OrderChildViewHolder(View itemView) {
        super(itemView);
        goodsImage = (ImageView) itemView.findViewById(R.id.iv_image);
        goodsName = (TextView) itemView.findViewById(R.id.tv_cai_name);
        peopleType = (TextView) itemView.findViewById(R.id.tv_type);
        money= (TextView) itemView.findViewById(R.id.tv_money);
        goodsNumber = (TextView) itemView.findViewById(R.id.tv_number);
        cancelButton = (TextView) itemView.findViewById(R.id.tv_calcel);
        payButton = (TextView) itemView.findViewById(R.id.tv_pay);
        bottomLayout= (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        topLayout= (LinearLayout) itemView.findViewById(R.id.ll_top1);
        divider=  itemView.findViewById(R.id.view);

    }
}

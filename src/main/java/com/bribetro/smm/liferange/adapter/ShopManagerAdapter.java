/*
 * Lists products from ShopManagerBean items with name, minimum price and image. A selection
 * checkbox shows only in setting mode, and a price button shows only when the bean's isXia flag is
 * set. A tap on the checkbox or on the row passes the bean to the item listener and then redraws
 * every row, so any change the listener makes to the bean, such as its select flag, appears on the
 * next bind. A tap on the price button passes the bean to the price listener.
 */
package com.bribetro.smm.liferange.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopManagerBean;
import com.bribetro.smm.liferange.listener.BeanListener;

import java.util.ArrayList;
import java.util.List;

public class ShopManagerAdapter extends BaseQuickAdapter {
        private List<ShopManagerBean> dataList;
     //点击监听

    private BeanListener itemClickListener;
    private AppCompatCheckBox checkBox;
    private LinearLayout layout;
    private TextView priceView;
    /**
     * 保持用户选择
     * */
    private List<Boolean> selectStates;
    private BeanListener priceListener;

    public ShopManagerAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        dataList = data;

        selectStates = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (ShopManagerBean) item);


    }

    protected void bindItem(BaseViewHolder holder, final ShopManagerBean item) {

        boolean isSetting = item.isSetting();
        boolean isSelect = item.isSelect();
        boolean isXia = item.isXia();
        // These view fields are reassigned on every bind. Each handler below captures its own
        // bean, so a row always reports its own item.
        checkBox = (AppCompatCheckBox)holder.getView(R.id.cb_select);
        layout = (LinearLayout) holder.getView(R.id.ll);
        priceView = (TextView) holder.getView(R.id.set_price);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name,item.getGoodName())
              .setText(R.id.tv_minmoney,""+item.getMinprice());
        // The checked state comes only from the bean, so a recycled row never keeps the previous
        // item's tick.
        checkBox.setChecked(isSelect);
        holder.setVisible(R.id.cb_select,isSetting);
        holder.setVisible(R.id.set_price,isXia);

        Glide.with(imageView.getContext()).load(item.getGoodImg()).into(imageView);

        //记录选中状态
        selectStates.add(isSelect);

        //添加点击事件的监听
        priceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(priceListener!=null){
                    priceListener.onBeanReceived(item);
                }
            }
        });

        //选择框的选中监听
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The redraw runs only when a listener is set, because nothing in this adapter
                // changes the bean.
                if (itemClickListener != null) {
                    itemClickListener.onBeanReceived(item);
                    notifyDataSetChanged();
                }
            }
        });

        // A tap anywhere on the row takes the same path as a tap on the checkbox.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onBeanReceived(item);
                    notifyDataSetChanged();


                }
            }
        });



    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);




    }

    public void setItemClickListener(BeanListener listener) {
        this.itemClickListener = listener;
    }

    public void setPriceListener(BeanListener priceListener) {
        this.priceListener = priceListener;
    }
}

/*
 * Binds rows from SmallTypeBean items, showing name, minimum price, count and image. A tapped
 * row's bean goes to an OnItemClickListener, the same callback type that
 * ShopDetail2RecyclerViewMainAdapter uses.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.SmallTypeBean;

import java.util.List;

public class SmallTypeAdapter extends BaseQuickAdapter {

    private List<SmallTypeBean> dataList;

    // 点击监听

    public OnItemClickListener itemClickListener;
    private View convertView;

    public SmallTypeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        dataList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (SmallTypeBean) item);

    }

    protected void bindItem(BaseViewHolder holder, final SmallTypeBean item) {


        holder.setText(R.id.tv_cai_name,item.getGoodName())
                .setText(R.id.tv_money,""+item.getMinprice())
                .setText(R.id.tv_yue_number,""+item.getGoodcount());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);

        Glide.with(imageView.getContext()).load(item.getGoodImg()).into(imageView);

        // The handler captures the bean, not this field. The field keeps only the last bound row
        // and is not read anywhere else in this class.
        convertView = holder.getConvertView();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });


    }


    @Override
    protected int getDefItemViewType(int position) {

        return super.getDefItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {

        // Every position reports view type 0, so all rows share one type whatever
        // getDefItemViewType returns.
        return 0;
    }

    // 定义接口
    public interface OnItemClickListener {
        /**
         * Receives the tapped row's bean rather than its position, so callers need no list lookup.
         */
        void onItemClick(SmallTypeBean item);
    }

    // 设置点击监听
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

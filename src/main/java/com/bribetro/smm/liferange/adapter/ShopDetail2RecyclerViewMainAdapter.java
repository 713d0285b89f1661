/*
 * Binds product cards from SmallTypeBean items for a RecyclerView: name, minimum price, total
 * sales and image. Each image's height comes from a width given at construction. Tapping a card
 * passes that card's bean to a SmallTypeAdapter.OnItemClickListener. The library calls convert for
 * each row, and convert casts the item and hands it to bindItem.
 */
package com.bribetro.smm.liferange.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.SmallTypeBean;

import java.util.List;

public class ShopDetail2RecyclerViewMainAdapter extends BaseQuickAdapter{

    private List<SmallTypeBean> dataList;

    // 点击监听

    public SmallTypeAdapter.OnItemClickListener itemClickListener;
    /**
     * The caller's width, used only to work out the image height.
     */
    private int width;

    public ShopDetail2RecyclerViewMainAdapter(int layoutResId, List<SmallTypeBean> data, int width) {
        super(layoutResId, data);
        dataList = data;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (SmallTypeBean) item);

    }

    protected void bindItem(BaseViewHolder helper, final SmallTypeBean item) {
        helper.setText(R.id.tv_good_name,item.getGoodName())
                .setText(R.id.tv_much,""+item.getMinprice())
                .setText(R.id.tv_good_number,"总销量 "+item.getGoodcount());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_good);

        Glide.with(imageView.getContext()).load(item.getGoodImg()).into(imageView);
        View convertView = helper.getConvertView();

        // 根据传入的宽度设置图片高度
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The height is half the width plus 30, so a width of 720 gives 360 + 30 = 390. Integer
        // division drops the remainder of an odd width.
        layoutParams.height = width/2+30;
        imageView.setLayoutParams(layoutParams);

        // The listener field is read when the click happens, so a listener set after binding still
        // takes effect.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);


    }

    public void setItemClickListener(SmallTypeAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

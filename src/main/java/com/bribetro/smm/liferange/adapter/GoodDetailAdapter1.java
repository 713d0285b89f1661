/*
 * Feeds a ListView-style widget with product detail images. getCount and getItem report the
 * DetailImgBean list, giving zero or null when it is null. getView inflates item_goods_adapter
 * only when no view is recycled, keeps a holder in the view's tag and loads the bean's image URL
 * with Glide.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.GoodDetailBean;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.List;

public class GoodDetailAdapter1 extends BaseAdapter {
    private Context context;
    private  List<GoodDetailBean.DetailImgBean> imagePath;
    /**
     * Scratch storage only, reassigned on every getView call for the view being built.
     */
    private GoodDetailViewHolder viewHolder;

    public GoodDetailAdapter1(Context context, List<GoodDetailBean.DetailImgBean> imagePath) {
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public int getCount() {
        return imagePath == null ? 0 : imagePath.size();
    }

    @Override
    public Object getItem(int i) {
        return imagePath == null ? null : imagePath.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null list never reaches here, because getCount then reports zero rows.
        String shopImg = imagePath.get(i).getDetailImg();

        LogUtils.log("商品详情 shopImg = " +shopImg);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_goods_adapter, null);
            viewHolder = new GoodDetailViewHolder(view);
            view.setTag(viewHolder);
        }
        // Re-read from the tag so a recycled view uses its own holder, not one created for another
        // view.
        viewHolder = (GoodDetailViewHolder) view.getTag();
        viewHolder.imageView.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(shopImg).into( viewHolder.imageView);
        return view;
    }

    class GoodDetailViewHolder {
        private final ImageView imageView;
        public GoodDetailViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.iv_image11);
        }
    }
}

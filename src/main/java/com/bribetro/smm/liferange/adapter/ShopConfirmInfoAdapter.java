/*
 * Grid adapter that shows one image per ImageBean, loading each bean's shop image address with
 * Glide into a holder cached in the view's tag.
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
import com.bribetro.smm.liferange.bean.ImageBean;

import java.util.List;

public class ShopConfirmInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ImageBean> imagePath;
    /**
     * Reassigned from the tag on every getView call, so it holds only the holder of the last bound
     * cell.
     */
    private ShopConfirmInfoViewHolder viewHolder;

    public ShopConfirmInfoAdapter(Context context, List<ImageBean> imagePath) {
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public int getCount() {
        // A null list shows no cells, so getView is never asked to read from it.
        return  imagePath==null?0:imagePath.size() ;
    }

    @Override
    public Object getItem(int position) {
        return  imagePath==null?null: imagePath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ImageBean imageBean = imagePath.get(position);
        String shopImg = imageBean.getShopImg();
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_confirm_info_adapter,null);
            viewHolder = new ShopConfirmInfoViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Read from the tag on both paths, so new and recycled views are bound the same way.
        viewHolder = (ShopConfirmInfoViewHolder) convertView.getTag();
        // The holder's ImageView gets a new load on every bind, so a recycled cell shows the
        // current item's image instead of the previous one.
        Glide.with(context).load(shopImg).into(viewHolder.imageView);
        return convertView;
    }

    class ShopConfirmInfoViewHolder {
        private final ImageView imageView;

        public ShopConfirmInfoViewHolder(View view) {
            imageView = view.findViewById(R.id.iv);
        }

    }
}

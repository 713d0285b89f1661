/*
 * Feeds a list of image records to a RecyclerView used as a pager: each item inflates the pager
 * layout, and Glide loads the record's big image URL into its ImageView. Creation and binding go
 * through createHolder and bindHolder, and every item uses the single default view type.
 */
package com.bribetro.smm.liferange.recyclerview2viewpager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.lzy.ninegrid.ImageInfo;

import java.util.List;

public class Adapter extends RecyclerView.Adapter{
    private List<ImageInfo> images;
    /**
     * The list is kept by reference, so later changes to it show up only after the adapter is
     * notified; a null list fails in getItemCount.
     */
    public Adapter( List<ImageInfo> images){
        this.images=images;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders in this adapter.
        bindHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);
        }


        @Override
        public void onClick(View v) {

        }

    }
    public ViewHolder createHolder(ViewGroup parent,int position){
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager,parent,false));
    }
    public void bindHolder(ViewHolder holder,int position){
        final ImageInfo info=images.get(position);
        Glide.with(holder.imageView.getContext()).load(info.getBigImageUrl()).into(holder.imageView);

    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}

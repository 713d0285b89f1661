/*
 * Feeds banner images to a looping RollPagerView. getRealCount reports how many banners exist, and
 * getView builds a fresh ImageView for one banner, loading its shop banner image URL with Glide.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.bean.StartBannerBean;
import com.song.bannerviews.RollPagerView;
import com.song.bannerviews.adapter.LoopPagerAdapter;

import java.util.List;

public class AdAdapter extends LoopPagerAdapter {
    private List<StartBannerBean.ListBean>  banners;

    public AdAdapter(RollPagerView viewPager, List<StartBannerBean.ListBean> banners) {
        super(viewPager);
        this.banners = banners;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // position is used directly as an index into banners, so it must stay below
        // getRealCount().
        String picPath = banners.get(position).getShopBannerImg();
        ImageView simpleDraweeView = new ImageView(container.getContext());
        Glide.with(simpleDraweeView.getContext()).load(picPath).into(simpleDraweeView);
        // Center-crop with a match-parent size makes each image fill the pager page, cropping any
        // overflow.
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return simpleDraweeView;
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }
}

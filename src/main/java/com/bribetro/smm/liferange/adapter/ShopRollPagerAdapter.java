/*
 * Feeds banner images from a list of URLs to a looping RollPagerView. Each page gets a new
 * ImageView that fills the container, is center-cropped and has its URL loaded with Glide.
 * setImageUrls swaps in a new list and tells the pager to redraw.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.song.bannerviews.RollPagerView;
import com.song.bannerviews.adapter.LoopPagerAdapter;

import java.util.List;

public class ShopRollPagerAdapter extends LoopPagerAdapter {

    private List<String> imageUrls;
    public ShopRollPagerAdapter(RollPagerView viewPager, List<String> url) {
        super(viewPager);
        this.imageUrls = url;

    }
    //更新设置部分轮播图的数据
    public void setImageUrls(List<String> im){
        imageUrls = im;
        com.lzy.okgo.MyAdd.utils.LogUtils.log("图片的路进111 = "+im.size());
        //更新
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        com.lzy.okgo.MyAdd.utils.LogUtils.log("图片的路进111 = "+imageUrls.size());
        // With an empty list the page is still returned, but without an image.
        if (imageUrls != null && imageUrls.size()>0) {
            Glide.with(imageView.getContext()).load(imageUrls.get(position)).into(imageView);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public int getRealCount() {
        // The loop pager takes this as its number of distinct pages, so it must match the list
        // that getView indexes.
        return imageUrls.size();
    }
}

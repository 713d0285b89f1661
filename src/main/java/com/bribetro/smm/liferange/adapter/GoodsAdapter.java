/*
 * Binds product detail images whose string may carry a height-to-width ratio after ">", sizing
 * each image to the fixed itemWidth given at construction before Glide loads the part before ">".
 */
package com.bribetro.smm.liferange.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.GoodDetailBean;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter {

    private  int itemWidth;

    public GoodsAdapter( int layoutResId, List<GoodDetailBean.DetailImgBean> data,int itemWidth) {
        super(layoutResId, data);
        this.itemWidth  = itemWidth ;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDetailImage(helper,(GoodDetailBean.DetailImgBean) item);
    }

    protected void bindDetailImage(BaseViewHolder holder, GoodDetailBean.DetailImgBean item ){
        ImageView image = (ImageView) holder.getView(R.id.iv_image11);
        String detailImg = item.getDetailImg();
        // 格式: 图片地址>高宽比
        String[] split = detailImg.split(">");


            holder.setVisible(R.id.iv_image11,true);
            holder.setVisible(R.id.tv_context,false);
            // With "a.jpg>1.5" and itemWidth 400, params become 400 by 600. Without ">" (length 1)
            // or with several (length over 2) the view keeps its size and only split[0] is loaded.
            // A ratio that is not a number makes parseFloat throw NumberFormatException.
            if( split.length == 2){
                float  ratio  = Float.parseFloat(split[1]);
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width  =    itemWidth ;
                params.height = (int)( ratio * itemWidth);
                image.setLayoutParams(params);
            }
            Glide.with(image.getContext()).load(split[0]).into(image);


    }

}

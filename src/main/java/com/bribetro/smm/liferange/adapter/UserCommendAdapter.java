/*
 * Binds user reviews from UserCommendBean items: the reviewer's nickname, the date, the review
 * text, a star rating and an avatar that Glide loads into a CircleNoLineImageView. No clicks are
 * handled.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.UserCommendBean;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;

import java.util.List;

public class UserCommendAdapter extends BaseQuickAdapter {

    private Context context;

    public UserCommendAdapter(int layoutResId, List<UserCommendBean> data, Context mContext) {
        super(layoutResId, data);
        this.context = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (UserCommendBean) item);


    }

    protected void bindItem(BaseViewHolder holder, UserCommendBean item) {

        holder.setText(R.id.tv_ping_name, item.getNickName())
                .setText(R.id.tv_ping_time, item.getEvaluateDate())
                .setText(R.id.tv_ping_context, item.getEvaluateContent());
        CircleNoLineImageView imageView= (CircleNoLineImageView) holder.getView(R.id.iv_ping_head);

        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rat_star);

        // The rating bar shows the value from getStar, with its step and maximum taken from the
        // layout.
        ratingBar.setRating(item.getStar());

        String headUrl = item.getHeadUrl();
       //设置圆形头像
        Glide.with(imageView.getContext()).load(headUrl).into(imageView);

    }
}

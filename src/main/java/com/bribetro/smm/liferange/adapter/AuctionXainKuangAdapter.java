/*
 * Shows one auction entry per row, filling its time, amount, auction time and nickname; every item
 * is cast to AtctionXianKuangBean.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.AtctionXianKuangBean;

import java.util.List;

public class AuctionXainKuangAdapter extends BaseQuickAdapter{
    public AuctionXainKuangAdapter(Context context,int layoutResId, List<AtctionXianKuangBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillAuctionItem(helper, (AtctionXianKuangBean) item);
    }
    protected void fillAuctionItem(BaseViewHolder helper, AtctionXianKuangBean item) {
        // Prefixing "" turns the money value into a String, so it is shown as text whatever type
        // getNewsMoney returns.
        helper.setText(R.id.tv_ad_time,item.getNewsTime())
                .setText(R.id.tv_ad_money,""+item.getNewsMoney())
                .setText(R.id.tv_ad_jinpai_time,item.getPaimaiTime())
                .setText(R.id.tv_name,item.getNickName());
    }
}

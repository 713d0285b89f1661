/*
 * Shows nearby search results as a list of titles and hands the tapped result's bean to a
 * BeanListener.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.SearchNearbyBean;
import com.bribetro.smm.liferange.listener.BeanListener;

import java.util.List;

/**
 * 搜索附近页 搜索附近
 */
public class SearchNearbyAdapter extends BaseQuickAdapter<SearchNearbyBean, BaseViewHolder> {

    private BeanListener listener;

    public SearchNearbyAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchNearbyBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder baseViewHolder, final SearchNearbyBean bean) {
        baseViewHolder.setText(R.id.tv_nearby, bean.getTitle());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. With no listener set, taps do nothing.
        baseViewHolder.getView(R.id.tv_nearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBeanReceived(bean);
                }
            }
        });
    }

    /**
     * 点击附近的商家
     */
    public void setNearbyClickListener(BeanListener mOnProvinceCheckedListener) {
        // Replaces any earlier listener; null turns tap reporting off.
        this.listener = mOnProvinceCheckedListener;
    }
}

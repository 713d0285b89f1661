/*
 * Shows certificate images in a list, loading each ImageBean's shop image with Glide into the
 * row's iv_certificate; every item is cast to ImageBean.
 */
package com.bribetro.smm.liferange.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ImageBean;

import java.util.List;

public class CertificateAdapter extends BaseQuickAdapter{
    public CertificateAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillCertificate(helper, (ImageBean) item);
    }
    protected void fillCertificate(BaseViewHolder helper, ImageBean item) {
        ImageView ivCertificate = (ImageView) helper.getView(R.id.iv_certificate);
        // Glide is started from the view's own context, so the adapter needs no context of its
        // own.
        Glide.with(ivCertificate.getContext()).load(item.getShopImg()).into(ivCertificate);
    }
}

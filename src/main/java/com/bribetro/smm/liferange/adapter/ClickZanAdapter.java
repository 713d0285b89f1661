/*
 * Binds a plain list of ClickBean items, setting each row's tv_zan_name text to the bean's click
 * name; the data list must hold only ClickBean objects, since convert casts each item.
 */
package com.bribetro.smm.liferange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ClickBean;

import java.util.List;

public class ClickZanAdapter extends BaseQuickAdapter {

    public ClickZanAdapter( int layoutResId, List data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindZanName(helper,(ClickBean)item);
    }
    protected void bindZanName(final BaseViewHolder holder, final ClickBean item ){
        holder.setText(R.id.tv_zan_name,item.getClickName());
    }
}

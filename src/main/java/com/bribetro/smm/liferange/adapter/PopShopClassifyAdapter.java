/*
 * Binds shop category beans to rows that show each bean's good type name. Tapping the name passes
 * that bean to the ClassifyListener when one is set. The listener can be assigned through the
 * public field or through setListener.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;

import java.util.List;

public class PopShopClassifyAdapter extends BaseQuickAdapter<ShopFenLeiManagerBean, BaseViewHolder> {
    public ClassifyListener listener; // 定义接口的实例，作为监听者

    public PopShopClassifyAdapter(int layoutResId, List<ShopFenLeiManagerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopFenLeiManagerBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper,final ShopFenLeiManagerBean bean) {

        helper.setText(R.id.tv,bean.getGood_typeName());

        // The click is bound to the name text view rather than the whole row, and the captured
        // bean makes each binding report its current item.
        helper.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassifySelected(bean);
                }
            }
        });
    }

    //对外提供方法
    public void setListener(ClassifyListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the category bean whose name was tapped.
     */
    public interface ClassifyListener {
        void onClassifySelected(ShopFenLeiManagerBean bean);
    }
}

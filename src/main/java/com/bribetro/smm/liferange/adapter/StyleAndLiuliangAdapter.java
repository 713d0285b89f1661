/*
 * Shows selectable options from StyLleBean items in one of two modes chosen at construction. Type
 * 0 shows a count and a price with a currency suffix. Type 1 shows a style name and hides the
 * tv_ci label and the price. Taps on the row or its checkbox report the position to one
 * CountListener. The adapter changes no selection itself.
 */
package com.bribetro.smm.liferange.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.StyLleBean;
import com.bribetro.smm.liferange.listener.CountListener;

import java.util.List;

/**
 * 流量和风格的adapter类
 */
public class StyleAndLiuliangAdapter extends BaseQuickAdapter {

    private List<StyLleBean> dataList;
    /**
     * Set in bindItem and read in onBindViewHolder right after super returns, when they point to
     * the row being bound.
     */
    private AppCompatCheckBox checkBox;
    private LinearLayout layout;
    private CountListener clickListener;
    private int type;


    public StyleAndLiuliangAdapter(int layoutResId, List<StyLleBean> data, int type) {
        super(layoutResId, data);
        dataList = data;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (StyLleBean) item);


    }

    protected void bindItem(BaseViewHolder holder, StyLleBean item) {

        checkBox = (AppCompatCheckBox) holder.getView(R.id.check_box);
        layout = (LinearLayout)holder.getView(R.id.ll);

        boolean isSelect = item.isSelect();

        // Every bind resets the box to the bean's select flag.
        checkBox.setChecked(isSelect);

        // For any type other than 0 or 1, the texts and visibility stay as the layout or the
        // previous bind left them.
        if(type == 0){

            holder.setText(R.id.tv_munch,item.getLiuliangcount()+"");
            holder.setText(R.id.tv_money,item.getMoney()+"元");
            holder.setVisible(R.id.tv_ci,true);
            holder.setVisible(R.id.tv_money,true);



        }else if(type == 1){

            holder.setText(R.id.tv_munch,item.getStyle());
            holder.setVisible(R.id.tv_ci,false);

            holder.setVisible(R.id.tv_money,false);

        }



    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCountChanged(position);
                }
            }
        });
        // The row and the checkbox report the same position, so the listener cannot tell which one
        // was tapped.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clickListener != null) {
                    clickListener.onCountChanged(position);
                }

            }
        });
    }

    public void setClickListener(CountListener listener) {
        this.clickListener = listener;
    }
}

/*
 * Shows a row of category labels from ShopFenLeiManagerBean items and reports a tapped label's
 * position to a CountListener. The checked label gets one text color and background and every
 * other label gets the other pair. selectPosition moves the highlight: it rewrites every bean's
 * check flag and redraws all rows.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.listener.CountListener;

import java.util.List;

public class ShopDetail2RecyclerViewTopAdapter extends BaseQuickAdapter{


    private List<ShopFenLeiManagerBean> typeList;
    private Context context;
    private CountListener clickListener;
    /**
     * Set in bindItem and read in onBindViewHolder right after super returns. The base class calls
     * convert during that call, so this field holds the label of the row being bound.
     */
    private TextView typeView;

    public ShopDetail2RecyclerViewTopAdapter(int layoutResId, List<ShopFenLeiManagerBean> data, Context context) {
        super(layoutResId, data);
        typeList = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ShopFenLeiManagerBean) item);


    }

    protected void bindItem(BaseViewHolder holder, ShopFenLeiManagerBean item) {
        typeView = (TextView) holder.getView(R.id.tv_type);
        holder.setText(R.id.tv_type,item.getGood_typeName());
        // Each branch sets both the text color and the background, so a recycled row never keeps
        // the other style.
        if(item.isCheck()){
            typeView.setTextColor(0xffa16ddc);
            Drawable drawable = context.getResources().getDrawable(R.drawable.select_inner_qian_lan_360);
            typeView.setBackgroundDrawable(drawable);
        }else{
            typeView.setTextColor(0xff888888);
            Drawable drawable = context.getResources().getDrawable(R.drawable.select_inner_qian_hui_360);
            typeView.setBackgroundDrawable(drawable);

        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Attached after super, so typeView already points to this row. The position captured is
        // the one at bind time.
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onCountChanged(position);
                }
            }
        });
    }
    public void setClickListener(CountListener clickListener) {
        this.clickListener = clickListener;
    }


    public void selectPosition(int position){

        // When the position is in range, exactly one bean ends up checked. A negative or
        // out-of-range position unchecks them all.
        for (int i = 0; i < typeList.size(); i++) {
            ShopFenLeiManagerBean shopFenLeiManagerBean = typeList.get(i);

            if(i == position){
                shopFenLeiManagerBean.setCheck(true);
            }else{
                shopFenLeiManagerBean.setCheck(false);
            }

        }

        notifyDataSetChanged();

    }
}

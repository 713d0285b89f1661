/*
 * Lists categories from ShopFenLeiManagerBean items with a name and an item count. Each row
 * switches between a normal mode with a single icon and a setting mode with set and delete icons.
 * Taps on the set icon, the delete icon and the check area go by position to three separate
 * CountListeners. Views are looked up in bindItem and the clicks are wired in onBindViewHolder.
 */
package com.bribetro.smm.liferange.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.listener.CountListener;

import java.util.List;

public class ShopFenLeiAdapter extends BaseQuickAdapter {
    /**
     * Overwritten on every bind, so these fields point to the current row only between bindItem
     * and the end of the same onBindViewHolder call.
     */
    private ImageView blackView;
    private ImageView setView;
    private ImageView deleteView;
    private LinearLayout settingLayout;
    private LinearLayout checkLayout;

    private CountListener settingListener;
    private CountListener deleteListener;
    private CountListener checkListener;

    public ShopFenLeiAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,
                (ShopFenLeiManagerBean) item);


    }

    protected void bindItem(BaseViewHolder holder, ShopFenLeiManagerBean item) {

       boolean isSetting =  item.isSetting();

        blackView =(ImageView) holder.getView(R.id.iv_black);
        setView = (ImageView) holder.getView(R.id.iv_set);
        deleteView = (ImageView) holder.getView(R.id.iv_delete);
        settingLayout = (LinearLayout) holder.getView(R.id.ll_setting);
        checkLayout = (LinearLayout) holder.getView(R.id.ll_check);



        holder.setText(R.id.tv_fen_lei,item.getGood_typeName())
                .setText(R.id.tv_number,""+item.getCount());

        // Both branches set both views, so a recycled row never shows the single icon and the
        // setting layout together.
        if(isSetting){
            blackView.setVisibility(View.GONE);
            settingLayout.setVisibility(View.VISIBLE);
        }else{
            blackView.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This must run first: it calls convert, which fills the view fields that the three
        // handlers below are attached to.
        super.onBindViewHolder(holder, position);

        //设置的的监听
        setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.lzy.okgo.MyAdd.utils.LogUtils.log("设置被点了 positions="+position);


                // The position is fixed at bind time, and a tap with no listener set does nothing.
                if(settingListener!=null){
                    settingListener.onCountChanged(position);
                }
            }
        });
        //删除的监听
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(deleteListener!=null){
                    deleteListener.onCountChanged(position);
                }
            }
        });

        //点击的监听
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(checkListener!=null){
                    checkListener.onCountChanged(position);
                }
            }
        });

    }

    /**
     * Each click reads its listener field when it happens, so listeners can be set before or after
     * binding.
     */
    public void setSettingListener(CountListener settingListener) {
        this.settingListener = settingListener;
    }

    public void setDeleteListener(CountListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setCheckListener(CountListener checkListener) {
        this.checkListener = checkListener;
    }
}

/*
 * Shows spec names in a BaseAdapter list, one row per GuiGeZiLeiBean, and reports taps on each
 * row's set and delete icons by position through two CountListener callbacks. getView inflates a
 * row only when no recycled view is given and keeps its ViewHolder in the view tag. On every call
 * it rebinds the name and both click handlers. Listeners may be set at any time, because each
 * click reads the current field.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.GuiGeZiLeiBean;
import com.bribetro.smm.liferange.listener.CountListener;

import java.util.List;

public class ShopCreatGuiGeAdapter extends BaseAdapter {
    private Context context;
    private List<GuiGeZiLeiBean> dataList;
    private CountListener setClick;
    private CountListener deleteClick;
    /**
     * Holds only the holder of the latest getView call, and each call reads it back from the view
     * tag before using it.
     */
    private ViewHolder viewHolder;

    public ShopCreatGuiGeAdapter(Context context, List<GuiGeZiLeiBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public  View getView(final int position, View view, ViewGroup viewGroup) {

        final String s = dataList.get(position).getSpecName();
        if(view == null){
            view = View.inflate(context, R.layout.item_shop_creat_fen_lei_adapter, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        // Reading the holder from the tag on both paths gives a recycled view the holder that was
        // created with it.
        viewHolder = (ViewHolder) view.getTag();
        com.lzy.okgo.MyAdd.utils.LogUtils.log("商品规格 s= "+s);
        viewHolder.setName(s);

        // Handlers are replaced on every bind so that a recycled row reports its new position, not
        // the one it first showed.
        viewHolder.setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(setClick!=null){
                    setClick.onCountChanged(position);
                }
            }
        });

        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteClick!=null){
                    deleteClick.onCountChanged(position);
                }
            }
        });

        return view;
    }

    public void setSetClick(CountListener setClick) {
        this.setClick = setClick;
    }

    public void setDeleteClick(CountListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    /**
     * Caches the three child views, looked up once per inflated row, so rebinding skips
     * findViewById.
     */
    class ViewHolder {
        private final ImageView setView;
        private final ImageView deleteView;
        private final TextView label;


        public ViewHolder(View itemView) {
            label  = (TextView) itemView.findViewById(R.id.tv_fen_lei);
            setView  =(ImageView)itemView.findViewById(R.id.iv_set);
            deleteView = (ImageView)itemView.findViewById(R.id.iv_delete);
        }

        public void setName(String labelText) {

            label.setText(labelText);
        }

    }
}

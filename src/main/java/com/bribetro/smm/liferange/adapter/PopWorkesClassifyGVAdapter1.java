/*
 * Grid adapter used by PopWorkesClassifyAdapter1 for each group's child row: it lists content
 * beans by shop type name and highlights those whose selected flag is set.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;

import java.util.List;

public class PopWorkesClassifyGVAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<ExpandListViewContextBean> mList;

    public PopWorkesClassifyGVAdapter1(Context context,List<ExpandListViewContextBean> mList) {
        mContext = context;
        this.mList=mList;
    }


    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return mList != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no styling carries
        // over from another cell.
        View view=View.inflate(mContext,R.layout.item_buy_gridview_adapter,null);
        ExpandListViewContextBean bean = mList.get(position);
        RelativeLayout ll = view.findViewById(R.id.ll);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(bean.getShopTypeName());
        // Selected cells get the bordered background and highlight colour, and all other cells get
        // the plain background and the second colour.
        if (bean.isSelect()){
            ll.setBackgroundResource(R.drawable.gride_view_message_boarder_select);
            tv.setTextColor(Color.parseColor("#fea651"));
        }else{
            ll.setBackgroundResource(R.drawable.gride_view_unselect);
            tv.setTextColor(Color.parseColor("#888888"));
        }
        return view;
    }
}

/*
 * Grid adapter that shows one string per cell and highlights one selected position with purple
 * text and the selected background; every other cell gets the unselected style. changeState moves
 * the highlight and redraws.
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

import java.util.List;

public class BuyGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    /**
     * Starts at 0, so the first cell is highlighted before changeState is ever called; a value
     * outside 0..getCount()-1 highlights nothing.
     */
    private int selectorPosition;  //选中位置

    public BuyGoodsAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getView is never asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mList == null ? 0 : i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View view1 = View.inflate(this.mContext, R.layout.item_buy_gridview_adapter, null);
        RelativeLayout ll = (RelativeLayout) view1.findViewById(R.id.ll);
        TextView tvId = (TextView) view1.findViewById(R.id.tv);
        tvId.setText(mList.get(position));

        if (selectorPosition == position) {//如果点击的位置和当前position相等则改变背景
            ll.setBackgroundResource(R.drawable.gride_view_select);
            tvId.setTextColor(Color.parseColor("#a16ddc"));
        } else {
            ll.setBackgroundResource(R.drawable.gride_view_unselect);
            tvId.setTextColor(Color.parseColor("#888888"));
        }
        return view1;
    }

    //刷新
    public void changeState(int pos) {
        selectorPosition = pos;
        // notifyDataSetChanged makes every visible cell rerun getView, so the previously selected
        // cell loses its highlight.
        notifyDataSetChanged();
    }

}

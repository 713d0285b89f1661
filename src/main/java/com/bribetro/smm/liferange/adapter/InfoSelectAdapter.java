/*
 * Displays selectable InfoSelectBean entries as grid cells, each showing the bean's type text with
 * a selected or unselected border drawable and text colour chosen from isSelect.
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
import com.bribetro.smm.liferange.bean.InfoSelectBean;

import java.util.List;

public class InfoSelectAdapter extends BaseAdapter {
    private List<InfoSelectBean> mList;
    private Context  mContext;
    public InfoSelectAdapter(Context context, List<InfoSelectBean> list) {
        this.mContext  = context ;
        this.mList  = list ;
    }

    @Override
    public int getCount() {
        return mList != null ?  mList.size() : 0 ;
    }

    @Override
    public Object getItem(int i) {
        return mList != null ?  mList.get(i) : null ;
    }

    @Override
    public long getItemId(int i) {
        return mList != null ?  i : 0 ;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call and any recycled view is discarded, so each cell
        // starts from the layout's defaults and no holder is kept.
        view  = View.inflate(mContext , R.layout.item_issue_gridview_adapter, null);

        InfoSelectBean bean   = mList.get(i);
        RelativeLayout ll  = (RelativeLayout) view.findViewById(R.id.ll);
        TextView tv  = (TextView) view.findViewById(R.id.tv);
        tv.setText(bean.getType());
        // Both branches set background and text colour, so a cell shows the bean's current
        // isSelect state every time it is rebuilt.
        if(bean.isSelect()){
            ll.setBackgroundResource(R.drawable.gride_view_message_boarder_select);
            tv.setTextColor(Color.parseColor("#fea651"));
        }else {
            ll.setBackgroundResource(R.drawable.gride_view_unselect);
            tv.setTextColor(Color.parseColor("#888888"));

        }
        return view;
    }
}

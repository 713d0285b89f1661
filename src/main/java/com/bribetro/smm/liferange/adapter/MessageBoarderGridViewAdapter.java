/*
 * Binds a list of content beans to grid cells, showing each bean's info type name and drawing the
 * cell as highlighted or plain from its isSelect flag. A null list is treated as empty. Selection
 * is changed by the owning adapter, and this adapter only reflects it when the cells are redrawn.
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
import com.bribetro.smm.liferange.bean.ExpandListViewContextMesgBean;

import java.util.List;

public class MessageBoarderGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExpandListViewContextMesgBean> mList;

    public MessageBoarderGridViewAdapter(Context ctx, List<ExpandListViewContextMesgBean> list) {
        this.mContext = ctx;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView is never asked for a position.
        if (mList != null)
            return mList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mList != null)
            return mList.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mList != null)
            return position;
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell instead of reusing convertView, so no styling from a
        // previous item carries over.
        convertView = View.inflate(mContext, R.layout.item_buy_gridview_adapter, null);
        ExpandListViewContextMesgBean bean = mList.get(position);
        RelativeLayout ll = (RelativeLayout) convertView.findViewById(R.id.ll);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv);
        tvName.setText(bean.getInfoTypeName());
        // Selected cells get the select background and accent text color; all others get the
        // unselected background and grey text.
        if (bean.isSelect()) {
            ll.setBackgroundResource(R.drawable.gride_view_message_boarder_select);
            tvName.setTextColor(Color.parseColor("#fea651"));
        } else {
            ll.setBackgroundResource(R.drawable.gride_view_unselect);
            tvName.setTextColor(Color.parseColor("#888888"));
        }
        return convertView;
    }

}

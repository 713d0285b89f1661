/*
 * Grid adapter that shows each content bean's shop type name and styles the cell by the bean's
 * selected flag. Each new view gets a holder stored in its tag, and recycled views reuse that
 * holder.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;

import java.util.List;

public class PopWorkesClassifyGVAdapter extends BaseAdapter {

    private List<ExpandListViewContextBean> dataList;
    private Context context;
    /**
     * Reassigned from the tag on every getView call, so it carries no state from one call to the
     * next.
     */
    private PopWorkesClassifyGVViewHolder viewHolder;


    public PopWorkesClassifyGVAdapter(Context context, List<ExpandListViewContextBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpandListViewContextBean expandListViewContextBean = dataList.get(position);
        String shopTypeName = expandListViewContextBean.getShopTypeName();
        boolean select = expandListViewContextBean.isSelect();
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params come from the grid's
            // defaults rather than the XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fei_lei_gv_adapter, null);
            viewHolder = new PopWorkesClassifyGVViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Read back from the tag on both paths, so new and recycled views are bound the same way.
        viewHolder = (PopWorkesClassifyGVViewHolder) convertView.getTag();

        viewHolder.textView.setText(shopTypeName);
        // Both branches set the background and the text colour, so a recycled cell never keeps an
        // earlier item's selected style.
        if (select) {
            viewHolder.layout.setBackgroundResource(R.drawable.gride_view_message_boarder_select);
            viewHolder.textView.setTextColor(Color.parseColor("#fea651"));
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.gride_view_unselect);
            viewHolder.textView.setTextColor(Color.parseColor("#888888"));
        }

        return convertView;
    }

    class PopWorkesClassifyGVViewHolder {
        private final TextView textView;
        private final RelativeLayout layout;

        public PopWorkesClassifyGVViewHolder(View view) {
            textView = view.findViewById(R.id.tv);
            layout = view.findViewById(R.id.rl);
        }
    }
}

/*
 * Shows one row per title bean, each with a title and an embedded grid of that title's content
 * beans taken from the map. The constructor copies the map's keys into dataTitle, which fixes row
 * order and maps a row position to a title. Tapping a grid cell first reports the cell's shop type
 * name, the row's first type id and the cell's shop type id to the TextPositionListener, when one
 * is set. It then clears isSelect on every content bean in every row, marks the tapped one and
 * calls notifyDataSetChanged. Each row is then rebuilt with a new grid adapter that draws the new
 * highlight.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;
import com.bribetro.smm.liferange.bean.ExpandListViewTitleBean;
import com.bribetro.smm.liferange.listener.TextPositionListener;
import com.bribetro.smm.liferange.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//展开的lisvivew分类
public class PopWorkesClassifyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared holder field; getView reassigns it from the row's tag on every call, so it only
     * refers to the row being bound.
     */
    private PopWorkesClassifyAdapter.ViewHolder viewHolder;
    private TextPositionListener listener; // 定义接口的实例，作为监听者
    private Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> mapData;
    private List<ExpandListViewTitleBean> dataTitle;

    /**
     * mapData must be non-null; row positions follow the key set's iteration order from this
     * moment on.
     */
    public PopWorkesClassifyAdapter(Context context, Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> mapData) {
        this.context = context;
        this.mapData = mapData;

        this.dataTitle = new ArrayList<>();
        for (ExpandListViewTitleBean key : mapData.keySet()) {
            dataTitle.add(key);
        }

    }

    @Override
    public int getCount() {
        return dataTitle.size();
    }

    @Override
    public Object getItem(int position) {
        return dataTitle.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //对外提供方法
    public void setStringOnClickListener(TextPositionListener listener) {

        this.listener = listener;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ExpandListViewTitleBean titleBean = dataTitle.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_classify_gridview_adapter, null);
            viewHolder = new PopWorkesClassifyAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Read back for both fresh and recycled views, so the holder always matches this
        // convertView.
        viewHolder = (PopWorkesClassifyAdapter.ViewHolder) convertView.getTag();
        viewHolder.titleView.setText(titleBean.getFirstTypeName());

        final List<ExpandListViewContextBean> items =mapData.get(titleBean);

        // A new grid adapter is made on every bind, so the grid always shows the current isSelect
        // flags.
        final PopWorkesClassifyGVAdapter instance = new PopWorkesClassifyGVAdapter(context, items);
        viewHolder.gridView.setAdapter(instance);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int itemPosition, long id) {
                // position and items come from the bind that set this listener; groupItems is
                // looked up again through dataTitle at tap time.
                List<ExpandListViewContextBean> groupItems =mapData.get(dataTitle.get(position));
                //将该项的选取状态改了
                if (listener != null) {
                    int firstTypeId = dataTitle.get(position).getFirstTypeId();
                    String firstTypeName = dataTitle.get(position).getFirstTypeName();

                    // Tapping cell 1 in row 0 reports items.get(1)'s shop type name and id
                    // together with row 0's firstTypeId.
                    ExpandListViewContextBean bean = items.get(itemPosition);
                    String shopTypeName = bean.getShopTypeName();
                    int shopTypeId = bean.getShopTypeId();

                    listener.onTextPositionPicked(shopTypeName, firstTypeId, shopTypeId);
                }
                // Clearing every row first keeps exactly one selected cell across the whole list.
                for (int i = 0; i < dataTitle.size(); i++) {
                    List<ExpandListViewContextBean> items_index = mapData.get(dataTitle.get(i));
                    for (int k = 0; k < items_index.size(); k++) {
                        items_index.get(k).setSelect(false);
                    }
                }
                for (int i = 0; i < groupItems.size(); i++) {

                    ExpandListViewContextBean bean = groupItems.get(i);
                    if (i == itemPosition) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
               // Redraws every row, and each getView builds a fresh grid adapter that reads the
               // new flags.
               notifyDataSetChanged();
            }
        });
        return convertView;
    }


    /**
     * Holds the grid and title views, looked up once per inflated row.
     */
    class ViewHolder {
        private final MyGridView gridView;
        private final TextView titleView;

        public ViewHolder(View view) {
            gridView = (MyGridView) view.findViewById(R.id.my_gv);
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }

}

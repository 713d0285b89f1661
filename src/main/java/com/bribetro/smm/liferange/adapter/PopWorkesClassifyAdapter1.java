/*
 * Shows a two-level category picker in an ExpandableListView: each group row is a first-level
 * title bean taken from the map's keys, and each group has one child row holding a grid of that
 * title's content beans. The constructor copies the keys into dataTitle, so group order follows
 * the map's key iteration order and a group position indexes both structures. getGroupView stores
 * each group's arrow ImageView in mIndicators so that setIndicatorState can swap its icon. Tapping
 * a grid cell reports the pick to the TextPositionListener, clears the selected flag on every
 * content bean in all groups, marks the tapped one, and refreshes so the grids redraw the
 * highlight.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;
import com.bribetro.smm.liferange.bean.ExpandListViewTitleBean;
import com.bribetro.smm.liferange.listener.IndexListener;
import com.bribetro.smm.liferange.listener.TextPositionListener;
import com.bribetro.smm.liferange.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopWorkesClassifyAdapter1 extends BaseExpandableListAdapter {

    private Context context;
    private List<ExpandListViewTitleBean> dataTitle;
    /**
     * Maps each first-level title to its content beans; the adapter changes the beans' selected
     * flags in place, so the caller's map sees the same changes.
     */
    private Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> mapData;
    /**
     * Arrow views keyed by group position, filled in getGroupView; setIndicatorState looks a
     * position up here, so getGroupView must already have run for that position.
     */
    private SparseArray<ImageView> mIndicators;
    private TextPositionListener listener;
    private IndexListener mOnGroupExpandedListener;


    public PopWorkesClassifyAdapter1(Context context, Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> shopDataBeanList) {
        this.context = context;
        this.mapData = shopDataBeanList;
        // The keys are copied once here, so keys added to the map afterwards never become groups.
        dataTitle = new ArrayList<>();
        for (ExpandListViewTitleBean key : mapData.keySet()) {
            dataTitle.add(key);
        }
        mIndicators = new SparseArray<>();

    }

    /**
     * Expanded groups show my_icon_arrow and collapsed ones show shopping_arrow_down.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.my_icon_arrow);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.shopping_arrow_down);
        }
    }

    /**
     * 获取父级条目数量
     */
    @Override
    public int getGroupCount() {
        return dataTitle.size();
    }

    /**
     * 获取子级条目数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, and that row holds the whole grid of the group's
        // items.
        return 1;
    }

    /**
     * 获取父级条目
     */
    @Override
    public Object getGroup(int groupPosition) {
        return dataTitle.get(groupPosition);
    }

    /**
     * 获取子级条目
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole content list whatever childPosition is, matching the single
        // grid child.
        return mapData.get(dataTitle.get(groupPosition));
    }

    /**
     * 获取父级条目id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取子级条目id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 条目对应id是否唯一
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ClassifyGroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator, parent, false);
            holder = new ClassifyGroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.iv_indicate);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyGroupViewHolder) convertView.getTag();
        }

        holder.titleView.setText(dataTitle.get(groupPosition).getFirstTypeName());
        // Stored before setIndicatorState runs, because that method reads the view back from
        // mIndicators by position.
        mIndicators.put(groupPosition, holder.indicatorView);
        setIndicatorState(groupPosition, isExpanded);

        return convertView;

    }

    /**
     * 获得子级显示View
     * groupPosition：父级的位置
     * isExpanded:是否展开
     * convertView:将要被复用的View
     * parent:Group被内置到的ViewGroup容器
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isExpanded, View convertView,
                             final ViewGroup parent) {

        ClassifyGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
            holder = new ClassifyGridViewHolder();
            holder.gridView = (MyGridView) convertView.findViewById(R.id.grid_view_type);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyGridViewHolder) convertView.getTag();
        }

        // The grid is rebound on every call, whether the view is new or recycled, so it always
        // shows this group's data.
        setGridViewType(holder.gridView, groupPosition, childPosition);

        return convertView;
    }

    /**
     * 设置Gridview的展示
     */
    private void setGridViewType(final MyGridView gridView, final int groupPosition, final int childPosition) {

        // Each bind builds a new grid adapter over the same list object held in mapData, so flags
        // set on click show up once the child is rebound.
        final List<ExpandListViewContextBean> data = mapData.get(dataTitle.get(groupPosition));

        PopWorkesClassifyGVAdapter1 adapter = new PopWorkesClassifyGVAdapter1(context, data);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<ExpandListViewContextBean> data = mapData.get(dataTitle.get(groupPosition));

                if (listener != null) {
                    // The listener receives the tapped item's name and id together with its
                    // group's first-level id.
                    int typeTitile = dataTitle.get(groupPosition).getFirstTypeId();
                    String title = dataTitle.get(groupPosition).getFirstTypeName();

                    // position is the tapped cell's index in the grid, which equals its index in
                    // data because the grid adapter shows data in list order.
                    ExpandListViewContextBean bean1 = data.get(position);

                    String typeConent = bean1.getShopTypeName();
                    int typeContentId = bean1.getShopTypeId();
                    listener.onTextPositionPicked(typeConent, typeTitile, typeContentId);

                }

                // Selection is cleared across every group first, so only one item in the whole
                // picker stays selected.
                for (int i = 0; i < dataTitle.size(); i++) {
                    List<ExpandListViewContextBean> data1 = mapData.get(dataTitle.get(i));
                    for (int j = 0; j < data1.size(); j++) {
                        data1.get(j).setSelect(false);
                    }

                }


                // The tapped item in this group is then marked; for example, tapping cell 2 of a
                // 4-item group leaves only that bean selected.
                for (int i = 0; i < data.size(); i++) {
                    //这是父级同级其他条目
                    ExpandListViewContextBean bean = data.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
                // Rebinding the expandable list re-runs getChildView, which gives each grid a
                // fresh adapter that reflects the new flags.
                notifyDataSetChanged();
            }
        });

    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Forwards the expanded position only when a listener is present.
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onIndexChanged(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    private static class ClassifyGroupViewHolder {
        TextView titleView;
        ImageView indicatorView;
    }

    private static class ClassifyGridViewHolder {
        MyGridView gridView;
    }

    /**
     * 点击过的条目
     */
    public void setStringOnClickListener(TextPositionListener mOnProvinceCheckedListener) {
        // Replaces any earlier listener; with null, picks are no longer reported but selection
        // still updates.
        this.listener = mOnProvinceCheckedListener;
    }


}

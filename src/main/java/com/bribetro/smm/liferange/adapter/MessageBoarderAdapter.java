/*
 * Backs an expandable list in which each group is a title bean and its single child row is a grid
 * of all that title's content beans. Titles are copied from the map's key set into titleBeanList,
 * so a group position indexes that list and the map is then looked up by the title at that index.
 * Each group view records its arrow ImageView in mIndicators, and setIndicatorState swaps the
 * arrow image through that record. Tapping a grid cell clears the selection in every group, marks
 * the tapped cell and refreshes the list. It then starts MessageIssueActivity with the chosen type
 * ids and finishes the hosting MessageBoardActivity.
 */
package com.bribetro.smm.liferange.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.MessageBoardActivity;
import com.bribetro.smm.liferange.activity.MessageIssueActivity;
import com.bribetro.smm.liferange.bean.ExpandListViewContextMesgBean;
import com.bribetro.smm.liferange.bean.sysmesgbean.ExpandListViewTitleMesgBean;
import com.bribetro.smm.liferange.listener.IndexListener;
import com.bribetro.smm.liferange.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageBoarderAdapter extends BaseExpandableListAdapter {
    /**
     * Content lists keyed by title bean; getChild, setGridViewType and the click handler all look
     * lists up by an entry of titleBeanList, so every title there must be a key here.
     */
    private Map<ExpandListViewTitleMesgBean, List<ExpandListViewContextMesgBean>> mapData;
    private Context context;
    private Activity activity;
    /**
     * Group order, taken from mapData.keySet() iteration order; a group position is an index into
     * this list.
     */
    private List<ExpandListViewTitleMesgBean> titleBeanList;

    /**
     * Read only in onGroupExpanded; while it is null, expansion events are not forwarded anywhere.
     */
    private IndexListener mOnGroupExpandedListener;

    /**
     * mapData must be non-null because keySet() is called on it. ctx is kept as both Context and
     * Activity; the click handler later casts activity to MessageBoardActivity, so any other
     * Activity type throws ClassCastException on the first tap.
     */
    public MessageBoarderAdapter(Activity ctx, Map<ExpandListViewTitleMesgBean, List<ExpandListViewContextMesgBean>> mapData) {
        this.context = ctx;
        this.activity = ctx;
        this.mapData = mapData;

        //遍历   得到list
        this.titleBeanList = new ArrayList<>();
        for (ExpandListViewTitleMesgBean title : mapData.keySet()) {
            titleBeanList.add(title);
        }

        mIndicators = new SparseArray<>();
    }

    //添加数据源
    public  void addDatas(Map<ExpandListViewTitleMesgBean, List<ExpandListViewContextMesgBean>> mapData){
        // Swaps in the new map and rebuilds the title list from its keys before notifying, so
        // group counts and views are re-read from the new data together.
        this.mapData = mapData;
        this.titleBeanList = new ArrayList<>(mapData.keySet());
        notifyDataSetChanged();
    }

    /**
     * Indicator ImageView per group position, filled in by getGroupView and overwritten each time
     * that position is bound.
     */
    private SparseArray<ImageView> mIndicators;

    /**
     * Reads the view stored by getGroupView, so it expects that group to have been bound already;
     * expanded shows my_icon_arrow, collapsed shows shopping_arrow_down.
     */
    public void setIndicatorState(int groupPosition, boolean isExpand) {
        if (isExpand) {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.my_icon_arrow);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.mipmap.shopping_arrow_down);
        }
    }

    @Override
    public int getGroupCount() {
        return titleBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child: a single grid row holding all of that group's content
        // beans.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titleBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored and the group's whole content list is returned, matching the
        // single child per group.
        return mapData.get(titleBeanList.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder2 groupViewHolder;
        // Inflates and caches the views in a holder only when no recycled view is supplied;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_indicator, parent, false);
            groupViewHolder = new GroupViewHolder2();
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_shop_name);
            groupViewHolder.indicatorView = (ImageView) convertView.findViewById(R.id.iv_indicate);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder2) convertView.getTag();
        }
        groupViewHolder.titleView.setText(titleBeanList.get(groupPosition).getFirstTypeName());

        // The indicator must be registered before setIndicatorState, which reads it back from
        // mIndicators by position.
        mIndicators.put(groupPosition, groupViewHolder.indicatorView);
        setIndicatorState(groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GridViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview, parent, false);
            holder = new GridViewHolder();
            holder.gridView = (MyGridView) convertView.findViewById(R.id.grid_view_type);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Every bind, recycled or not, gets a fresh grid adapter and click listener for this
        // group.
        setGridViewType(holder.gridView, groupPosition, childPosition);
        return convertView;
    }

    private static class GridViewHolder {
        MyGridView gridView;
    }

    private static class GroupViewHolder2 {
        TextView titleView;
        ImageView indicatorView;
    }

    /**
     * The grid adapter draws highlighted cells from each bean's isSelect flag, so the selection
     * set below shows once the views are rebuilt.
     */
    private void setGridViewType(MyGridView gridView, final int groupPosition, int childPosition) {
        List<ExpandListViewContextMesgBean> beanslist = mapData.get(titleBeanList.get(groupPosition));
        gridView.setAdapter(new MessageBoarderGridViewAdapter(context, beanslist));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    /*1.对UI进行修改
                2.跳转到发布页面*/
                //1.对UI进行修改
                List<ExpandListViewContextMesgBean> beansList = mapData.get(titleBeanList.get(groupPosition));
                // The list is re-read from mapData at tap time, and position is the tapped cell's
                // index within it.
                int diffId = beansList.get(position).getInfoTypeId();
                String diffName = beansList.get(position).getInfoTypeName();

                ExpandListViewTitleMesgBean contextBean = titleBeanList.get(groupPosition);
                ExpandListViewContextMesgBean listBean = mapData.get(titleBeanList.get(groupPosition)).get(position);
                String firstTypeName = contextBean.getFirstTypeName();
                int firstTypeId = contextBean.getFirstTypeId();
                int infoTypeId = listBean.getInfoTypeId();

                com.lzy.okgo.MyAdd.utils.LogUtils.log("点击的位置 firstTypeName= "+firstTypeName+"-----firstTypeId = "+firstTypeId+"----infoTypeId = "+infoTypeId+"------infoTypeName = "+listBean.getInfoTypeName());

                //设置isSelect
                for(int q = 0; q < titleBeanList.size(); q++){
                    // Clearing every group first means only one cell stays selected across the
                    // whole list, not one per group.
                    List<ExpandListViewContextMesgBean> index_list = mapData.get(titleBeanList.get(q));
                    for(int s = 0; s < index_list.size(); s++){
                        index_list.get(s).setSelect(false);
                    }
                }
                // Marks only the tapped cell: tapping position 2 in a four-item group leaves only
                // index 2 true.
                for (int i = 0; i < beansList.size(); i++) {
                    ExpandListViewContextMesgBean bean = beansList.get(i);
                    if (i == position) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }

                // Rebinds the child rows, which builds new grid adapters that read the updated
                // flags.
                notifyDataSetChanged();

                //2.跳转到发布页面
                Intent intent = new Intent(context, MessageIssueActivity.class);
                intent.putExtra("type","发布信息");
                // Ids are passed as strings, so a firstTypeId of 5 arrives as "5".
                intent.putExtra("firstTypeId", firstTypeId + "");
                intent.putExtra("subInfoTypeId", infoTypeId + "");
                intent.putExtra("firstTypeName", firstTypeName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // After the new screen starts, the hosting activity is cast to
                // MessageBoardActivity and finished.
                context.startActivity(intent);

                //关闭当前页面
                ((MessageBoardActivity)activity).finish();
            }
        });

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Forwards the expanded position only when a listener is set; collapse events do nothing.
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onIndexChanged(groupPosition);
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }


}

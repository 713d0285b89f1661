/*
 * Shows system messages in a RecyclerView as group rows titled with a time text, each followed by
 * message rows, all taken from one list of LifeBaseBean. getItemViewType reads each bean's own
 * item type. onCreateViewHolder inflates the group layout for type 1 and the message layout for
 * type 2. onBindViewHolder then casts the bean to the matching subclass and writes straight into
 * the holder's public views. The list is held by reference, so edits made elsewhere appear after a
 * notify call.
 */
package com.bribetro.smm.liferange.adapter.SysMesgdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.SysMesgdapter.ViewHolder.SysMesgChildViewHolder;
import com.bribetro.smm.liferange.adapter.SysMesgdapter.ViewHolder.SysMesgGroupViewHolder;
import com.bribetro.smm.liferange.bean.lifeabean.LifeBaseBean;
import com.bribetro.smm.liferange.bean.lifeabean.LifeChildItemBean;
import com.bribetro.smm.liferange.bean.lifeabean.LifeGroupItemBean;
import com.hyphenate.easeui.utils.StringUtil;

import java.util.List;

/*
 * 系统消息
 *
 */

public class SysMesgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context context;
    /**
     * List order is display order, and a bean reporting type 1 must be a LifeGroupItemBean and
     * type 2 a LifeChildItemBean, or the casts in onBindViewHolder fail.
     */
    private List<LifeBaseBean> items;

    public SysMesgAdapter(Context context, List<LifeBaseBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater from = LayoutInflater.from(context);
        View itemView = null;
        // The view type comes from getItemViewType, so the values handled here are the item types
        // carried by the beans.
        switch (viewType){
            case 1:
                //分组
                 itemView = from.inflate(R.layout.item_sys_mesg_group, parent, false);
	            holder = new SysMesgGroupViewHolder(itemView);


                break;
            case 2:
                //消息条目
                itemView = from.inflate(R.layout.item_sys_mesg_child, parent, false);
                holder = new SysMesgChildViewHolder(itemView);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SysMesgGroupViewHolder){
           SysMesgGroupViewHolder groupViewholder  =  (SysMesgGroupViewHolder) holder;
	        LifeBaseBean item = items.get(position);
	        groupViewholder.setGroupItem((LifeGroupItemBean) items.get(position));
	        // A group row shows only the bean's title, and it is written into the holder's time
	        // view.
	        String time = item.getTitle();
	        groupViewholder.timeText.setText(time);
        }else if(holder instanceof SysMesgChildViewHolder){
            LifeChildItemBean item = (LifeChildItemBean)items.get(position);
	        // The flag chooses the sign and colour of the amount shown further down.
	        String flag = item.getFlag();
            SysMesgChildViewHolder childViewHolder = (SysMesgChildViewHolder) holder;
            childViewHolder.setChildItem((LifeChildItemBean) items.get(position));
	        String headerUrl = item.getHeaderUrl();
            // When the header URL is empty, any earlier image on the recycled row is cleared.
            if(!StringUtil.isEmpty(headerUrl)){
	            Glide.with(context).load(headerUrl).into(childViewHolder.headerImage);
            }else{
	            Glide.with(context).load((String) null).into(childViewHolder.headerImage);
            }
	        childViewHolder.transferText.setText(item.getContent());
	        childViewHolder.timeText.setText(item.getTime());
	        // Flags 3, 4, 5, 6, 8, 14 and 15 count as income. For example, flag "4" with lifecoin
	        // 20 shows "+20" in the first colour, while flag "7" with the same amount shows "-20"
	        // in the second colour.
	        if(flag.equals("3")||flag.equals("4")||flag.equals("5")||flag.equals("6")||flag.equals("8")||flag.equals("14")||flag.equals("15")){
		        childViewHolder.amountText.setTextColor(0xff353535);
		        childViewHolder.amountText.setText("+" + item.getLifecoin());
	        }else{
		        childViewHolder.amountText.setTextColor(0xfffc6104);
		        childViewHolder.amountText.setText("-" + item.getLifecoin());
	        }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Because the bean supplies the view type, a list can mix groups and messages in any
        // order.
        return items.get(position).getItemType();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}

/*
 * Shows up to three picked pictures in a RecyclerView, each with a delete badge. Item clicks and
 * long clicks go to an optional OnRecyclerItemClickListener with the holder's current position. A
 * tap on a delete badge is instead posted on EventBus as an IntHolder carrying the position the
 * cell was bound at, for a subscriber to act on.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.IntHolder;
import com.bribetro.smm.liferange.utils.OnRecyclerItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPicAdapter extends RecyclerView.Adapter {
    private List<String> pics;
    private Context context;
    private OnRecyclerItemClickListener listener;

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * list must be non-null: its size is logged here and read by getItemCount.
     */
    public AddPicAdapter(Context context, List<String> list) {
        this.context = context;
        pics = list;
        Log.e("hahayixiao","list"+list.size());
    }
    /**
     * Replaces the backing list and redraws every cell.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }



    public ViewHolder createPicHolder(ViewGroup parent,int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_pic_view, parent, false);
        return new ViewHolder(itemView);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView logoView;
        private final ImageView delView;

        public ViewHolder(final View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            delView = (ImageView) itemView.findViewById(R.id.iv_del);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getPosition is read at click time, so the reported position follows any
                        // later move of this holder.
                        listener.onItemClick(itemView, getPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onItemLongClick(itemView, getPosition());
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPicHolder(parent,viewType);
    }
    public void bindPic(ViewHolder holder,int position){
        Glide.with(context).load(pics.get(position)).into(holder.logoView);
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does not remove anything itself; changing the list and refreshing
                // are left to the EventBus subscriber.
                EventBus.getDefault().post(new IntHolder(position));
            }
        });
       // 最后一项不显示删除按钮
       if(position == pics.size()-1){
           // The test uses the full list size, not the capped count. With 2 paths, position 1
           // hides its badge. With 5 paths, the hiding position 4 is never shown, so all three
           // visible cells keep their badges.
           holder.delView.setVisibility(View.GONE);
       }else{
           holder.delView.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPic((ViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // Caps the list at three cells: 5 paths show 3, and 2 paths show 2.
        return pics.size() >3 ? 3 : pics.size();
    }
}

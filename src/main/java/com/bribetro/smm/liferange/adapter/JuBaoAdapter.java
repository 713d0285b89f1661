/*
 * Shows a list of strings in a RecyclerView, one item_jubao_layout row each with the text in
 * tv_title. Each ViewHolder installs its click and long-click handlers once, in its constructor.
 * Being an inner class, it reads the adapter's itemListener field at the moment of the click. A
 * listener set through setItemListener therefore applies to rows already on screen.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.utils.OnRecyclerItemClickListener;

import java.util.List;

public class JuBaoAdapter extends RecyclerView.Adapter<JuBaoAdapter.ViewHolder> {
    private Context context;
    private List<String> items;
    private OnRecyclerItemClickListener itemListener;

    public void setItemListener(OnRecyclerItemClickListener itemListener)
    {
        this.itemListener=itemListener;
    }


    public JuBaoAdapter(Context context,List<String> items)
    {
        this.context=context;
        // The caller's list is kept by reference, so its contents decide what is shown and how
        // many rows there are.
        this.items=items;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
    {
        // Passing false keeps the parent's layout params without attaching the view, since
        // RecyclerView attaches it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_jubao_layout,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position)
    {
        holder.titleView.setText(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView titleView;
        public ViewHolder(final View itemView) {
            super(itemView);
            titleView=(TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener!=null)
                    {
                        // The position is looked up when the click happens, so a holder reused for
                        // another row reports its current row.
                        itemListener.onItemClick(itemView,getPosition());
                    }


                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemListener!=null)
                    {
                        itemListener.onItemLongClick(itemView,getPosition());
                    }
                    // Returning true marks the long press as handled, so a click is not also
                    // delivered for the same touch.
                    return true;
                }
            });
        }
    }
}

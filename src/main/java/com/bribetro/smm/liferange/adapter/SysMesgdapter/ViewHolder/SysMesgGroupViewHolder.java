/*
 * Keeps the single time TextView of a system-message group row for SysMesgAdapter to fill, and
 * stores the group bean passed in through setGroupItem on each bind.
 */
package com.bribetro.smm.liferange.adapter.SysMesgdapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.lifeabean.LifeGroupItemBean;

public class SysMesgGroupViewHolder extends RecyclerView.ViewHolder {
	private LifeGroupItemBean groupItem;

	public TextView timeText;

	public SysMesgGroupViewHolder(View itemView) {
		super(itemView);
		timeText = (TextView) itemView.findViewById(R.id.tv_time);
	}

	public void setGroupItem(LifeGroupItemBean groupItem) {
		this.groupItem = groupItem;
	}
}

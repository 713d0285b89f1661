/*
 * Holds the views of one system-message row: avatar image, amount, transfer text and time. They
 * are looked up once when the row is created, so SysMesgAdapter can fill them directly through the
 * public fields.
 */
package com.bribetro.smm.liferange.adapter.SysMesgdapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.lifeabean.LifeChildItemBean;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;

public class SysMesgChildViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Replaced through setChildItem on every bind, so it refers to the bean last shown in this
	 * row.
	 */
	private LifeChildItemBean childItem;

    public CircleNoLineImageView headerImage;
	public TextView amountText;
	public TextView transferText;
	public TextView timeText;
	public SysMesgChildViewHolder(View itemView) {
		super(itemView);
		amountText = (TextView) itemView.findViewById(R.id.tv_add_reduce);
		timeText = (TextView) itemView.findViewById(R.id.tv_time);
		transferText = (TextView) itemView.findViewById(R.id.tv_transfer);
        headerImage = (CircleNoLineImageView) itemView.findViewById(R.id.iv_header);
	}

	public void setChildItem(LifeChildItemBean childItem) {
		this.childItem = childItem;
	}
}

/*
 * Holds the views of a shop group row in the cart list: its title, group checkbox, round header
 * image and vip icon, plus the GroupItemBean currently bound to it.
 */
package com.bribetro.smm.liferange.adapter.caradapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.carbean.GroupItemBean;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;

public class GroupViewHolder extends RecyclerView.ViewHolder {



  public TextView titleText;
  public CheckBox checkBox;
  public LinearLayout groupLayout;
  public CircleNoLineImageView headerImage;
  public ImageView vipImage;
  /**
   * Views are looked up once at creation, so each rebind only updates the public fields; a
   * GroupClickListener is registered on the group layout.
   */
  public GroupViewHolder(View itemView) {
    super(itemView);

    titleText= (TextView) itemView.findViewById(R.id.tv_group);
    checkBox= (CheckBox) itemView.findViewById(R.id.cb_group);
    groupLayout= (LinearLayout) itemView.findViewById(R.id.ll_group);
    headerImage= (CircleNoLineImageView) itemView.findViewById(R.id.iv_header);
    vipImage= (ImageView) itemView.findViewById(R.id.iv_vip);
    groupLayout.setOnClickListener(new GroupClickListener());
  }

  private GroupItemBean groupItem;

  /**
   * Replaces the bound group bean each time this reused holder shows a different group.
   */
  public void setGroupItem(GroupItemBean groupItem) {
    this.groupItem = groupItem;
  }

  private class GroupClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      switch (v.getId()){


      }
    }
  }

}

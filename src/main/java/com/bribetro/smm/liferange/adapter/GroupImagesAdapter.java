/*
 * Adapts group members (GroupInfo.GroupUserBean) for a ListView- or GridView-style widget, showing
 * each member's circle-cropped head, nickname and a badge that appears when isShopFlag is "1".
 * getView inflates adapter_group_images only when no view is recycled and keeps a
 * GroupImagesViewHolder in the view's tag to avoid repeated findViewById calls.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.GroupInfo;
import image.glide.transform.circle.CircleCropTransformation;

import java.util.List;

public class GroupImagesAdapter extends BaseAdapter {
    private List<GroupInfo.GroupUserBean> mList;
    private Context mContext;
    private int selectorPosition;
    /**
     * Reassigned on each getView call from the view's tag, so it only ever describes the view
     * being built.
     */
    private GroupImagesViewHolder viewHolder;

    public GroupImagesAdapter(Context context, List<GroupInfo.GroupUserBean> list) {
        this.mContext = context;
        this.mList = list;

    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // With a null list getCount is zero, so the 0 fallback here and the null from getItem are
        // not reached through normal adapter use.
        return mList != null ? i : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        GroupInfo.GroupUserBean bean = mList.get(i);
        String headUrl = bean.getHeadUrl();


        if (view == null) {
            view = View.inflate(mContext, R.layout.adapter_group_images, null);
            viewHolder = new GroupImagesViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder = (GroupImagesViewHolder) view.getTag();

        // isShopFlag must not be null. INVISIBLE rather than GONE keeps the badge's space in the
        // layout.
        if (bean.getIsShopFlag().equals("1")) {
            viewHolder.vipImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipImage.setVisibility(View.INVISIBLE);
        }
        // The default head shows while the image loads and when the load fails.
        Glide.with(mContext).load(headUrl)
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .bitmapTransform(new Transformation[]{new CircleCropTransformation(mContext)})
                .into(viewHolder.headImage);
        viewHolder.nickName.setText(bean.getNickName());
        return view;
    }

    private class GroupImagesViewHolder {
        public ImageView headImage;
        public ImageView vipImage;
        public TextView nickName;

        public GroupImagesViewHolder(View view) {
            headImage = (ImageView) view.findViewById(R.id.iv_shop_image);
            vipImage = (ImageView) view.findViewById(R.id.iv_shop_vip);
            nickName = (TextView) view.findViewById(R.id.tv_nick_name);
        }
    }
}

package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.lzy.okgo.MyAdd.PrefsHelper;

/**
 * Grid of entries on the mine page. titles and images are parallel arrays, so images needs at
 * least as many entries as titles.
 */
public class MineGridViewAdapter extends BaseAdapter {

    private Context context;
    private boolean isUnReadMesg;//是否有未读信息
    private String[] titles;
    private Integer[] images;
    private final PrefsHelper spUtils;

    //提供外部set接口
    public void setUnReadMesg(boolean isUnReadMesg) {
        this.isUnReadMesg = isUnReadMesg;
        LogUtil.log("是否课件 = "+isUnReadMesg);
    }

    public MineGridViewAdapter(String[] titles, Integer[] images, Context context,boolean isUnReadMesg) {
        this.context = context;
        this.titles = titles;
        this.images = images;
        this.isUnReadMesg = isUnReadMesg;
        spUtils = PrefsHelper.getInstance(context);
    }

    @Override
    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_grideview_adapter, null);
            mHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_mine);
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            mHolder.renzhengView = (TextView) convertView.findViewById(R.id.tv_is_renzheng);
            mHolder.pointView = convertView.findViewById(R.id.quan_point);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Positions 0 and 3 are special cells. Every other cell takes its title from titles.
        if(position == 0){//是否是商铺

            //获取商铺是否认证
            boolean shope_renzheng = spUtils.getBoolean("SHOPE_RENZHENG",true);
            boolean is_shop = spUtils.getBoolean("IS_SHOP",false);
            if(is_shop){
                mHolder.titleView.setText(titles[position]);
                if(!shope_renzheng){
                    mHolder.renzhengView.setVisibility(View.VISIBLE);
                }else{
                    mHolder.renzhengView.setVisibility(View.INVISIBLE);
                }
            }else{
                mHolder.titleView.setText("我要开店");
            }
        }else if(position == 3){//是否有未读信息
            // Cell 3 always reads "圈友" and shows the dot only while isUnReadMesg is true.
            LogUtil.log("圈友 isUnReadMesg = "+isUnReadMesg);
            if(isUnReadMesg){
                mHolder.pointView.setVisibility(View.VISIBLE);
            }else{
                mHolder.pointView.setVisibility(View.INVISIBLE);
            }
            mHolder.titleView.setText("圈友");
        }else{
            // Plain cells always hide the badge, because a recycled view may come from cell 0 with
            // the badge showing.
            mHolder.renzhengView.setVisibility(View.INVISIBLE);
            mHolder.titleView.setText(titles[position]);
        }
        // images holds drawable resource ids matched to titles by position.
        mHolder.iconView.setImageResource(images[position]);
        return convertView;
    }


    class ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView renzhengView;
        public View pointView;
    }


}

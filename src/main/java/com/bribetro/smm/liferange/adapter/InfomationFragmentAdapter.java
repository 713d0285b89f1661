/*
 * Binds each InfomationBean to one row of a BaseQuickAdapter list: convert hands every row to
 * bindItem, which fills the text fields, sets the top, sign and delete markers from string flags,
 * loads the header image with Glide and wires row and delete clicks. The two listeners are stored
 * through setters and read only when a click happens, so they can be set before or after rows are
 * bound. The userType given to the constructor decides delete visibility for every row alike.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.InfomationBean;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;

import java.util.List;

public class InfomationFragmentAdapter extends BaseQuickAdapter<InfomationBean, BaseViewHolder> {
    private List<InfomationBean> infoList;
    private Context context;
    private BeanListener clickListener,deleteListener;
    private String userType;

    @Override
    protected void convert(final BaseViewHolder helper, InfomationBean item) {
        bindItem(helper,item);
    }
    public InfomationFragmentAdapter(int layoutResId, List<InfomationBean> data,Context context,String userType) {

        // 将布局的ID传给父类
        super(layoutResId, data);
        // The same list object given to the base adapter is kept here, not a copy.
        this.infoList=data;
        this.context=context;
        this.userType=userType;
    }
    protected void bindItem(BaseViewHolder holder, final InfomationBean item) {

        holder.setText(R.id.tv_type,item.getInfoTypeName())
                .setText(R.id.tv_time,item.getCreateTime())
                .setText(R.id.tv_distance,item.getJuli())
                .setText(R.id.tv_liulan,item.getLiulancount()+"")
                .setText(R.id.tv_detail,item.getContent());
        String isflag = item.getIsShopFlag();
        String ifTop = item.getIfTop();

        CircleNoLineImageView infoHeader = (CircleNoLineImageView) holder.getView(R.id.cir_header);
        ImageView infoSign = (ImageView) holder.getView(R.id.iv_sign);
        ImageView infotop = (ImageView) holder.getView(R.id.iv_top);
        // Only "0" and "1" are handled; any other value leaves the top marker as the layout or an
        // earlier bind of this reused view left it.
        if(ifTop.equals("0")){
            infotop.setVisibility(View.INVISIBLE);
        }else if(ifTop.equals("1")){
            infotop.setVisibility(View.VISIBLE);
        }

        // Any value but "1", such as "0", hides the sign; INVISIBLE still keeps its space, so the
        // row layout does not shift.
        if(isflag.equals("1")){
            infoSign.setVisibility(View.VISIBLE);
        }else{
            infoSign.setVisibility(View.INVISIBLE);
        }

        String str=item.getHeadUrl();

        Glide.with(context).load(str).into(infoHeader);
        // A new listener is set on each bind so that a reused row reports the item it now shows,
        // not the one it was first bound to.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null)
                    clickListener.onBeanReceived(item);
            }
        });

        View tvDelete = holder.getView(R.id.tv_delete);
        // Only a userType of exactly "-2" shows the delete button; for example "-1" or "0" hide
        // it.
        if(userType.equals("-2")){
            tvDelete.setVisibility(View.VISIBLE);
        }else{
            tvDelete.setVisibility(View.INVISIBLE);
        }
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener!=null)
                    deleteListener.onBeanReceived(item);
            }
        });

    }
    public void setItemClickListener(BeanListener clickListener)
    {
        this.clickListener=clickListener;
    }
    public void setDeleteClickListener(BeanListener deleteListener){this.deleteListener=deleteListener;}
}

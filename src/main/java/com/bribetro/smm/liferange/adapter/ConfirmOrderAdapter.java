/*
 * Binds order-confirmation rows: each ConfirmOrderBean fills title, type, money and count text and
 * an item image, while the group name and header URL given to the constructor are the same on
 * every row. The remark EditText of the last bound row is kept in a field for getRemark to read
 * later.
 */
package com.bribetro.smm.liferange.adapter;

import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ConfirmOrderBean;
import com.bribetro.smm.liferange.utils.TextValidator;

import java.util.List;

/**
 * Description: 确认订单
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter {
    private String groupName;
    private String headUrl;
    private EditText remarkEdit;

    public ConfirmOrderAdapter( int layoutResId, List<ConfirmOrderBean> data,String groupName,String headUrl) {
        super(layoutResId, data);
        this.headUrl = headUrl;
        this.groupName = groupName;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrder(helper ,(ConfirmOrderBean)item);
    }
    protected void bindOrder(BaseViewHolder holder, ConfirmOrderBean item) {
        holder.setText(R.id.tv_cai_name, item.getTitle())
                    .setText(R.id.tv_type, item.getPeopleAndLa())
                    .setText(R.id.tv_money, item.getMoney())
                    .setText(R.id.tv_group, groupName)
                    .setText(R.id.tv_number, item.getNumber() +"");
        ImageView  image11  = (ImageView) holder.getView(R.id.iv_image);
        ImageView  headView = (ImageView) holder.getView(R.id.iv_header);
         // Overwritten on every bind, so it always refers to the last row bound, not to a
         // particular order.
         remarkEdit  = (EditText) holder.getView(R.id.et_beizhu);

        Glide.with(image11.getContext()).load(item.getImage()).into(image11);
        Glide.with(headView.getContext()).load(headUrl).into(headView);
    }
    public  String getRemark(){

        // Call only after at least one row has been bound, since remarkEdit is assigned only in
        // bindOrder. A remark that TextValidator.isEmpty reports as empty is returned as "无"
        // instead.
        String commnet = remarkEdit.getText().toString();

        return   TextValidator.isEmpty(commnet) ? "无" :commnet ;
    }
}

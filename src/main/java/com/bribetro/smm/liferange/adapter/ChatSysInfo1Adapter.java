/*
 * Binds system-message rows on BaseQuickAdapter: each ChatSysInfoBean supplies a push time and
 * content text, and its way value decides whether a check entry is shown that opens
 * LifeMoneyAndSysMesgActivity.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.LifeMoneyAndSysMesgActivity;
import com.bribetro.smm.liferange.bean.ChatSysInfoBean;

import java.util.List;

public class ChatSysInfo1Adapter extends BaseQuickAdapter{
    private  Context  context;
    public ChatSysInfo1Adapter(Context context , int layoutResId, List<ChatSysInfoBean> data) {
        super(layoutResId, data);
        this.context =  context ;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // BaseQuickAdapter hands over an untyped item, so every entry in the data list must be a
        // ChatSysInfoBean or this cast throws ClassCastException.
        bindSysInfo(helper,(ChatSysInfoBean)item);
    }

    protected void bindSysInfo(final BaseViewHolder holder, final ChatSysInfoBean item ){
        /**
         * 1 = 生活币支付，显示查看入口；其余隐藏
         */
        String way  = item.getObj().getWay();
        String content  = item.getObj().getContent();
        holder.setText(R.id.tv_time,item.getTuisongTime())
                .setText(R.id.tv_content,content);

        View viewById = holder.getView(R.id.ll_check);
        // way must not be null, since equals is called on it. Hiding the entry in the else branch
        // matters for recycled rows: a view last bound to a "1" item would otherwise keep showing
        // its check entry.
        if(way.equals("1")){
            viewById.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind of a "1" item; rows bound to other items keep
            // any old listener, but their view is GONE and cannot be clicked.
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LifeMoneyAndSysMesgActivity.class);
                    intent.putExtra("type", "生活币支付");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }else{
            viewById.setVisibility(View.GONE);
        }
    }
}

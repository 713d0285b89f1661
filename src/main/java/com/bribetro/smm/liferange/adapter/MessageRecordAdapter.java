/*
 * Binds message record beans to rows showing type, content, view count and creation time, with two
 * actions on each row. Re-issue starts MessageIssueActivity with type "重新发布" and the whole bean
 * under "data". Delete passes the bean to the BeanListener given through setListener and does
 * nothing while none is set. The adapter itself never removes the row.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.MessageIssueActivity;
import com.bribetro.smm.liferange.bean.MessageRecordBean;
import com.bribetro.smm.liferange.listener.BeanListener;

import java.util.List;

public class MessageRecordAdapter extends BaseQuickAdapter<MessageRecordBean, BaseViewHolder> {

    private Context context;
    /**
     * Stays null until setListener is called, and delete taps are ignored while it is null.
     */
    private BeanListener listener; // 定义接口的实例，作为监听者

    public MessageRecordAdapter(int layoutResId, List<MessageRecordBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRecordBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final MessageRecordBean bean) {

        // Concatenating the count with "" passes text, so a numeric count is shown as a string and
        // not taken as a resource id.
        helper.setText(R.id.tv_type, bean.getInfoTypeName())
                .setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_read, bean.getLiulancount()+"")
                .setText(R.id.tv_time, bean.getCreateTime());

        // Listeners are reattached on every bind, so each click refers to the bean currently bound
        // to that row.
        helper.getView(R.id.tv_again_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageIssueActivity.class);
                intent.putExtra("type", "重新发布");
                // putExtra accepts the bean only because MessageRecordBean is Serializable or
                // Parcelable; the receiving activity reads it back under "data".
                intent.putExtra("data", bean);
                context.startActivity(intent);
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onBeanReceived(bean);
                }
            }
        });

    }

    //对外提供方法
    public void setListener(BeanListener listener) {
        this.listener = listener;
    }
}

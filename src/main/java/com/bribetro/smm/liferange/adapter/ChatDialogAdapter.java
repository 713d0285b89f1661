/*
 * Shows album pictures in a chat dialog list and reports the tapped row's position to an optional
 * CountListener through onCountChanged. Each bind loads the picture with Glide, then attaches the
 * click handler to the view that was just filled.
 */
package com.bribetro.smm.liferange.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.UserXaingCeBean;
import com.bribetro.smm.liferange.listener.CountListener;

import java.util.List;

public class ChatDialogAdapter extends BaseQuickAdapter {
    /**
     * Holds the last image view filled by fillChatImage; it refers to the current row only right
     * after super.onBindViewHolder returns.
     */
    private ImageView imageView;
    private CountListener listener;

    public ChatDialogAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillChatImage(helper, (UserXaingCeBean) item);
    }

    protected void fillChatImage(BaseViewHolder helper, final UserXaingCeBean item) {
        imageView = (ImageView) helper.getView(R.id.iv_image);
        Glide.with(imageView.getContext()).load(item.getPic()).into(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This must run before the listener is set; otherwise the handler would be attached to the
        // image of the previously bound row.
        super.onBindViewHolder(holder, position);
        // imageView 是刚在 convert 中绑定的当前项图片
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks.
                if (listener != null) {
                    listener.onCountChanged(position);
                }

            }
        });
    }

    public void setCountListener(CountListener l) {
        listener = l;
    }
}

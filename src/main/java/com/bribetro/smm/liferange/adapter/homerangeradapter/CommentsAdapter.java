/*
 * Shows each EvaluationReply's pinglun text in a plain TextView built in code, with no layout
 * file, and reuses recycled views as they are.
 */
package com.bribetro.smm.liferange.adapter.homerangeradapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribetro.smm.liferange.bean.homeranger.EvaluationReply;

import java.util.List;

/**
 * 生活圈动态的评论列表，每行一条评论
 */
public class CommentsAdapter extends BaseAdapter {

    private final Context context;
    private final List<EvaluationReply> comments;

    public CommentsAdapter(Context context, List<EvaluationReply> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero rows.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on every recycled view being a TextView that this adapter created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 3 dp in pixels; at density 2.0 this is 6 px, giving 12 px of padding left and right
            // and 6 px top and bottom.
            int pad = (int) (3 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad * 2, pad, pad * 2, pad);
            textView.setTextColor(0xFF333333);
            // Styling is applied only to new views, and recycled ones already carry it; the size
            // is in scaled pixels.
            textView.setTextSize(14);
        }
        textView.setText(comments.get(position).getPinglun());
        return textView;
    }
}

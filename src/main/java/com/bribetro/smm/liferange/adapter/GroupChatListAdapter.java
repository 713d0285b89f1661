/*
 * Binds group-chat rows: the group name and a composite head built from the members' head URLs.
 * The member count picks which of eight head views are visible (image11 alone, image21 with
 * image22, or one of five ChatGroupView grids) and hides the rest. Row clicks pass the row's bean
 * to a BeanListener set through setGroupClickListener; with none set, clicks do nothing.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.GroupChatListBean;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.view.ChatGroupView;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.List;

public class GroupChatListAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Null until setGroupClickListener is called; it may be set or replaced after rows are bound,
     * since each click reads it at that moment.
     */
    private BeanListener itemClickListener;

    public GroupChatListAdapter(int layoutResId, List<GroupChatListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroupChat(helper, (GroupChatListBean) item);
    }

    protected void bindGroupChat(BaseViewHolder holder, final GroupChatListBean item) {
        String groupName = item.getGroupName();
        // When StringUtil.isEmpty reports the name empty, the fixed title "未命名" is shown instead.
        if (StringUtil.isEmpty(groupName)) {
            holder.setText(R.id.tv_chat_name, "未命名");
        } else {
            holder.setText(R.id.tv_chat_name, groupName);
        }

        View convertView = holder.getConvertView();
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // bean it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onBeanReceived(item);
                }
            }
        });
        ImageView image11 = (ImageView) holder.getView(R.id.iv11);
        ImageView image21 = (ImageView) holder.getView(R.id.iv21);
        ImageView image22 = (ImageView) holder.getView(R.id.iv22);

        // Each grid's number suffix matches the member count it serves; the unsuffixed one serves
        // seven or more.
        ChatGroupView chatgroupview3 = (ChatGroupView) holder.getView(R.id.chatgroupview3);
        ChatGroupView chatgroupview4 = (ChatGroupView) holder.getView(R.id.chatgroupview4);
        ChatGroupView chatgroupview5 = (ChatGroupView) holder.getView(R.id.chatgroupview5);
        ChatGroupView chatgroupview6 = (ChatGroupView) holder.getView(R.id.chatgroupview6);
        ChatGroupView chatgroupview = (ChatGroupView) holder.getView(R.id.chatgroupview);

        // Must not be null. An empty list matches none of the branches below, so the row keeps the
        // visibility and images left over from whatever was bound to it before.
        List<GroupChatListBean.GroupUserBean> groupUser = item.getGroupUser();

        // 按群成员人数选择头像布局
        if (groupUser.size() == 1) {
            image11.setVisibility(View.VISIBLE);
            image21.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.GONE);
            chatgroupview.setVisibility(View.GONE);

            // Single- and two-member groups load the URL as given, without the quote stripping and
            // default-head placeholder that loadHeadAt and loadHeadInto apply.
            String headUrl = groupUser.get(0).getHeadUrl();

            Glide.with(mContext).load(headUrl).into(image11);
        } else if (groupUser.size() == 2) {
            image11.setVisibility(View.GONE);
            image21.setVisibility(View.VISIBLE);
            image22.setVisibility(View.VISIBLE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.GONE);
            chatgroupview.setVisibility(View.GONE);

            String headUrl = groupUser.get(0).getHeadUrl();
            Glide.with(mContext).load(headUrl).into(image21);
            String headUrl1 = groupUser.get(1).getHeadUrl();
            Glide.with(mContext).load(headUrl1).into(image22);

        } else if (groupUser.size() == 3) {
            image11.setVisibility(View.GONE);
            image21.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);

            // Three, four and six members each use their own grid; the loop bound equals the
            // branch's size, so member i goes into child i.
            chatgroupview3.setVisibility(View.VISIBLE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.GONE);
            chatgroupview.setVisibility(View.GONE);
            for (int i = 0; i < groupUser.size(); i++) {
                loadHeadAt(chatgroupview3, groupUser, i);
            }
        } else if (groupUser.size() == 4) {

            image11.setVisibility(View.GONE);
            image21.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.VISIBLE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.GONE);
            chatgroupview.setVisibility(View.GONE);

            for (int i = 0; i < groupUser.size(); i++) {
                loadHeadAt(chatgroupview4, groupUser, i);
            }
        } else if (groupUser.size() == 5) {
            image11.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);
            image21.setVisibility(View.GONE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.VISIBLE);
            chatgroupview6.setVisibility(View.GONE);
            chatgroupview.setVisibility(View.GONE);
            // Five members fill children 1, 3, 4, 5 and 7 of chatgroupview5, not 0 to 4; its other
            // children are left untouched.
            loadHeadInto(chatgroupview5, groupUser, 0, 1);
            loadHeadInto(chatgroupview5, groupUser, 1, 3);
            loadHeadInto(chatgroupview5, groupUser, 2, 4);
            loadHeadInto(chatgroupview5, groupUser, 3, 5);
            loadHeadInto(chatgroupview5, groupUser, 4, 7);

        } else if (groupUser.size() == 6) {
            image11.setVisibility(View.GONE);
            image21.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.VISIBLE);
            chatgroupview.setVisibility(View.GONE);
            for (int i = 0; i < groupUser.size(); i++) {
                loadHeadAt(chatgroupview6, groupUser, i);
            }
        } else if (groupUser.size() > 6 && groupUser.size() <= 9) {
            image11.setVisibility(View.GONE);
            image21.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.GONE);
            // Seven to nine members share chatgroupview with member i in child i, so that view
            // needs at least as many children as members.
            chatgroupview.setVisibility(View.VISIBLE);
            for (int i = 0; i < groupUser.size(); i++) {
                loadHeadAt(chatgroupview, groupUser, i);
            }
        } else if (groupUser.size() > 9) {
            image11.setVisibility(View.GONE);
            image21.setVisibility(View.GONE);
            image22.setVisibility(View.GONE);

            chatgroupview3.setVisibility(View.GONE);
            chatgroupview4.setVisibility(View.GONE);
            chatgroupview5.setVisibility(View.GONE);
            chatgroupview6.setVisibility(View.GONE);
            // Groups over nine also use chatgroupview, but only members 0 to 8 are loaded, so at
            // most nine children are touched.
            chatgroupview.setVisibility(View.VISIBLE);
            //只取前面九人
            for (int i = 0; i < 9; i++) {
                loadHeadAt(chatgroupview, groupUser, i);
            }
        }

    }

    /**
     * Loads the head of member position into the ChatGroupView child at the same index, with the
     * default head as placeholder and on error; the cast requires that child to be an ImageView.
     */
    private void loadHeadAt(ChatGroupView imageGrr, List<GroupChatListBean.GroupUserBean> groupUser, int position) {
        String headUrl = groupUser.get(position).getHeadUrl();
        // Removes every double-quote character, so a head URL that arrived wrapped in quotes, such
        // as "x.png" with quotes, loads as x.png.
        String replace = headUrl.replaceAll("\"", "");
        ImageView childAt = (ImageView) imageGrr.getChildAt(position);
        LogUtils.log("群组头像 = " + replace + "-----charImage =" + childAt);
        Glide.with(mContext).load(replace)
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .into(childAt);
    }

    // 将第 start 个成员的头像加载到第 end 个子视图
    private void loadHeadInto(ChatGroupView chatgroupview5, List<GroupChatListBean.GroupUserBean> groupUser, int start, int end) {
        // Same loading as loadHeadAt, except that the member index and child index differ, which
        // the five-member layout relies on.
        String headUrl = groupUser.get(start).getHeadUrl();
        String replace = headUrl.replaceAll("\"", "");
        ImageView childAt = (ImageView) chatgroupview5.getChildAt(end);
        Glide.with(mContext).load(replace)
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .into(childAt);
    }

    /**
     * Stores the listener that every row's click handler reads at click time; passing null stops
     * forwarding.
     */
    public void setGroupClickListener(BeanListener listener) {
        this.itemClickListener = listener;
    }

}

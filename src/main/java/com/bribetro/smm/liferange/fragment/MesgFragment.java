/*
 * Shows recent chat conversations in a list whose first row is always drawn as the system-messages
 * entry, whatever item sits there. The list is rebuilt from RecentConversations in three cases:
 * when the fragment resumes while visible, when c_ runs, and when a chat message arrives. A
 * MesgBean posted on EventBus triggers a redraw of the list. Listeners are added in onResume and
 * removed in onPause, so each add has a matching removal. Opening a chat first asks for the listed
 * permissions, and the clicked row is kept in a field so the chat can be started once permission
 * is granted.
 */
package com.bribetro.smm.liferange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.ChatSysInfoActivity;
import com.bribetro.smm.liferange.bean.MesgBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.conversation.ConversationListBuilder;
import com.bribetro.smm.liferange.huanxin.conversation.RecentConversations;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.callback.PermissionCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 消息页：第一行是系统消息入口，下面是最近会话，点击会话进入聊天
 */
public class MesgFragment extends BaseFragment implements EMMessageListener {

    /**
     * Requested together under code 12 before any chat opens; onRequestPermissionsResult then
     * checks that all the permissions it receives are held.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    private BaseQuickAdapter<MesgBean, BaseViewHolder> adapter;
    /**
     * Last clicked row, held here because the permission result arrives in a separate callback
     * that no longer has the row.
     */
    private MesgBean selected;
    private int userId;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mesg, container, false);
        // Read once at view creation; it is 0 when no user id was stored, and refresh passes this
        // value to the list builder.
        userId = PrefsHelper.getInstance(getActivity()).getInt("USER_ID", 0);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list; rows appear only after refresh supplies data.
        adapter = new BaseQuickAdapter<MesgBean, BaseViewHolder>(R.layout.item_mesg_fragment, new ArrayList<MesgBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, MesgBean item) {
                bindRow(helper, item);
            }
        };
        recycler.setAdapter(adapter);
        return view;
    }

    private void bindRow(BaseViewHolder helper, final MesgBean item) {
        // 第一行是会话列表的占位行，用作系统消息入口
        if (helper.getLayoutPosition() == 0) {
            // Every text view and a fresh listener are set in both branches because holders are
            // recycled; leaving one out would show another row's values.
            helper.setText(R.id.tv_chat_name, "系统消息").setText(R.id.tv_content, "").setText(R.id.tv_time, "").setText(R.id.tv_unread, "");
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), ChatSysInfoActivity.class));
                }
            });
            // Returning here means the item at position 0 never supplies its own name, content,
            // time or unread count.
            return;
        }
        // 名称由网络回调补全，未补全时显示会话ID
        String name = item.isGroup() ? item.getGroupName() : item.getShopName();
        // Example: a group row with an empty group name shows chatName instead. An unread count of
        // 0 leaves the badge empty, while 3 shows "3".
        helper.setText(R.id.tv_chat_name, TextValidator.isEmpty(name) ? item.getChatName() : name)
                .setText(R.id.tv_content, item.getShopDetail())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_unread, item.getUnReadMesg() > 0 ? String.valueOf(item.getUnReadMesg()) : "");
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = item;
                // onGranted here and the request-code-12 branch of onRequestPermissionsResult both
                // open the chat with the same stored row.
                requestPermission(12, PERMISSIONS, "生活圈请求打开录音的权限", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ChatActivity.startChat(getContext(), selected, "MesgFragment");
                    }
                });
            }
        });
    }

    private void refresh() {
        // Replaces the adapter's whole list with a freshly built one on each call rather than
        // merging, so row 0 is whatever the builder puts first.
        adapter.setNewData(ConversationListBuilder.buildConversationItems(getContext(),
                RecentConversations.getRecentConversations(), 1, userId));
    }

    @Override
    protected void c_() {
        super.c_();
        // Rebuilds the list after the base class's own handling.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removals in onPause; EventBus rejects registering the same subscriber
        // twice, so the two sides must stay balanced.
        EMClient.getInstance().chatManager().addMessageListener(this);
        EventBus.getDefault().register(this);
        // Skips the rebuild while the fragment is not shown to the user.
        if (isFragmentVisible()) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EventBus.getDefault().unregister(this);
    }

    // 会话的名称、头像由网络回调补全后重绘列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRowFilled(MesgBean item) {
        // Redraws every row instead of locating the changed one, since the posted item is not
        // looked up in the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Moves the rebuild onto the main thread because the adapter may only be touched there,
        // and this callback can arrive on another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the chat only for request code 12, with a non-empty result array and all asked
        // permissions held. A denial, or an empty array from an interrupted dialog, does nothing.
        if (requestCode == 12 && grantResults.length > 0 && EasyPermissions.hasPermissions(getContext(), permissions)) {
            ChatActivity.startChat(getContext(), selected, "MesgFragment");
        }
    }
}

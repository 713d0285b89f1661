/*
 * Customises the chat screen. Single chats (chatType 1) get video-call and transfer menu entries,
 * group chats (chatType 2) open group details, and messages tagged with the sehnghuobi attribute
 * are drawn as red-packet rows. Menu clicks, header clicks and avatar clicks each start a
 * different activity, passing toChatUsername or the clicked username as an extra.
 */
package com.bribetro.smm.liferange.huanxin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.bribetro.smm.liferange.activity.GroupDetailActivity;
import com.bribetro.smm.liferange.activity.TransferMoneyActivity;
import com.bribetro.smm.liferange.activity.UserFridentActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowRedPager;
import com.lzy.okgo.MyAdd.PrefsHelper;

/**
 * 聊天界面：单聊有视频通话、转账（红包）菜单，红包消息用红包行显示
 */
public class ChatFragment extends EaseChatFragment {
    /**
     * Item ids passed to registerMenuItem and matched again in onMenuItemClick, so they must stay
     * distinct.
     */
    private static final int ITEM_VIDEO = 1;
    private static final int ITEM_TRANSFER = 2;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Menu items are registered only for single chats.
        if (chatType == 1) {
            registerMenuItem("视频通话", ITEM_VIDEO);
            registerMenuItem("转账", ITEM_TRANSFER);
        }
    }

    @Override
    protected void onMenuItemClick(int itemId) {
        if (itemId == ITEM_VIDEO) {
            // 视频通话界面用对方头像作背景
            PrefsHelper.getInstance(getActivity()).putString("VIDEO_HEADER_CHAT_PATH", EaseUI.getInstance().getFridentHeader());
            // isComingCall false marks an outgoing call, the opposite of what CallReceiver passes
            // for incoming ones.
            startActivity(new Intent(getActivity(), VideoCallActivity.class)
                    .putExtra("username", toChatUsername).putExtra("isComingCall", false));
        } else if (itemId == ITEM_TRANSFER) {
            startActivity(new Intent(getActivity(), TransferMoneyActivity.class).putExtra("username", toChatUsername));
        }
    }

    @Override
    protected void onChatDetailClick() {
        if (chatType == 2) {
            // The group screen reads the id under the key userName, unlike the username key used
            // everywhere else here.
            startActivity(new Intent(getActivity(), GroupDetailActivity.class).putExtra("userName", toChatUsername));
        } else {
            // Non-group chats reuse the avatar handler, which only acts when chatType is 1.
            onAvatarClick(toChatUsername);
        }
    }

    @Override
    protected void onAvatarClick(String username) {
        if (chatType == 1) {
            startActivity(new Intent(getActivity(), UserFridentActivity.class)
                    .putExtra("username", username).putExtra("chatType", 1).putExtra("111", "ChatFragment"));
        }
    }

    @Override
    protected EaseChatRowFile onCreateCustomRow(EMMessage message, int position, BaseAdapter adapter) {
        // Only a message whose sehnghuobi attribute equals the marker string gets the red-packet
        // row. A missing attribute gives the null default and fails equals, and every other
        // message returns null.
        if ("生活币".equals(message.getStringAttribute("sehnghuobi", null))) {
            return new EaseChatRowRedPager(getActivity(), message, position, adapter);
        }
        return null;
    }
}

// Stand-in for the EaseUI chat kit (not served): a chat screen built in code: a title bar (back, peer name,
// details), the conversation's messages, a row of the app's menu items and a text input with a send button.
// Arguments: "userId" (peer IM id or group id) and "chatType" (1 one-to-one, 2 group). Subclasses add menu items
// with registerMenuItem once the view exists (e.g. in onViewCreated) and override the protected hooks.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowFile;

import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    private TextView titleView;
    private ListView listView;
    private EditText inputText;
    private LinearLayout menuLayout;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversation.getAllMessages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return conversation.getAllMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Only text bodies show here, as a padded line set left for received and right for sent;
        // the kit's rows also show avatars and times.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRowFile row = onCreateCustomRow(message, position, this);
            if (row != null) {
                row.setUpView(message);
                return row;
            }
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            text.setPadding(24, 16, 24, 16);
            text.setGravity(message.direct() == EMMessage.Direct.RECEIVE ? Gravity.START : Gravity.END);
            EMMessageBody body = message.getBody();
            text.setText(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : "");
            return text;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toChatUsername = getArguments().getString("userId");
        chatType = getArguments().getInt("chatType", 1);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The kit inflates this screen from its layout resources; here every view is built in
        // code.
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = addRow(root);
        addButton(titleBar, "返回", v -> onBackPressed());
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addButton(titleBar, "详情", v -> onChatDetailClick());
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EMMessage message = conversation.getAllMessages().get(position);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                onAvatarClick(message.getFrom());
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        menuLayout = addRow(root);
        menuLayout.setVisibility(View.GONE);
        LinearLayout inputBar = addRow(root);
        addButton(inputBar, "+", v -> menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        inputText = new EditText(context);
        inputBar.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addButton(inputBar, "发送", v -> {
            String content = inputText.getText().toString();
            if (!content.trim().isEmpty()) {
                sendTextMessage(content);
                inputText.setText("");
            }
        });
        return root;
    }

    private static LinearLayout addRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleView.setText(EaseUI.getInstance().getFridentName());
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (conversation.conversationId().equals(message.conversationId())) {
                conversation.markAllMessagesAsRead();
                getActivity().runOnUiThread(this::refresh);
            }
        }
    }

    // Own messages carry the sender's name and avatar, which the conversation list shows.
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setAttribute("chatName", EaseUI.getInstance().getMyName());
        message.setAttribute("chatHeader", EaseUI.getInstance().getMyImageHeader());
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    protected void refresh() {
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    protected void registerMenuItem(String name, final int itemId) {
        addButton(menuLayout, name, v -> {
            menuLayout.setVisibility(View.GONE);
            onMenuItemClick(itemId);
        });
    }

    // Back closes the open menu row first, then the screen.
    public void onBackPressed() {
        if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }
    }

    protected void onMenuItemClick(int itemId) {
    }

    // The title bar's details button.
    protected void onChatDetailClick() {
    }

    // A tap on a received message: its sender.
    protected void onAvatarClick(String username) {
    }

    // A row of the subclass's own for this message, or null for the plain text row.
    protected EaseChatRowFile onCreateCustomRow(EMMessage message, int position, BaseAdapter adapter) {
        return null;
    }
}

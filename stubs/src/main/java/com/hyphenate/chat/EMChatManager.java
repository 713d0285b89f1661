// Stand-in for the Hyphenate chat SDK (native, not served): the logged-in user's conversations, in memory.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    // A synchronized map: callers lock it while they iterate.
    private final Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                conversations.put(id, c = new EMConversation(id, type));
            }
            return c;
        }
    }

    public void loadAllConversations() {
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public void sendMessage(EMMessage message) {
        message.setMsgTime(System.currentTimeMillis());
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
        EMClient.getInstance().deliver(message);
    }

    // Stores a message locally without sending it (e.g. a call record).
    public void saveMessage(EMMessage message) {
        conversationOf(message).add(message, false);
    }

    // A message arrives from the service; it counts as unread, and the listeners are told when its user is logged in.
    void receiveMessage(EMMessage message, boolean loggedIn) {
        conversationOf(message).add(message, true);
        if (loggedIn) {
            for (EMMessageListener l : listeners) {
                l.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    private EMConversation conversationOf(EMMessage message) {
        return getConversation(message.conversationId(), message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}

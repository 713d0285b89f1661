// Stand-in for the Hyphenate chat SDK (native, not served): the chat service is this process. Login state,
// conversations and contacts are kept in memory per user; groups and calls are shared by all users. A message sent
// goes into its recipients' conversations.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Store> stores = new HashMap<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private Store store = new Store();
    private Context context;
    private String currentUser;
    private String pushToken;

    private static class Store {
        final EMChatManager chat = new EMChatManager();
        final EMContactManager contact = new EMContactManager();
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }

    // Any non-empty user name is accepted; the app's IM accounts have an empty password.
    public void login(String user, String password, EMCallBack callback) {
        if (user == null || user.isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
            return;
        }
        synchronized (this) {
            currentUser = user;
            store = storeOf(user);
        }
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
        callback.onSuccess();
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        store = new Store();
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    // Test hook: the connection drops with this error code (e.g. EMError.USER_LOGIN_ANOTHER_DEVICE).
    public void notifyDisconnected(int errorCode) {
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(errorCode);
        }
    }

    public synchronized void sendHMSPushTokenToServer(String token) {
        pushToken = token;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    public synchronized EMChatManager chatManager() {
        return store.chat;
    }

    public synchronized EMContactManager contactManager() {
        return store.contact;
    }

    // The service's delivery: the recipient, or each member of a group but the sender, gets the message as received
    // and unread; the listeners hear it when the recipient is the user logged in.
    void deliver(EMMessage message) {
        List<String> recipients = message.getChatType() == EMMessage.ChatType.GroupChat
                ? groupManager.getGroup(message.getTo()).getMembers() : Collections.singletonList(message.getTo());
        for (String user : recipients) {
            if (!user.equals(message.getFrom())) {
                storeOf(user).chat.receiveMessage(message.received(), user.equals(getCurrentUser()));
            }
        }
    }

    private synchronized Store storeOf(String user) {
        return stores.computeIfAbsent(user, k -> new Store());
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}

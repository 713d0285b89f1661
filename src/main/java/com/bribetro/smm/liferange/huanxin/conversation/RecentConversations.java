/*
 * Lists the chat SDK's conversations that hold messages, newest last message first. Each kept
 * conversation is paired with its last message time, the pairs are sorted with a descending
 * comparator, and only the conversations are returned. Conversations whose id is "admin" or empty
 * are dropped.
 */
package com.bribetro.smm.liferange.huanxin.conversation;

import android.util.Pair;

import com.bribetro.smm.liferange.utils.TextValidator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecentConversations {



    /**
     * 获取最近的会话列表, 按最后的消息时间倒序排序
     */
    public static List<EMConversation> getRecentConversations() {
        // Both passes run inside a block synchronized on this map, so other code that synchronizes
        // on the same map waits until they finish.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

        List<Pair<Long, EMConversation>> sortItems = new ArrayList<Pair<Long, EMConversation>>();

        synchronized (conversations) {
            //构建需要排序的列表
            for (EMConversation emConversation : conversations.values()) {
                if (emConversation != null && emConversation.getAllMessages().size() > 0) {
                    String chatId = emConversation.conversationId();// 来源ID
                    boolean isGroup1 = emConversation.isGroup();
                    EMMessage lastMessage = emConversation.getLastMessage();
                    String from = lastMessage.getFrom();
                    String to = lastMessage.getTo();
                    String userName = lastMessage.getUserName();
                    LogUtils.log("消息的来源 from = " + from + "-----to=" + to + "----userName = "+ userName);

                    // Drops the conversation with the id "admin" and any conversation with an
                    // empty id.
                    if(!chatId.equals("admin") && !TextValidator.isEmpty((CharSequence) chatId)){
                        sortItems.add(new Pair<Long, EMConversation>(emConversation.getLastMessage().getMsgTime(), emConversation));
                    }

                }

            }

            // This second pass only logs every key, including those filtered out above.
            Set<String> strings = conversations.keySet();

            for(String key : strings){
                LogUtils.log("聊天的件 key = " + key);

                EMConversation emConversation = conversations.get(key);
                String chatId = emConversation.conversationId();// 来源ID
                LogUtils.log("聊天的件 emConversation = " + emConversation + "-----chatId = " + chatId);

            }

        }

        //对列表进行排序
        try {
            // If the sort throws, the exception is printed and the list keeps the map's iteration
            // order.
            sortByLastMessageTime(sortItems);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //返回
        List<EMConversation> ret = new ArrayList<EMConversation>();
        for(Pair<Long, EMConversation> sortItem : sortItems){
            ret.add(sortItem.second);
        }
        return ret;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private static void sortByLastMessageTime(List<Pair<Long, EMConversation>> usernames) {
        // Sorts in place, newest first. For times 100 and 200, compare returns 1 when the right
        // time is larger, so 200 comes before 100. Equal times compare as 0 and keep their
        // relative order, since Collections.sort is stable.
        Collections.sort(usernames, new Comparator<Pair<Long, EMConversation>>() {

            @Override
            public int compare(Pair<Long, EMConversation> left, Pair<Long, EMConversation> right) {
                if (left.first.equals(right.first)) {
                    return 0;
                } else if (right.first > left.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

}

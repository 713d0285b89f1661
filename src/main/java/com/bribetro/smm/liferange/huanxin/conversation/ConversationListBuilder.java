/*
 * Builds the rows of a conversation list from the chat SDK's conversations, one MesgBean per
 * conversation. Each row is filled from the conversation's last message, then from a local
 * key-value cache, or from the server when the cache has no entry. buildConversationItems returns
 * the list at once. fetchUserInfo and fetchGroupInfo fill their beans later in network callbacks,
 * write the reply to the cache and post the bean on EventBus so the screen can redraw it. The
 * applyCached methods read those cache entries back. The static fields messageType and chatHeader
 * are shared by all calls and rewritten for each conversation.
 */
package com.bribetro.smm.liferange.huanxin.conversation;

import android.content.Context;

import com.bribetro.smm.liferange.bean.FridentInfoBean1;
import com.bribetro.smm.liferange.bean.GroupInfo;
import com.bribetro.smm.liferange.bean.MesgBean;
import com.bribetro.smm.liferange.huanxin.model.ChatUserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConversationListBuilder {
    /**
     * Holds the type prefix of the message being processed. It is set for every conversation and
     * copied into that row's bean at the end of the loop, so between calls it holds the last row's
     * type.
     */
    private static String messageType;
    /**
     * Avatar URL taken from the current conversation's last message. It is reset to null for each
     * conversation and stays null when the conversation id equals the user's own IM id.
     */
    private static String chatHeader;

    /**
     * 这里面处理拿到最新的一次消息先
     */
    public static List<MesgBean> buildConversationItems(final Context context, List<EMConversation> emConversations, int isGroup, int userId) {
        // Returns one bean per conversation, in the order given. When isGroup is 1, an extra bean
        // with an empty chat name comes first, so the real rows then start at index 1. userId is
        // only passed on to the server lookup for single-chat partners.
        String myImUuid = com.lzy.okgo.MyAdd.PrefsHelper.getInstance(context).getString("USER_IM_UUID");

        StringBuffer imUuidGROUP = new StringBuffer();

        List<MesgBean> list = new ArrayList<>();
        // Nothing but the empty chat name is set on this leading bean here; it has no time, type
        // or unread count.
        if (isGroup == 1) {
            MesgBean bean111 = new MesgBean();
            bean111.setChatName("");
            list.add(bean111);
        }
        MesgBean bean = null;
        if (emConversations != null && emConversations.size() > 0) {
            for (int i = 0; i < emConversations.size(); i++) {
                bean = new MesgBean();//存储每一条集合里面单个数据源对象
                EMConversation emConversation = emConversations.get(i); //每条消息对象


                String chatId = emConversation.conversationId();// 来源ID

                // getLastMessage is used without a null check, so every conversation passed in
                // must hold at least one message; getRecentConversations only returns such
                // conversations.
                EMMessage emMessage = emConversation.getLastMessage();

                int unreadMsgCount = emConversation.getUnreadMsgCount(); //未读消息数量
                long msgTime = emMessage.getMsgTime();// 新消息时间
                String body = emMessage.getBody().toString();// 消息的类型、消息的内容
                // The sender's display name travels in the "chatName" attribute. It is cached
                // under the conversation id plus "UUID", and in single chats it is shown as the
                // name while the server lookup is pending.
                String chatHead = emMessage.getStringAttribute("chatName", null);//获取名称

                // Deleting the key first means the name from the latest message replaces any name
                // stored earlier.
                HandleDBUtils.delete(context, chatId + "UUID");
                HandleDBUtils.insert(context, chatId + "UUID", chatHead);


                chatHeader = null;
                // For a conversation whose id is the user's own IM id, the avatar attribute is not
                // read, so no image path comes from the message.
                if (!myImUuid.equals(chatId)) {
                    chatHeader = emMessage.getStringAttribute("chatHeader", null);//获取头像
                }
                if (!StringUtil.isEmpty(chatHeader)) {
                    bean.setImagePath(chatHeader);//头像的图片
                }
                LogUtils.log("聊天的集成 userChatName = " + chatHead);

                // Bodies are matched as text, and file bodies are labelled before any colon split.
                // Any type other than txt, image and voice keeps its prefix as messageType but
                // gets no preview text.
                if (body.contains("normal file")) {
                    messageType = "file";
                    bean.setShopDetail("[文件]");
                } else {
                    // The body string starts with the type and a colon, e.g. "txt:\"hi\"" gives
                    // start 3, type "txt" and detail hi; "image:" and "voice:" give start 5. A
                    // body with no colon throws.
                    int start = body.indexOf(":");
                    messageType = body.substring(0, start);

                    if (messageType.equals("txt")) {
                        String sehnghuobi = emMessage.getStringAttribute("sehnghuobi", null);
                        LogUtils.log("消息类型 textType = " + messageType + "----sehnghuobi = " + sehnghuobi);
                        // A txt message whose "sehnghuobi" attribute equals "生活币" is shown as a
                        // 生活币 transfer instead of its text. Otherwise every double quote is
                        // removed, including quotes the sender typed.
                        if (StringUtil.isEmpty(sehnghuobi) || !sehnghuobi.equals("生活币")) {
                            String detail = body.substring(start + 1, body.length());
                            detail = detail.replaceAll("\"", "");
                            bean.setShopDetail(detail);//内容
                        } else {
                            bean.setShopDetail("[转账生活币]");//内容
                        }
                    } else if (messageType.equals("image")) {
                        bean.setShopDetail("[图片]");//内容
                    } else if (messageType.equals("voice")) {
                        bean.setShopDetail("[语音]");//内容
                    }
                }


                // 是否是群聊
                boolean isGroup1 = emConversation.isGroup();
                LogUtils.log("聊天消息 emConversation= " + isGroup1);
                // Group rows: the name is the SDK group's name when the group is found locally,
                // else the raw conversation id. In both cases the members and group name come from
                // the cache entry under the conversation id or, when it is empty, from the server.
                if (isGroup1) {
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(chatId);
                    // 如果在群组中存在
                    if (group != null) {
                        // 显示群名称
                        String groupName = group.getGroupName();
                        bean.setChatName(groupName);//名称
                        //获取存储在数据库中的数据
                        String info = HandleDBUtils.select(context, chatId);
                        // 如果数据库数据不为空
                        if (!StringUtil.isEmpty(info)) {
                            // 解析数据库中的数据
                            applyCachedGroupInfo(context, bean, info, chatId);
                        } else {
                            // 如果数据为空则网络请求数据
                            fetchGroupInfo(context, chatId, bean);
                        }
                    } else {
                        //不在群组是显示的ID 之前缓存了ID
                        bean.setChatName(chatId);//名称
                        //获取存储在数据库中的数据
                        String info = HandleDBUtils.select(context, chatId);
                        // 如果数据库数据不为空
                        if (!StringUtil.isEmpty(info)) {
                            // 解析数据库中的数据
                            applyCachedGroupInfo(context, bean, info, chatId);
                        } else {//如果缓存中没有就去 网络中拿
                            // 如果数据为空则网络请求数据
                            fetchGroupInfo(context, chatId, bean);
                        }

                    }
                } else { //单聊
                    // Single-chat rows: the name is the local contact's nickname, which becomes
                    // the text "null" for a null nickname because of + "", or the raw id when no
                    // contact is found. Either way the cached five-field string under the
                    // conversation id fills image, name, shop flag, friend id and friend flag.
                    // When it is empty, the message's chatName is shown until fetchUserInfo
                    // replies.
                    EaseUser userInfo = EaseUserUtils.getUserInfo(chatId);
                    if (userInfo != null) {
                        String nickname = userInfo.getNickname();
                        bean.setChatName(nickname + "");//名称
                        LogUtils.log("聊天的nickname = " + chatId);
                        //获取存储在数据库中的数据
                        String info = HandleDBUtils.select(context, chatId);
                        LogUtils.log("聊天的info = " + info);
                        if (StringUtil.isEmpty(info)) {
                            //本地没有缓存时，先显示聊天中携带的名称
                            bean.setShopName(chatHead);
                            //从服务器中请求数据
                            fetchUserInfo(context, chatId, userId, bean);
                        } else {
                            // 解析数据库中的数据
                            applyCachedUserInfo(bean, info, chatId);
                        }
                    } else {
                        //显示的ID 之前缓存了ID
                        bean.setChatName(chatId);//名称
                        //获取存储在数据库中的数据
                        String info = HandleDBUtils.select(context, chatId);
                        LogUtils.log("聊天的info = " + info + "-----id = " + chatId);
                        if (StringUtil.isEmpty(info)) {
                            //本地没有缓存时，先显示聊天中携带的名称
                            bean.setShopName(chatHead);
                            //从服务器中请求数据
                            fetchUserInfo(context, chatId, userId, bean);
                        } else {
                            // 解析数据库中的数据
                            applyCachedUserInfo(bean, info, chatId);
                        }
                    }

                    imUuidGROUP.append(chatId + ",");

                }

                // These fields are set after the name branches, so they are filled even while a
                // network lookup is still pending. The bean added here is the same object the
                // callbacks update later.
                bean.setUnReadMesg(unreadMsgCount);//未读消息的数量
                String format = TimeFormatter.formatTime(msgTime);
                bean.setType("0");
                bean.setGroup(isGroup1);//是否群聊
                bean.setTime(format);//时间
                bean.setMesgType(messageType);//消息的类型
                list.add(bean); //把数据源对象存到集合当中
            }
        }
        return list;
    }

    /**
     * 获取用户的信息 网络请求缓存数据
     */

    private static void fetchUserInfo(final Context context, final String userId, int userID, final MesgBean M) {
        // The callback runs after buildConversationItems has returned and updates the bean already
        // in the list, then posts the bean so that the list redraws it.
        OkGo.<BaseResponse<List<FridentInfoBean1>>>post("http://api.example/Life/uApi/getUserByimuuid")
                .params("IMuuid", userId)
                .params("userId", userID)
                .execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<List<FridentInfoBean1>>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<List<FridentInfoBean1>>> response) {

                        // Only resCode "200" changes anything. Any other code leaves the bean as
                        // it was and posts nothing. Only the first user in resObj is used, so an
                        // empty list throws here.
                        String resCode = response.body().getResCode();
                        if (resCode.equals("200")) {
                            FridentInfoBean1 fridentInfoBean = response.body().getResObj().get(0);
                            LogUtils.log("好友信息 FridentInfoBean1 = " + fridentInfoBean);
                            //头像
                            String headUrl = fridentInfoBean.getHeadUrl();
                            //店铺标识
                            String isShopFlag = fridentInfoBean.getIsShopFlag();
                            //昵称
                            String nickName = fridentInfoBean.getNickName();
                            //好友的用户ID
                            int frienduserId = fridentInfoBean.getFrienduserId();
                            //是否是好友
                            boolean frident = fridentInfoBean.isIsFriend();
                            //把头像、昵称等设置到数据对象中
                            M.setImagePath(headUrl);
                            M.setShopName(nickName);
                            M.setIsFlag(isShopFlag);
                            M.setiMuuid(userId);
                            M.setFrienduserId(frienduserId);
                            M.setFrident(frident);

                            //先删除再存储到数据库
                            String info = headUrl + "," + nickName + "," + isShopFlag + "," + frienduserId + "," + (frident ? "1" : "0");
                            LogUtils.log("保存消息 info = " + info + "-----list = " + userId);
                            // Stored under the conversation's IM id, the same key that
                            // buildConversationItems looks up on its next run.
                            HandleDBUtils.delete(context, userId);
                            HandleDBUtils.insert(context, userId, info);
                            // Posting the bean itself, which is already in the returned list, lets
                            // a subscriber redraw that row with the new fields.
                            EventBus.getDefault().post(M);
                        }

                    }
                });
    }

    /**
     * 请求网络获取群组的信息
     */

    private static void fetchGroupInfo(final Context context, final String groupUuid, final MesgBean list) {
        // The reply's resCode is checked with a separate parse first. The whole body is then
        // parsed again through GroupInfoParser, which also writes a cache entry for each member.
        OkGo.<String>post("http://api.example/Life/uApi/selectGroupInfo")
                .params("groupUuid", groupUuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> stringResponse) {
                        String s = stringResponse.body();
                        JsonElement jsonElement = new JsonParser().parse(s);
                        JsonObject rootJsonObject = jsonElement.getAsJsonObject();
                        String resCode = rootJsonObject.get("resCode").getAsString();

                        if (resCode.equals("200")) {
                            GroupInfo groupInfo = GroupInfoParser.parseGroupInfo(context, s);
                            List<GroupInfo.GroupUserBean> groupUser = groupInfo.getGroupUser();
                            if (groupUser != null) {
                                String groupName = groupInfo.getGroupName();
                                // groupName comes from JsonElement text, so a JSON string keeps
                                // its quotes: "\"Team\"" becomes Team here. A JSON null or a
                                // missing field becomes the text "null", and the row then shows
                                // 未命名.
                                groupName = groupName.replace("\"", "");
                                LogUtils.log("群组列表 groupInfo=" + groupInfo);
                                list.setGroupUser(groupUser);//群组中的用户

                                list.setiMuuid(groupUuid);

                                if (StringUtil.isEmpty(groupName) || groupName.contains("null")) {
                                    groupName = "未命名";
                                }
                                LogUtils.log("群昵称 1111groupName = " + groupName);

                                list.setGroupName(groupName.replace("\"",""));//名称

                                // The raw reply body, not the parsed result, is cached under the
                                // group id, so applyCachedGroupInfo can later feed it to the same
                                // parser without a request.
                                HandleDBUtils.delete(context, groupUuid);
                                HandleDBUtils.insert(context, groupUuid, s);
                                // The post happens only for resCode 200 with a member list.
                                EventBus.getDefault().post(list);

                            }
                        }

                    }
                });


    }


    /**
     * 解析用户的数据
     * 把本地缓存的数据进行解析
     */
    private static void applyCachedUserInfo(MesgBean list, String info, String chatId) {
        // The five-field cache string goes through UserInfoParser, whose ChatUserInfo slots are
        // used only by position. username holds the head URL, password the nickname, nickname the
        // shop flag, signature the friend user id and avatarUrl the friendship flag.
        LogUtils.log("去除消息 info =" + info);
        ChatUserInfo info1 = UserInfoParser.parse(info);
        if (StringUtil.isEmpty(chatHeader)) {
        }
        list.setImagePath(info1.getUsername());
        list.setShopName(info1.getPassword());
        list.setIsFlag(info1.getNickname());
        list.setiMuuid(chatId);

        String info11 = info1.getAvatarUrl();
        String signature = info1.getSignature();

        LogUtils.log("昵称 =" + info1.getPassword() + "----frienduserId =" + signature);

        // An empty friend id field leaves frienduserId unchanged; a non-numeric one throws
        // NumberFormatException.
        if (!StringUtil.isEmpty(signature)) {
            list.setFrienduserId(Integer.parseInt(signature));
        }

        // Only the text "1" marks a friend; "0" or anything else gives false. GroupInfoParser
        // writes "1" for every group member it caches.
        if (info11.equals("1")) {
            list.setFrident(true);
        } else {
            list.setFrident(false);
        }

    }


    /**
     * 解析本地的的数据
     */
    private static void applyCachedGroupInfo(Context context, MesgBean list, String info, String chatId) {
        // Reparses a cached group reply, so it expects the same resObj layout as a server reply.
        // Like fetchGroupInfo, it writes each member's cache entry again through GroupInfoParser.
        // No EventBus post is made, because the bean is filled before the list is returned.
        GroupInfo groupInfo = GroupInfoParser.parseGroupInfo(context, info);
        String groupName = groupInfo.getGroupName();
        groupName = groupName.replace("\"", "");
        List<GroupInfo.GroupUserBean> groupUser = groupInfo.getGroupUser();
        if (StringUtil.isEmpty(groupName) || groupName.contains("null")) {
            groupName = "未命名";
        }
        LogUtils.log("群昵称 222groupName = " + groupName);
        list.setGroupName(groupName);//名称

        list.setiMuuid(chatId);
        list.setGroupUser(groupUser);//群组中的用户

    }


}

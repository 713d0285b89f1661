/*
 * Parses a group-info server reply into a GroupInfo. As a side effect it caches each member under
 * that member's IM id, in the five-field comma format the conversation list reads for single
 * chats. The same method handles fresh replies and cached ones. The static fields are shared by
 * all calls and keep the last member's values.
 */
package com.bribetro.smm.liferange.huanxin.conversation;

import android.content.Context;

import com.bribetro.smm.liferange.bean.GroupInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoParser {
    private static  String headUrl ;//头像
    private static  String imUuid;
    private static  String shopFlag;//店铺标识

    /**
     * 解析群组信息返回的JSON数据
     */
    public static GroupInfo parseGroupInfo(Context context, String s) {
        LogUtils.debug("群组 groupInfo = " + s);

        // A null string gives null. Otherwise the JSON must have resObj with groupId and a
        // groupUser array; if any of these is missing, the method throws.
        GroupInfo groupInfo = null;
        if (s != null) {
            List<GroupInfo.GroupUserBean> groupUser = new ArrayList<GroupInfo.GroupUserBean>();
            groupInfo = new GroupInfo();
            JsonElement jsonElement = new JsonParser().parse(s);
            JsonObject rootJsonObject = jsonElement.getAsJsonObject();
            JsonObject resObj = rootJsonObject.get("resObj").getAsJsonObject();
            int groupId = resObj.get("groupId").getAsInt();
            // The name is kept as JsonElement text, so a string name keeps its quotes and a
            // missing or null name becomes "null". Callers strip the quotes and replace "null".
            String groupName = resObj.get("groupName") + "";
            JsonArray jsonArray = resObj.get("groupUser").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                GroupInfo.GroupUserBean groupUserBean = new GroupInfo.GroupUserBean();
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();

                shopFlag = jsonObject.get("isShopFlag").getAsString();
                int isRenZheng = jsonObject.get("isRenZheng").getAsInt();
                // The head URL is also JsonElement text, so it keeps its JSON quotes, e.g.
                // "\"a.png\"".
                headUrl = jsonObject.get("headUrl")+ "";
                imUuid = jsonObject.get("IMuuid").getAsString();
                int frienduserId = jsonObject.get("userId").getAsInt();//获取到好友的ID

                groupUserBean.setHeadUrl(headUrl);
                groupUserBean.setIMuuid(imUuid);
                groupUserBean.setIsRenZheng(isRenZheng);
                groupUserBean.setIsShopFlag(shopFlag);
                //数据库缓存 imUuid为当前保存消息key
                String info = headUrl + "," + "123" + "," + shopFlag +  "," + frienduserId +  "," + "1";
                HandleDBUtils.insert(context, imUuid, info);

                groupUser.add(groupUserBean);
            }
            groupInfo.setGroupId(groupId);
            groupInfo.setGroupName(groupName);
            groupInfo.setGroupUser(groupUser);

        }

        return groupInfo;
    }

}

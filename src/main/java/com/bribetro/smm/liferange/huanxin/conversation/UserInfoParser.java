/*
 * Splits a comma-joined cache string into the five ChatUserInfo fields by position, the format the
 * conversation list writes for users.
 */
package com.bribetro.smm.liferange.huanxin.conversation;

import com.bribetro.smm.liferange.huanxin.model.ChatUserInfo;
import com.lzy.okgo.MyAdd.utils.LogUtils;

public class UserInfoParser {

    /**
     * 解析用户的数据
     */
    public static ChatUserInfo parse(String info) {
        // Fewer than five parts throws ArrayIndexOutOfBoundsException. This includes trailing
        // empty fields, which split drops.
        String[] split = info.split(",");
        ChatUserInfo info1 = new ChatUserInfo();
        info1.setUsername(split[0]);
        info1.setPassword(split[1]);
        info1.setNickname(split[2]);
        info1.setSignature(split[3]);
        info1.setAvatarUrl(split[4]);

        LogUtils.log("保存的昵称 " + split[1]);

        return info1;
    }
}

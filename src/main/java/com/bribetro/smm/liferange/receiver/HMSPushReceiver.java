/*
 * Receives Huawei push callbacks: a non-empty push token is forwarded to the chat client's server,
 * and every push event, such as a status bar tap, just shows a toast.
 */
package com.bribetro.smm.liferange.receiver;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

public class HMSPushReceiver extends PushReceiver {
    @Override
    public void onToken(Context context, String s, Bundle bundle) {
        //如果token不为null且不为空字符串，则调用sendHMSPushTokenToServer，上报华为token
        if (s != null && !s.equals("")) {
            EMClient.getInstance().sendHMSPushTokenToServer(s);
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        ToastUtil.show(context, "状态栏被点击");
    }
}

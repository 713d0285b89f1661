/*
 * Opens the main screen when a tapped push notification carries a sound alert. The notification
 * extras are a JSON object whose "values" field is itself a JSON string. handleMessage unwraps
 * both layers and reads type and soundurl. It starts PrimaryActivity with those values only when
 * stored app-state flags say the app is killed or paused.
 */
package com.bribetro.smm.liferange.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JReceive extends JPushMessageReceiver{

    private String packageName = "com.bribetro.smm.liferange";
    private String activityPrefix = packageName + ".activity.";
    private PrefsHelper cacheStore;
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage nmg) {
        super.onNotifyMessageOpened(context, nmg);
        String data = nmg.notificationExtras;
        handleMessage(context, data);
    }

    private void handleMessage(Context context, String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msg = jsonObject.optString("values");
            LogUtils.log("推送的消息 = " + msg);
            // The inner payload is a JSON string nested inside the outer object, so it is parsed a
            // second time; if "values" is missing, optString yields an empty string, that parse
            // throws, and handling ends silently in the catch.
            data = msg;
            JSONObject obj = new JSONObject(data);
            String type = obj.optString("type");
            String sound = obj.optString("soundurl");
            LogUtils.log("推送的消息 = " + type + "----" + sound);
            /**
             * 类型包含 2 且应用已被杀死或暂停时，带上声音地址打开主界面
             */
            if (type.contains("2")){
                cacheStore = PrefsHelper.getInstance(context);
                // Both flags default to true, so if they were never stored the app counts as not
                // in the foreground and the screen is launched.
                boolean iskill = cacheStore.getBoolean("APP_IS_KILL", true);
                boolean ispause = cacheStore.getBoolean("APP_IS_PAUSE", true);
                if (iskill || ispause){
                    Intent intent = new Intent();
                    intent.setClassName(packageName, activityPrefix + "PrimaryActivity");
                    // A receiver context has no activity task, so NEW_TASK is needed to start an
                    // activity from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type", "111");
                    intent.putExtra("url", sound);
                    context.startActivity(intent);
                }
            }


        } catch (JSONException ex) {

        }
    }
}

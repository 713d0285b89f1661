/*
 * Handles push SDK broadcasts by action: registration stores the device ID, an opened notification
 * of type 4 routes the user to the system message screen, and the other actions are only logged.
 * Before dispatching, describeExtras scans every intent's extras and posts any "values" payload on
 * the event bus as a NamedCountModel with count 1. All work runs in one try block whose catch logs
 * any exception, so a missing bundle, bad JSON or an absent type key ends handling without a
 * crash.
 */
package com.bribetro.smm.liferange.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bribetro.smm.liferange.model.NamedCountModel;
import com.bribetro.smm.liferange.utils.AppForegroundChecker;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理极光推送广播的自定义接收器
 */
public class MyReceive extends BroadcastReceiver {
    private static final String TAG = "JPush";

    private String packageName = "com.bribetro.smm.liferange";
    private String activityPrefix = packageName + ".activity.";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            PrefsHelper cacheStore = PrefsHelper.getInstance(context);
            // Runs for every action, so a values payload is posted on the event bus even for
            // registration or connection broadcasts; a null bundle throws here and goes to the
            // catch below.
            describeExtras(bundle);

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                cacheStore.putString("JPUSH_ID", regId);
                LogUtils.log("极光的id = " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                    JSONObject extra = null;
                    String result = bundle.getString("cn.jpush.android.EXTRA");
                    extra = new JSONObject(result);
                    // get throws JSONException when type is absent, unlike optString, so such a
                    // notification ends in the catch and opens nothing; a numeric type such as 4
                    // becomes "4" through toString.
                    String type = extra.get("type").toString();
                    LogUtils.log("数据结构 = " + extra + "---" + type);
                Intent intent2 = new Intent(); //系统通知的消息
                Intent intent3 = new Intent(); //广告页面
                Intent intent1 = new Intent(); //主页面
                // Whether the app process is running decides between opening one screen and
                // rebuilding the whole back stack.
                boolean isRunning = AppForegroundChecker.isAppRunning(context,packageName);
                if (type.equals("4")){
                    // The array holds references to the three intents, so setting their targets
                    // below still shapes what startActivities launches; the last entry ends up on
                    // top.
                    Intent[] intents = new Intent[] { intent3, intent1, intent2 };

                    cacheStore.getBoolean("SYS_TEM_IS_START", false);
                    // With the app running, only the system message screen is opened over the
                    // existing task.
                    if(isRunning){
                        intent2.setClassName(packageName, activityPrefix + "ChatSysInfoActivity");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    } else if(!isRunning) {
                        intent3.setClassName(packageName, activityPrefix + "ADActivity");
                        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.setClassName(packageName, activityPrefix + "PrimaryActivity");
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setClassName(packageName, activityPrefix + "ChatSysInfoActivity");
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Starts the ad screen, then the main screen, then the system message
                        // screen, so the user sees the message screen and pressing back returns to
                        // the main screen.
                        context.startActivities(intents);
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.d(TAG, "[MyReceiver] 接收Registration Id11 : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception ex){
            // Every exception thrown in this method lands here and is only logged, so the
            // broadcast is dropped without a crash.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + ex);
        }

    }

    // 拼接 intent extra 数据，并把推送的 values 通过事件总线发出
    private String describeExtras(Bundle bundle) {
        // Collects one line per remaining extra, e.g. a MESSAGE extra of hi gives
        // "\nkey:cn.jpush.android.MESSAGE, value:hi"; the notification ID and connection flag are
        // left out.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                continue;
            }
            if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                continue;
            }

            if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA is skipped before parsing, since an empty string is not
                // valid JSON.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                // Parse errors are logged and the loop goes on with the remaining keys.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                    //noinspection rawtypes
                    Iterator it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = (String)it.next();
                        // JSON keys are unique, so at most one event is posted per call; the whole
                        // values text becomes the model's name, with a count of 1.
                        if (myKey.equals("values")){
                            String msg = json.optString(myKey);
                            NamedCountModel namedCountModel = new NamedCountModel();
                            namedCountModel.setCount(1);
                            namedCountModel.setName(msg);
                            // Delivered to the subscribers registered for NamedCountModel on the
                            // default bus.
                            EventBus.getDefault().post(namedCountModel);

                        }
                    }
                } catch (JSONException ex) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}

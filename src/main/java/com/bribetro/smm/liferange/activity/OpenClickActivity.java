/*
 * Handles a tap on a push notification. It reads the JSON payload from the intent's data URI or,
 * failing that, from the "JMessageExtra" extra, then parses a second JSON string nested under
 * n_extras.values. When that inner type contains "2", two stored app-state flags decide whether
 * the URL goes straight to getRomName or PrimaryActivity is launched first. The open is then
 * reported to JPush. The activity shows a blank TextView and finishes in onCreate right after
 * handling.
 */
package com.bribetro.smm.liferange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bribetro.smm.liferange.model.NamedCountModel;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户点击通知后打开，解析推送消息并处理
 */
public class OpenClickActivity extends Activity {
    private PrefsHelper prefs;
    private TextView textView;

    //com.bribetro.smm.liferange
    private String packageName = "com.bribetro.smm.liferange";
    //com.bribetro.smm.liferange.activity.
    private String activityPrefix = "com.bribetro.smm.liferange.activity.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textView = new TextView(this);
        setContentView(textView);

        prefs = PrefsHelper.getInstance(getApplicationContext());
        handleIntent();
        // Finishing right after handleIntent means this screen never stays visible; all of its
        // work is done synchronously before this call.
        finish();
    }

    private void handleIntent() {
        Log.d("OpenClickActivity", "用户点击打开了通知");
        String data = null;
        if (this.getIntent().getData() != null) {
            data = this.getIntent().getData().toString();
        }
        // The extras are consulted only when the data URI is missing or gives an empty string.
        if (TextUtils.isEmpty(data) && this.getIntent().getExtras() != null) {
            data = this.getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w("OpenClickActivity", "msg content is " + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String msgId = jsonObject.optString("msg_id");
                // rom_type is narrowed to a byte because both getRomName and
                // reportNotificationOpened take it in that form; a missing key gives 0.
                byte romType = (byte) jsonObject.optInt("rom_type");
                String title = jsonObject.optString("n_title");
                String content = jsonObject.optString("n_content");
                JSONObject extras = jsonObject.optJSONObject("n_extras");
                // When n_extras is absent the string is empty. Parsing it below then throws
                // JSONException, which reaches the catch and skips the JPush report.
                String n_extras = extras != null ? extras.optString("values") : "";

                LogUtils.debug("推送的消息 111= " + n_extras);

                JSONObject json = new JSONObject(n_extras);
                String type = json.optString("type");
                String url = json.optString("soundurl");

                LogUtils.debug("推送的消息 111= " + type + "----" + url);
                // This is a substring test, so "2" and "12" both match.
                if (type.contains("2")) {
                    // Both flags default to true, so if they were never stored the app is treated
                    // as not running and PrimaryActivity is launched.
                    boolean isAppKill = prefs.getBoolean("APP_IS_KILL", true);
                    boolean isAppPause = prefs.getBoolean("APP_IS_PAUSE", true);
                    LogUtils.debug("app死了吗 111= " + isAppKill + "---" + isAppPause);
                    if (!isAppKill && !isAppPause) {
                        getRomName(romType, url);
                    } else {
                        LogUtils.debug("推送的消息 222= 跳转");
                        // The explicit component is built from the stored package name and
                        // activity prefix. The intent carries FLAG_ACTIVITY_NEW_TASK, type "111"
                        // and the URL.
                        Intent intent = new Intent();
                        intent.setClassName(packageName, activityPrefix + "PrimaryActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", "111");
                        intent.putExtra("url", url);
                        startActivity(intent);

                        getRomName(romType, url);
                    }
                }

                Log.d("推送的只 111= ", n_extras + "---" + title + "---" + content);

                JPushInterface.reportNotificationOpened(this, msgId, romType);

            } catch (JSONException e) {
                Log.w("OpenClickActivity", "parse notification error");
            }
        }
    }

    /**
     * Maps the rom type to a channel name, and unknown values return "jpush". For types 2, 3 and 4
     * it also posts the URL event, while 0, 1 and 8 only set the name.
     */
    private String getRomName(byte romType, String url) {
        String romName = "jpush";
        switch (romType) {
            case 0:
                romName = "jpush";
                break;
            case 1:
                romName = "xiaomi";
                break;
            case 2:
                romName = "huawei";

                postEvent(url);
                break;
            case 3:
                romName = "meizu";

                postEvent(url);
                break;
            case 4:
                romName = "oppo";

                postEvent(url);
                break;
            case 8:
                romName = "fcm";
                break;
        }
        return romName;
    }

    //推送带有链接的使用
    private void postEvent(String url) {
        NamedCountModel countModel = new NamedCountModel();
        countModel.setCount(101);
        countModel.setName(url);
        EventBus.getDefault().post(countModel);

        finish();
    }
}

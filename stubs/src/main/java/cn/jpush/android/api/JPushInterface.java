// Stand-in for the JPush SDK (a push service: it needs the vendor's servers and the device). init() keeps one
// registration id in the app's SharedPreferences (made once) and announces it to the app the way JPush does, with
// the broadcast "cn.jpush.android.intent.REGISTRATION" carrying "cn.jpush.android.REGISTRATION_ID".
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }

    /** The report goes to the vendor's statistics server, which is not reachable here: nothing to do. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}

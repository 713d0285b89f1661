/*
 * Opens VideoCallActivity as an incoming call when the broadcast arrives, passing the sender from
 * the from extra as username.
 */
package com.bribetro.smm.liferange.huanxin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribetro.smm.liferange.huanxin.VideoCallActivity;

/**
 * 来电广播：打开视频通话界面接听（应用只有视频通话界面）
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
        // startActivity to work.
        context.startActivity(new Intent(context, VideoCallActivity.class)
                .putExtra("username", intent.getStringExtra("from"))
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

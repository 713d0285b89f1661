/*
 * Keeps one Toast for the whole process, so a new message replaces the text and duration of the
 * current toast instead of queuing another.
 */
package com.lzy.okgo.MyAdd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @类描述: 复用同一个Toast
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (toast == null) {
            // Uses the application context so the static toast does not hold on to an activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }
}

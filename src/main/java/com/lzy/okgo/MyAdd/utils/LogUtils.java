/*
 * Logging helper that writes under one tag, at debug level for log and info level for debug.
 */
package com.lzy.okgo.MyAdd.utils;

import android.util.Log;

/**
 * @类描述: 日志工具，DEBUG 为 false 时不输出
 */
public class LogUtils {

    /**
     * Public and mutable; both methods check it on every call.
     */
    public static boolean DEBUG = true;
    private static final String TAG = "LifeRange";

    public static void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }
}

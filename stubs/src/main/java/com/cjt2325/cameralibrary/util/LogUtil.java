// Stand-in for the CameraLibrary log helper (not served).
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.i("CJT", msg);
    }
}

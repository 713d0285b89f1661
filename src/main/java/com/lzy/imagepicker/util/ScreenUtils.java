/*
 * Screen and storage helpers for the image picker. They read the status-bar height by reflection
 * on the platform's internal dimension class and size grid cells from screen width and density.
 * They also check whether external storage is mounted and fill a fresh DisplayMetrics from an
 * activity's default display.
 */
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        java.lang.reflect.Field field;
        int x;
        // Stays -1 when any reflection or resource step throws, because the catch only prints the
        // trace.
        int statusBarHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    public static int getColumnWidth(Activity activity) {
        //根据屏幕宽度，计算每个图片显示的宽度
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        // One column per inch of screen width, with at least 3. For example, 1080 px at 480 dpi
        // gives 2, which is raised to 3.
        int columns = screenWidth / densityDpi;
        if (columns < 3) columns = 3;
        // Subtracts a gap of 2 dp between each pair of columns and splits the rest evenly. For
        // example, at density 3.0 the gap is 6 px, so (1080 - 6 * 2) / 3 = 356.
        return (screenWidth - (int) (2 * activity.getResources().getDisplayMetrics().density) * (columns - 1)) / columns;
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}

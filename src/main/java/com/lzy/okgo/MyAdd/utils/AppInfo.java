/*
 * Detects MIUI and Flyme systems and switches status bar icons to dark or light. getSystemProperty
 * reads hidden system properties by reflection. Each vendor method flips its vendor's hidden
 * window flag by reflection and returns false when the window is null or any reflective step
 * fails. setStatusBarDark uses the standard API-23 light-status-bar flag instead.
 */
package com.lzy.okgo.MyAdd.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @类描述: 系统判断与状态栏深色字体设置
 */
public class AppInfo {

    /**
     * android.os.SystemProperties is not public API, so it is reached by reflection; any failure
     * yields null.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMiui() {
        String v = getSystemProperty("ro.miui.ui.version.name");
        // MIUI counts as detected only when the property exists and is not empty.
        return v != null && v.length() > 0;
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.contains("Flyme");
    }

    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> lp = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = lp.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(lp);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // Passing flag as the mask changes only that bit: dark sets it, and 0 clears it.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setFlymeStatusBarDark(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears one bit and keeps the others, for example value 0b0101 with bit
            // 0b0010 becomes 0b0111 when dark and stays 0b0101 when not.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // The attributes are applied only when written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        // The light status bar flag exists from API 23 on; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int ui = decor.getSystemUiVisibility();
            // Only the light status bar bit changes, so the other system UI flags are kept.
            ui = dark ? (ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decor.setSystemUiVisibility(ui);
        }
    }
}

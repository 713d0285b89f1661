/*
 * Static text checks: an emptiness test for any CharSequence and a mobile-number test that logs
 * which branch it took.
 */
package com.bribetro.smm.liferange.utils;

import android.text.TextUtils;

import com.lzy.okgo.MyAdd.utils.LogUtils;

public class TextValidator {
    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence s) {
        if (s == null || s.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断手机号
     */
    public static boolean isPhoneNumber(String s) {
        boolean f = false;
        if (TextUtils.isEmpty(s)) {
            LogUtils.log("正则1 = " + s);
        } else if (s.length() != 11) {
            LogUtils.log("正则2 = " + s);
        } else {
            LogUtils.log("正则3 = " + s);
            LogUtils.log("正则3 = " + s.matches("[1][\\d]{10}"));
            // Matches exactly eleven digits beginning with 1, so "13800000000" passes while
            // "23800000000" and ten-digit input fail.
            f = s.matches("[1][\\d]{10}");
        }
        return f;
    }

}

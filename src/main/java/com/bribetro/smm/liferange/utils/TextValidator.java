package com.bribetro.smm.liferange.utils;

import android.text.TextUtils;

import com.lzy.okgo.MyAdd.utils.a_2;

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
            a_2.b("正则1 = " + s);
        } else if (s.length() != 11) {
            a_2.b("正则2 = " + s);
        } else {
            a_2.b("正则3 = " + s);
            a_2.b("正则3 = " + s.matches("[1][\\d]{10}"));
            f = s.matches("[1][\\d]{10}");
        }
        return f;
    }

}

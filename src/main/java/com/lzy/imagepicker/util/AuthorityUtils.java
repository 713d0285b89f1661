package com.lzy.imagepicker.util;

import android.content.Context;

/**
 * ================================================
 * 用于获取 Android N 中适配问题 FileProvider 中所需要的 Authority
 * ================================================
 */
public class AuthorityUtils {

    /**
     * Always returns this fixed authority. It has to equal the authorities value of the
     * FileProvider it is used with.
     */
    public static String getAuthority(Context context) {
//      此处默认返回一个值
        return "com.bribetro.smm.liferange.provider";

    }
}

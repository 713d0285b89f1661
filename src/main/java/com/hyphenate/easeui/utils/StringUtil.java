/*
 * Static string helper. isEmpty is true for null or zero-length input, so whitespace-only text
 * such as " " counts as non-empty.
 */
package com.hyphenate.easeui.utils;

/**
 * 字符串工具类
 */

public class StringUtil
{
    private StringUtil()
    {
        throw new UnsupportedOperationException("未实例化");
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

}

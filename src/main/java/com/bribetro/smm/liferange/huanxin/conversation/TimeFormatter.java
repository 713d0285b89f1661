/*
 * Turns a message timestamp into the short label shown in the conversation list. It compares
 * calendar days in the device's default time zone and formats with the China locale.
 */
package com.bribetro.smm.liferange.huanxin.conversation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会话列表时间：今天 HH:mm，昨天 "昨天"，今年 MM-dd，其他 yyyy-MM-dd
 */
public class TimeFormatter {

    public static String formatTime(long msgTime) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(msgTime);
        String pattern;
        if (now.get(Calendar.YEAR) == msg.get(Calendar.YEAR)) {
            // This is the day-of-year difference. For example, today Mar 10 and a message on Mar 8
            // give 2, so the label is 03-08. A future time gives a negative value and also lands
            // in MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - msg.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                return "昨天";
            } else {
                pattern = "MM-dd";
            }
        } else {
            // Handles the year boundary: on Jan 1, a message from Dec 31 is in another year.
            // Yesterday is therefore found by subtracting one day from now.
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (yesterday.get(Calendar.YEAR) == msg.get(Calendar.YEAR)
                    && yesterday.get(Calendar.DAY_OF_YEAR) == msg.get(Calendar.DAY_OF_YEAR)) {
                return "昨天";
            }
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(msgTime));
    }
}

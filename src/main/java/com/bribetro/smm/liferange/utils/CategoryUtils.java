/*
 * Builds the month-to-days lists for a date picker from the current year, so February gets 28 or
 * 29 entries.
 */
package com.bribetro.smm.liferange.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 日期选择数据：key 为月份下标 "0".."11"，value 为当年该月的日期 "01".."NN"
 */
public class CategoryUtils {

    public static HashMap<String, List<String>> getPickerData() {
        HashMap<String, List<String>> data = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (int month = 0; month < 12; month++) {
            // Day 1 is set before the month so that a date like Jan 31 does not roll over when
            // switched to February. A rollover would report March's length instead.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<String> list = new ArrayList<>();
            for (int d = 1; d <= days; d++) {
                // Zero-padded to two digits; for example, 7 becomes 07.
                list.add(d < 10 ? "0" + d : "" + d);
            }
            data.put("" + month, list);
        }
        return data;
    }
}

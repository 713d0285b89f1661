/*
 * A bottom-anchored dialog with five wheels (year, month, day, hour, minute) lets the user pick a
 * date-time in "yyyy-MM-dd HH:mm" form, limited to the start and end passed to the constructor.
 * The constructor parses both bounds once. show parses the initial value into values and calls
 * refresh, which clamps every field and rebuilds each wheel's list. Each wheel selection writes
 * mins[f] plus the index back into values and calls refresh again, so changing an earlier field
 * can narrow or widen the later ones. Confirm formats values in the same pattern parse reads and
 * hands the result to the listener.
 */
package com.bribetro.smm.liferange.widget.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择弹窗，日期格式 "yyyy-MM-dd HH:mm"，只能在 startDate 和 endDate 之间选择
 */
public class CustomDatePicker {

    public interface DateSelectListener {
        void onDateSelected(String dateTime);
    }

    /**
     * Suffix appended to each wheel item, indexed by field 0 to 4 in the same order as values.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final Dialog dialog;
    private final DateSelectListener listener;
    /**
     * Bounds as [year, month 1–12, day, hour, minute], parsed once and never changed.
     */
    private final int[] start;
    private final int[] end;
    /**
     * Current selection, in the same layout as start; the month is 1-based, which is why maxOf
     * subtracts 1 for Calendar.
     */
    private final int[] values = new int[5];
    /**
     * Lowest value each wheel currently lists, so wheel index i stands for mins[f] + i.
     */
    private final int[] mins = new int[5];
    private final WheelView[] wheels = new WheelView[5];

    public CustomDatePicker(Context context, DateSelectListener listener, String startDate, String endDate) {
        this.listener = listener;
        start = parse(startDate);
        end = parse(endDate);
        dialog = new Dialog(context);
        // Must come before setContentView; Android rejects window feature requests once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView(context));
        Window window = dialog.getWindow();
        // Set after the content so the dialog sits at the bottom and spans the full screen width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View buildView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp converted to pixels, for example 45 px at density 3.
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFFFEA651);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh has clamped values into range, and the output uses the same pattern
                // parse reads, so the string can be passed back to show.
                listener.onDateSelected(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        values[0], values[1], values[2], values[3], values[4]));
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 takes the free space and pushes confirm to the right
        // end.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheelLayout = new LinearLayout(context);
        for (int i = 0; i < 5; i++) {
            final int field = i;
            wheels[i] = new WheelView(context);
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int selectedIndex, String item) {
                    // The index is relative to the mins[field] that the last refresh set; with
                    // mins 15 and index 5 the day becomes 20. refresh then re-clamps every field,
                    // since a new year or month can change the later ranges.
                    values[field] = mins[field] + selectedIndex;
                    refresh();
                }
            });
            // Equal weights give the five wheels equal widths.
            wheelLayout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelLayout);
        return root;
    }

    private static int[] parse(String dateTime) {
        // Splits on hyphen, space or colon, so "2020-03-15 10:30" gives 2020, 3, 15, 10, 30. Fewer
        // than five parts throws ArrayIndexOutOfBoundsException, a non-numeric part throws
        // NumberFormatException, and extra parts are ignored.
        String[] parts = dateTime.split("[- :]");
        int[] result = new int[5];
        for (int i = 0; i < 5; i++) {
            result[i] = Integer.parseInt(parts[i]);
        }
        return result;
    }

    /**
     * Natural upper bound of a field when the end bound does not apply. The day bound uses the
     * selected year and month, for example 29 for 2024-02 and 28 for 2023-02, so values[0] and
     * values[1] must already be clamped; refresh's field order ensures that.
     */
    private int maxOf(int field) {
        switch (field) {
            case 1:
                return 12;
            case 2:
                Calendar calendar = Calendar.getInstance();
                // clear drops leftover time fields, and day 1 keeps a lenient Calendar from
                // rolling into the next month before the maximum is read.
                calendar.clear();
                calendar.set(values[0], values[1] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /**
     * 按已选的年月日重新计算各列的范围并刷新滚轮
     */
    private void refresh() {
        // atStart and atEnd stay true only while every earlier field equals its start or end
        // bound, and only then does that bound limit the current field. With start 2020-03-15 and
        // the selection 2020-03-20: year 2020 equals the start, month 3 equals the start, so days
        // run 15–31; day 20 is above 15, so hours run 0–23.
        boolean atStart = true;
        boolean atEnd = true;
        for (int f = 0; f < 5; f++) {
            // Outside the start bound the month and day range begins at 1 and the hour and minute
            // at 0; the year always takes its bounds, since both flags are true at f = 0.
            int min = atStart ? start[f] : (f == 1 || f == 2 ? 1 : 0);
            int max = atEnd ? end[f] : maxOf(f);
            // Clamping moves a value that fell out of range onto the nearest edge, for example day
            // 31 becomes 29 after switching to February 2024.
            values[f] = Math.max(min, Math.min(max, values[f]));
            mins[f] = min;
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(String.format(Locale.CHINA, f == 0 ? "%04d" : "%02d", v) + UNITS[f]);
            }
            // The selected position is passed as an offset from min, the reverse of the mapping in
            // the selection listener.
            wheels[f].setItems(items, values[f] - min);
            // The flags are updated after clamping, so a value pulled onto a bound also ties the
            // next field to that bound.
            atStart = atStart && values[f] == min;
            atEnd = atEnd && values[f] == max;
        }
    }

    public void setShowTime(boolean showTime) {
        // Only the views change; values[3] and values[4] are still clamped by refresh and still
        // formatted on confirm.
        wheels[3].setVisibility(showTime ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(showTime ? View.VISIBLE : View.GONE);
    }

    public void setLoop(boolean loop) {
        for (WheelView wheel : wheels) {
            wheel.setLoop(loop);
        }
    }

    public void show(String dateTime) {
        // Copies into the existing array because values is final and is read by the wheel and
        // confirm listeners.
        System.arraycopy(parse(dateTime), 0, values, 0, 5);
        refresh();
        dialog.show();
    }
}

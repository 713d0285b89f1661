/*
 * Lets the user pick either a range of hours or a month and day from two wheels, then reports the
 * choice as text. The constructor's type picks the layout: 1 for hours, 2 for dates. Construction
 * always fills both wheels with hour labels, so for type 2 the caller must also call
 * initDateWheels, which replaces the labels, the listeners and the shared items list. Wheel
 * listeners store the current picks in startTime and endTime, and confirm formats them for the
 * listener from setOnTimeSelectListener.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.view.wheelview.WheelView;
import com.hyphenate.easeui.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TimePickDialog extends Dialog implements View.OnClickListener {

    private WheelView startWheel;
    private WheelView endWheel;

    private TextView titleView;
    private TextView confirmView;

    private int dialogType;

    public TimePickDialog(Context context, int type) {
        super(context, R.style.list_dialog);
        dialogType = type;
        // Only types 1 and 2 set a layout, and confirm formats a result only for those two types.
        if (dialogType == 1) {
            setContentView(R.layout.item_time_pick_dialog);
        } else if (dialogType == 2) {
            setContentView(R.layout.item_time_pick__date_dialog);
        }

        // The context is stored after the layout is chosen and before initViews runs.
        this.context = context;
        initViews();
        applyDefaultLayout();
    }

    private Context context;

    private Calendar calendar;
    private int month;
    private int day;
    private ArrayList<String> items;

    private void initViews() {
        startWheel = (WheelView) findViewById(R.id.wheel_view1);
        endWheel = (WheelView) findViewById(R.id.wheel_view2);
        titleView = (TextView) findViewById(R.id.tv_title);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_calcel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        // This runs for both types, so a date dialog shows hour labels until initDateWheels
        // replaces them.
        initHourWheels();
    }

    /**
     * dateMap is keyed by the zero-based month index as a string, from "0" to "11", and each value
     * lists that month's day labels. The method sets the current month and day as the starting
     * selection, so confirm has values even if no wheel is moved.
     */
    public void initDateWheels(final HashMap<String, List<String>> dateMap) {

        titleView.setText("选择月份或日期查询收入");
        confirmView.setTextColor(0xFFFEA651);
        startWheel.setLineColor(0x0FFF0000);
        endWheel.setLineColor(0xFFFEA651);

        // For example, when Calendar.MONTH is 2 and DAY_OF_MONTH is 5, startTime becomes "03" and
        // endTime "05", the month wheel starts at index 2, and the day wheel shows
        // dateMap.get("2") at index 4.
        calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        items = new ArrayList<>();
        // Labels "01" to "12" sit at indexes 0 to 11, so a wheel index equals Calendar.MONTH and
        // matches the dateMap keys.
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                items.add("0" + i);
            } else {
                items.add("" + i);
            }
        }

        // 月份的第一个月是 0
        month = month + 1;

        // Pads to two digits to match the wheel labels, so 3 becomes "03".
        if (month < 10) {
            startTime = "0" + month;
        } else {
            startTime = "" + month;
        }

        if (day < 10) {
            endTime = "0" + day;
        } else {
            endTime = "" + day;
        }

        com.lzy.okgo.MyAdd.utils.LogUtils.log("当前时间 startTime= " + startTime + "-------endTime =" +
                endTime);

        // The raw zero-based Calendar.MONTH is used here, which is the index of the current
        // month's label.
        startWheel.setItems(items, calendar.get(Calendar.MONTH));
        List<String> days = dateMap.get("" + calendar.get(Calendar.MONTH));
        endWheel.setItems(days, day - 1);

        startWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                // selectedIndex is the zero-based month, the same form as the map keys, and a
                // month with no entry yields null, which is passed to setItems unchanged.
                List<String> list = dateMap.get("" + selectedIndex);
                com.lzy.okgo.MyAdd.utils.LogUtils.log("选择时间 月份 = " + item);
                if (list != null) {
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("选择时间 天数 = " + list.size());
                }
                startTime = item;
                // Changing the month moves the day wheel back to today's day of month. The day
                // labels start at "01", so its index is day - 1.
                endWheel.setItems(list, day - 1);
            }
        });

        endWheel.setOnItemSelectedListener(new
                WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        // Day labels are stored as shown, so endTime holds text such as "15", not
                        // an index.
                        endTime = item;
                    }
                });
    }

    /**
     * Fills labels "01" to "24". Both wheels start at index 1, label "02", the same label confirm
     * falls back to when no selection was reported.
     */
    private void initHourWheels() {
        items = new ArrayList<>();
        for (int i = 1; i < 25; i++) {
            if (i < 10) {
                items.add("0" + i);
            } else {
                items.add("" + i);
            }
        }
        startWheel.setItems(items, 1);
        endWheel.setItems(items, 1);

        // These listeners are registered after setItems, so startTime and endTime stay null until
        // the user moves a wheel.
        startWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                com.lzy.okgo.MyAdd.utils.LogUtils.log("选择时间 1 = " + item);
                startTime = item;
            }
        });

        endWheel.setOnItemSelectedListener(new
                WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int selectedIndex, String item) {
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("选择时间 2 = " + item);
                        endTime = item;
                    }
                });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Confirm does nothing while no listener is set.
     */
    private OnTimeSelectListener listener;

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shared between the wheel listeners, which write these fields, and onClick, which reads them.
     */
    private String startTime;
    private String endTime;
    private String result;

    public interface OnTimeSelectListener {
        public void onTimeSelected(String result, String startTime, String endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_calcel:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm does not dismiss the dialog, and it does nothing when no listener is
                // set.
                if (listener != null) {
                    // 判断是否为空 如果为空需要取默认值
                    if (StringUtil.isEmpty(startTime)) {
                        // items.get(1) is "02" in both modes, because hour and month labels both
                        // start at "01".
                        startTime = items.get(1);
                    }

                    if (StringUtil.isEmpty(endTime)) {
                        endTime = items.get(1);
                    }
                    if (dialogType == 1) {
                        // For example, startTime "08" and endTime "18" give "08:00-18:00", with
                        // "08:00" and "18:00" as the separate arguments.
                        result = startTime + ":00" + "-" + endTime + ":00";
                        listener.onTimeSelected(result,
                                startTime + ":00",
                                endTime + ":00");
                    } else if (dialogType == 2) {
                        // For example, month "03" and day "05" give "03-05", with the two labels
                        // passed unchanged as the separate arguments.
                        result = "" + startTime + "-" + endTime;

                        listener.onTimeSelected(result,
                                startTime + "",
                                endTime + "");
                    }
                }
                break;
        }
    }

    public void applyDefaultLayout() {
        setWindowLayout(0, 0, 0, 0, 10f, Gravity.CENTER);
    }

    /**
     * Width 0 means 80% of the display width, 864 of 1080 pixels. Height, x and y are applied only
     * when positive, so 0 keeps the current values.
     */
    public void setWindowLayout(int width, int height, int x, int y,
                                float windowAlpha, int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(gravity);
        if (width == 0) {
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            window.getWindowManager().getDefaultDisplay().getMetrics(d);
            width = (int) (d.widthPixels * 0.8);// 宽度为屏幕宽度的0.8
        }
        layoutParams.width = width;
        if (height > 0) {
            layoutParams.height = height;
        }
        if (x > 0) {
            layoutParams.x = x;
        }
        if (y > 0) {
            layoutParams.y = y;
        }
        window.setAttributes(layoutParams);
    }
}

/*
 * Offers a bottom sheet with an expandable two-level category list plus an optional all-categories
 * option. When confirm is tapped, it reports the chosen name with a first and second type id to a
 * TextPositionListener. List picks arrive through the adapter's callback and are held in
 * selectedName, firstTypeId and secondTypeId; tapping the all option clears every child selection
 * and sets both ids to -1. The gravity argument decides whether the all option is shown, and
 * popupMode 1 skips dimming the host window.
 */
package com.bribetro.smm.liferange.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.PopWorkesClassifyAdapter1;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;
import com.bribetro.smm.liferange.bean.ExpandListViewTitleBean;
import com.bribetro.smm.liferange.listener.TextPositionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkerClassifyPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Group header beans mapped to their child beans; the adapter renders this map, and the all
     * option walks it to clear selections.
     */
    private Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> dataMap;
    private ExpandableListView expandList;
    private PopWorkesClassifyAdapter1 adapter;
    private Context context;
    private String selectedName;
    private View contentView;
    private TextPositionListener listener;
    /**
     * The pending choice, sent only on confirm: filled by adapter picks, or -1 for both ids after
     * the all option.
     */
    private int firstTypeId, secondTypeId;
    private List<ExpandListViewTitleBean> selectedTitles;
    private TextView allTypeText;
    private int popupMode;//为1时显示不调暗背景

    public WorkerClassifyPopup(Activity context, Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> dataMap, int gravity, int popupMode) {
        super(context);
        this.context = context;
        this.dataMap = dataMap;
        this.popupMode = popupMode;
        initView(context, gravity);
    }

    private void initView(final Activity context, int gravity) {
        contentView = ((LayoutInflater) context.getSystemService(context.
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_worker_classify_pop, null);
        TextView dismiss = (TextView) contentView.findViewById(R.id.tv_dismiss);
        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        expandList = (ExpandableListView) contentView.findViewById(R.id.expandable_list);
        allTypeText = (TextView) contentView.findViewById(R.id.tv);

        @SuppressWarnings("deprecation")
        final int popupWidth = context.getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
        // Looks up the same R.id.tv view as allTypeText.
        TextView allTypeView = (TextView) contentView.findViewById(R.id.tv);
        // Gravity 2 shows the all option sized to a fifth of the screen width, e.g. 1080 px gives
        // 216 px; gravity 1 hides it; other values keep the layout's own visibility and width.
        if (gravity == 2) {
            allTypeView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = allTypeView.getLayoutParams();
            params.width = popupWidth / 5;
            allTypeView.setLayoutParams(params);
        } else if (gravity == 1) {
            allTypeView.setVisibility(View.GONE);
        }

        // 导入布局
        setContentView(contentView);
        // 设置宽度
        setWidth(popupWidth);
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置能否获取焦点
        setFocusable(true);
        // 显示之前刷新状态
        update();

        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        // 设置动画
        if (gravity == 1) {
            setAnimationStyle(R.style.mypopwindow_anim_style);
        } else if (gravity == 2) {
            setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        // 设置popupWindow消失
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(context, 1f);
            }
        });
        // Runs after the window setup and needs dataMap, context and expandList to be set already.
        initAdapter();

        dismiss.setOnClickListener(this);
        confirm.setOnClickListener(this);
        allTypeView.setOnClickListener(this);
        allTypeText.setOnClickListener(this);
    }

    public void toggle(Activity context, View v) {
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // PopupMode 1 leaves the background undimmed; the dismiss listener still sets alpha to
            // 1 either way.
            if (popupMode != 1) {
                setWindowAlpha(context, 0.5f);
            }
        } else {

            dismiss();
            setWindowAlpha(context, 1.0f);
        }
    }

    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Selecting all highlights the option, clears setSelect on every child of every group
            // and refreshes the list, then takes the option's own text as the name with -1 for
            // both ids.
            case R.id.tv: {
                allTypeText.setBackgroundResource(R.drawable.gride_view_message_boarder_select);
                allTypeText.setTextColor(Color.parseColor("#fea651"));
                selectedTitles = new ArrayList<>();
                for (ExpandListViewTitleBean title : dataMap.keySet()) {
                    selectedTitles.add(title);
                }
                for (int i = 0; i < selectedTitles.size(); i++) {
                    List<ExpandListViewContextBean> contextList = dataMap.get(selectedTitles.get(i));
                    for (int j = 0; j < contextList.size(); j++) {
                        ExpandListViewContextBean contextBean = contextList.get(j);
                        contextBean.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                selectedName = allTypeText.getText().toString();
                secondTypeId = -1;
                firstTypeId = -1;
                break;
            }
            case R.id.tv_confirm: {
                // Sends whatever choice is pending; before any pick, this is a null name with ids
                // of 0, the field defaults.
                if (listener != null) {
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("选择分类 strFen = " + selectedName + "------fenFirstTypeId = " + firstTypeId + "-----fenSecondTypeId = " + secondTypeId);
                    listener.onTextPositionPicked(selectedName, firstTypeId, secondTypeId);
                }
                dismiss();
                break;
            }
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    private void initAdapter() {
        adapter = new PopWorkesClassifyAdapter1(context, dataMap);
        expandList.setAdapter(adapter);
        // Collapses each group index from 0 to dataMap.size() - 1 so the list opens folded.
        for (int i = 0; i < dataMap.size(); i++) {
            expandList.collapseGroup(i);
        }
        //去除默认箭头
        expandList.setGroupIndicator(null);

        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Reports the state before the click to the adapter for its indicator; returning
                // false lets the list still expand or collapse the group itself.
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition, isExpanded);
                return false;
            }
        });

        // A child pick stores the name and two ids as the pending choice and switches the all
        // option back to its unselected look, so only one of the two appears chosen.
        adapter.setStringOnClickListener(new TextPositionListener() {
            public void onTextPositionPicked(String interval, int minDay, int maxDay) {
                selectedName = interval;
                firstTypeId = minDay;
                secondTypeId = maxDay;
                allTypeText.setBackgroundResource(R.drawable.gride_view_unselect);
                allTypeText.setTextColor(Color.parseColor("#888888"));
                com.lzy.okgo.MyAdd.utils.LogUtils.log("选择分类 strFen = " + selectedName + "------fenFirstTypeId = " + firstTypeId + "-----fenSecondTypeId = " + secondTypeId);
            }
        });
    }

    /**
     * Confirm delivers the choice only if this was set; otherwise confirm just closes the sheet.
     */
    public void setListener(TextPositionListener listener) {
        this.listener = listener;
    }
}

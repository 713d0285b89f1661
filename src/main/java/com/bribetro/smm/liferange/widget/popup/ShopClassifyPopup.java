/*
 * Presents the shop's goods categories in a bottom-sheet list and reports the tapped one to a
 * TextPositionListener. initView builds the list adapter over the given beans and installs a
 * selection callback that forwards the chosen name and id, then closes the sheet. toggle shows the
 * sheet with the host window dimmed, and the dismiss listener restores full opacity.
 */
package com.bribetro.smm.liferange.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.PopShopClassifyAdapter;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.listener.TextPositionListener;

import java.util.List;

public class ShopClassifyPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private List<ShopFenLeiManagerBean> classifyList;
    private PopShopClassifyAdapter adapter;
    private TextPositionListener listener;
    /**
     * The last bean picked in the list; it is set just before the listener is told.
     */
    private ShopFenLeiManagerBean selectedBean;

    public ShopClassifyPopup(Activity context, List<ShopFenLeiManagerBean> classifyList) {
        super(context);
        this.classifyList = classifyList;
        initView(context);
    }

    private void initView(final Activity context) {
        contentView = ((LayoutInflater) context.getSystemService(context.
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_shop_classify_pop, null);
        TextView dismiss = (TextView) contentView.findViewById(R.id.tv_dismiss);
        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        RecyclerView typeRv = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        @SuppressWarnings("deprecation")
        int popupWidth = context.getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度

        typeRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopShopClassifyAdapter(R.layout.item_pop_shop_classify_adapter, classifyList);
        typeRv.setAdapter(adapter);


        // Picking an entry forwards its type name and type id through onTextPositionPicked with 0
        // as the third value, then dismisses; with no listener set, the tap only closes the sheet.
        adapter.setListener(new PopShopClassifyAdapter.ClassifyListener() {
            @Override
            public void onClassifySelected(ShopFenLeiManagerBean classifyBean) {
                selectedBean = classifyBean;
                if (listener != null) {
                    String text = selectedBean.getGood_typeName();
                    int position = selectedBean.getGood_typeId();
                    listener.onTextPositionPicked(text, position, 0);
                }
                ShopClassifyPopup.this.dismiss();
            }
        });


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
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置popupWindow消失
        setOnDismissListener(new OnDismissListener() {
            // Restores the host window's opacity however the sheet closes, including after a list
            // pick.
            public void onDismiss() {
                setWindowAlpha(context, 1f);
            }
        });

        dismiss.setOnClickListener(this);
        confirm.setOnClickListener(ShopClassifyPopup.this);
    }

    /**
     * Opens at the bottom of v's window and dims the host to 0.5, or closes the sheet if it is
     * already shown.
     */
    public void toggle(Activity context, View v) {
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setWindowAlpha(context, 0.5f);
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
        // Both buttons only close the sheet; a choice is reported solely through the list
        // callback.
        switch (v.getId()) {
            case R.id.tv_dismiss:
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }

    /**
     * Must be set before a pick for the choice to be delivered; a pick made earlier is only kept
     * in selectedBean and is not re-sent.
     */
    public void setListener(TextPositionListener listener) {
        this.listener = listener;
    }
}

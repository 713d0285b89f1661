/*
 * Shows a fixed prompt with cancel and confirm buttons, and each button forwards its click to its
 * own optional listener. Neither button closes the dialog, so a listener has to dismiss it when
 * needed.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bribetro.smm.liferange.R;

public class ShopInfoDialog extends Dialog implements View.OnClickListener {

    private Activity activity;

    public ShopInfoDialog(Activity context) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.item_shop_info_dialog);

        this.activity = context;
        bindButtons();
    }

    /**
     * Both buttons share onClick, which tells them apart by view id.
     */
    private void bindButtons() {
        findViewById(R.id.tv_calcel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_calcel:
                // With no listener set, the click has no effect, not even closing the dialog.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    /**
     * Called with no arguments, so the listener has to read any state it needs elsewhere.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}

/*
 * Asks for a category name in a centered dialog 90% of the screen wide. The constructor sets the
 * layout, finds the title, input and two buttons, makes this dialog their click handler and sizes
 * the window. Cancel closes the dialog. Confirm passes non-empty input to the listener from
 * setOnCategoryConfirmListener and then closes, while empty input leaves the dialog open.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.hyphenate.easeui.utils.StringUtil;

public class ShopCategoryDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private EditText inputView;
    private TextView cancelView;
    private TextView confirmView;

    public ShopCategoryDialog(Context context) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.shop_add_fenlei_dialog);

        initViews();
        applyDefaultLayout();
    }

    /**
     * Overloads Dialog.setTitle(CharSequence), so a String argument goes to the layout's own title
     * view.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void initViews() {
        titleView = (TextView)findViewById(R.id.tv_title);
        inputView = (EditText)findViewById(R.id.et_fei_lei);
        cancelView = (TextView)findViewById(R.id.tv_cancle);
        confirmView = (TextView)findViewById(R.id.tv_confirm);

        // Both buttons share onClick, which tells them apart by view id.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setOnCategoryConfirmListener(OnCategoryConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Width 0 selects 90% of the display width, for example 972 of 1080 pixels. Height, x and y
     * change only when positive.
     */
    public void setWindowLayout(int width, int height, int x, int y, float windowAlpha,
                                int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(gravity);
        if ( width == 0 ) {
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            window
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(d);
            width = (int) ( d.widthPixels * 0.9 );// 宽度为屏幕宽度的0.9
        }
        layoutParams.width = width;
        if ( height > 0 ) {
            layoutParams.height = height;
        }
        if ( x > 0 ) {
            layoutParams.x = x;
        }
        if ( y > 0 ) {
            layoutParams.y = y;
        }
        window.setAttributes(layoutParams);
    }

    public void applyDefaultLayout() {
        setWindowLayout(0, 0, 0, 0, 10f, Gravity.CENTER);
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        // Set before super.show so that the window opens with this animation.
        dialogWindow.setWindowAnimations(R.style.dialog_anim);// 添加动画
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                String input = inputView.getText().toString();
                // Input that StringUtil.isEmpty treats as empty keeps the dialog open and calls
                // nothing.
                if (!StringUtil.isEmpty(input)) {
                    if (confirmListener != null) {
                        confirmListener.onConfirm(input);
                    }
                    // The dialog closes even when no listener is set.
                    dismiss();
                }
                break;
        }
    }

    /**
     * Receives the typed text exactly as entered, without trimming.
     */
    public interface OnCategoryConfirmListener{
        public void onConfirm(String title);
    }

    private OnCategoryConfirmListener confirmListener;
}

/*
 * Shows a fixed-content dialog with a close image, centered and 60% of the screen wide, that opens
 * with the dialog_anim window animation. The constructor sets the layout, wires the close image to
 * dismiss and then applies the default window layout. show sets the animation just before the
 * window appears.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bribetro.smm.liferange.R;

public class MineMoneyDialog extends Dialog {

    private ImageView dismissView;

    public MineMoneyDialog(Context context) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.item_mine_deng_jie_money_dialog);

        initDismissButton();
        applyDefaultLayout();
    }

    private void initDismissButton() {
        dismissView = (ImageView) findViewById(R.id.iv_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Width 0 means 60% of the display width, so 1080 pixels gives 648. Height, x and y are
     * applied only when positive, so 0 keeps the current values.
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
            width = (int) ( d.widthPixels * 0.6 );// 宽度为屏幕宽度的0.6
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
        // Passing zeros takes the 60% width and leaves height and position unchanged.
        setWindowLayout(0, 0, 0, 0, 10f, Gravity.CENTER);
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        // The animation is set on every show and before super.show, so it is in place when the
        // window appears.
        dialogWindow.setWindowAnimations(R.style.dialog_anim);// 添加动画
        super.show();
    }

}

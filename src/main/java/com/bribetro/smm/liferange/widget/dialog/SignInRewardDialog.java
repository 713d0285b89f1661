/*
 * Shows the reward amount granted for signing in, in a full-width centered dialog that opens with
 * the dialog_anim window animation. The constructor stores the amount before initViews writes it
 * into both text views, then applies the default window layout. The close image responds only
 * after bindDismissButton has been called, and the constructor does not call it.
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
import android.widget.TextView;

import com.bribetro.smm.liferange.R;

public class SignInRewardDialog extends Dialog {

    private ImageView dismissView;
    private TextView moneyView;
    private TextView songMoneyView;
    private String amount;

    public SignInRewardDialog(Context context, String amount) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.qiandao_dialog);
        // This must be assigned before initViews, which reads it.
        this.amount = amount;
        initViews();
        applyDefaultLayout();
    }

    private void initViews() {
        dismissView = (ImageView)findViewById(R.id.iv_dismiss);
        moneyView = (TextView)findViewById(R.id.tv_money);
        songMoneyView = (TextView)findViewById(R.id.tv_song_money);
        moneyView.setText(amount);
        // The amount string is inserted as given, so "5" gives 赠送您5个生活币.
        songMoneyView.setText("赠送您" + amount + "个生活币");
    }

    /**
     * Until this is called, tapping the close image does nothing.
     */
    public void bindDismissButton() {
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Width 0 takes the full display width in pixels. Height, x and y are applied only when
     * positive.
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
            width = (int) ( d.widthPixels);// 宽度为屏幕宽度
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

}

/*
 * Shows agreement text, given as an HTML string, in a WebView inside a centered dialog 80% of the
 * screen wide. The constructor inflates the layout, loads the content, prepares a rotation
 * animation and then sizes the window. The read button passes control to the listener set by
 * setOnAgreeListener and closes the dialog. dismiss cancels the rotation before closing, so the
 * animation has to exist by then, and the constructor makes sure it does.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.listener.SimpleActionListener;
import com.bribetro.smm.liferange.utils.WebViewHelper;

public class AgreementDialog extends Dialog {

    private RotateAnimation rotateAnimation;

    public AgreementDialog(Context context, String content) {
        super(context, R.style.dialog_bocop);
        initWebView(content);

        // Width 0 selects the 80% default, and zeros for height, x and y leave those window
        // attributes as they are.
        setWindowLayout(0, 0, 0, 0, 10f, Gravity.CENTER);
    }

    private void initWebView(String content) {
        View contentView = View.inflate(getContext(), R.layout.item_xie_yi, null);
        setContentView(contentView);

        WebView webView = (WebView) contentView.findViewById(R.id.wb);

        TextView read = (TextView) contentView.findViewById(R.id.tv_yudu);
        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the read button does nothing and does not close the
                // dialog.
                if (agreeListener != null) {
                    agreeListener.onDismiss();
                    dismiss();
                }
            }
        });
        com.cjt2325.cameralibrary.util.LogUtil.log("获取的数据 content = " + content);
        WebViewHelper.loadHtml(webView, content);
        // This has to run during construction because dismiss calls rotateAnimation.cancel() and
        // needs the field to be set.
        initRotateAnimation();
    }

    private void initRotateAnimation() {
        //从哪个旋转角度开始旋转，到哪个旋转角度结束旋转
        rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置循环一次所需时间。毫秒为单位
        rotateAnimation.setDuration(1000 * 6);
        //设置重复次数。这里无限循环
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //旋转重复类型
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        rotateAnimation.cancel();
        super.dismiss();
    }

    public void setWindowLayout(int width, int height, int x, int y, float windowAlpha,
                                int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(gravity);
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
        if ( width == 0 ) {
            DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
            window
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(d);
            width = (int) ( d.widthPixels * 0.8 );// 宽度为屏幕宽度的0.8
        }
        layoutParams.width = width;
        // Height, x and y are copied only when positive, so 0 keeps the window's current value.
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

    /**
     * The listener is stored and is called only from the read button's click.
     */
    public void setOnAgreeListener(SimpleActionListener listener) {
        agreeListener = listener;
    }

    private SimpleActionListener agreeListener;
}

/*
 * Loading dialog with a spinning icon and a title whose trailing dots grow from one to three and
 * then start over. show starts the endless rotation and the dot loop. The handler re-posts itself
 * every 300 ms for as long as the dialog is showing. Tapping anywhere on the content dismisses it
 * unless setCancelable(false) was called.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;

public class LoadingDialog extends Dialog {
    private ImageView rotateIcon;
    private TextView titleText;
    private RotateAnimation rotateAnimation;
    /**
     * Mirrors setCancelable so that the tap-to-dismiss on the root view follows the same setting
     * as the back key.
     */
    private boolean cancelable = true;
    /**
     * Holds the title without dots. Each tick rebuilds the text from this, so dots never pile up.
     */
    private CharSequence baseTitle;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_bocop);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.item_clear1, null);
        setContentView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelable)
                    dismiss();
            }
        });
        rotateIcon = (ImageView) findViewById(R.id.iv_route);
        titleText = (TextView) findViewById(R.id.tv);
        baseTitle = titleText.getText();
        createRotateAnimation();
    }

    private void createRotateAnimation() {
        // Rotates from 360 to 0 degrees about the icon's centre, taking 6 seconds per turn and
        // restarting forever until dismiss cancels it.
        rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    @Override
    public void show() {
        rotateIcon.startAnimation(rotateAnimation);
        // Starts the dot loop. The message is queued rather than handled at once, so super.show
        // below can run before the first tick.
        dotHandler.sendEmptyMessage(1);
        super.show();
    }

    @Override
    public void dismiss() {
        rotateAnimation.cancel();
        super.dismiss();
    }

    @Override
    public void setCancelable(boolean v) {
        cancelable = v;
        super.setCancelable(v);
    }

    @Override
    public void setTitle(CharSequence title) {
        baseTitle = title;
        titleText.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    @SuppressLint("HandlerLeak")
    private Handler dotHandler = new Handler() {

        private int dotCount = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                StringBuilder sb = new StringBuilder();
                // Counts cycle 1, 2, 3, 1, and so on: when the count reaches 3 it is reset to 0
                // and then incremented.
                dotCount = dotCount < 3 ? dotCount : 0;
                dotCount += 1;
                for (int i = 0; i < dotCount; i++) {
                    sb.append('.');
                }
                titleText.setText(baseTitle + sb.toString());
                // The loop ends on the first tick after the dialog is hidden. Resetting the count
                // makes the next show start again at one dot.
                if (isShowing()) {
                    dotHandler.sendEmptyMessageDelayed(1, 300);
                } else {
                    dotCount = 0;
                }
            }
        }

    };
}

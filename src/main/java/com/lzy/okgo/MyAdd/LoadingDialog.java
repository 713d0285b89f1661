/*
 * Loading dialog that spins an icon and cycles a one-to-three dot ellipsis while it is shown. show
 * starts an endless rotation and a Handler loop that rewrites the dots every 300 ms until the
 * dialog stops showing, and dismiss cancels the rotation. A local cancelable flag mirrors
 * setCancelable, so tapping the content view dismisses the dialog only when cancelling is allowed.
 */
package com.lzy.okgo.MyAdd;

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

import com.lzy.okgo.R;

/**
 * @类描述: 请求加载框
 */

public class LoadingDialog extends Dialog {

  private ImageView imageView;
  private TextView titleView;
  private TextView pointView;
  /**
   * Kept in step with Dialog's own flag by the setCancelable override, because the content-view
   * click listener reads this field.
   */
  private boolean cancelable = true;
  private RotateAnimation rotateAnimation;

  public LoadingDialog(Context context) {
    super(context, R.style.dialog_bocop);
    initView();
  }

  private void initView() {
    //最外层弹窗点击事件
    View view = View.inflate(getContext(), R.layout.loding_dialog, null);
    setContentView(view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cancelable) {
          dismiss();
        }
      }
    });
    imageView = (ImageView) findViewById(R.id.iv_route);/**旋转图标**/
    titleView = (TextView) findViewById(R.id.tv);/**title**/
    pointView = (TextView) findViewById(R.id.tv_point);/**动画省略号**/
    initAnimation();
  }

  /**
   * ture允许取消弹窗，false不允许
   * @param cancel
   */
  public void enableCancel(boolean cancel) {
    setCancelable(cancel);

  }

  /**
   * 点击弹窗外部是否可取消
   * ture允许，false不允许
   * @param cancel
   */
  public void enableCancelOnTouchOutside(boolean cancel) {
    setCanceledOnTouchOutside(cancel);

  }

  private void initAnimation() {
    // Turning from 360 to 0 degrees rotates counterclockwise around the icon's center, taking 6
    // seconds per turn and restarting endlessly.
    rotateAnimation = new RotateAnimation(360, 0,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(6000);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
  }

  @Override
  public void show() {
    imageView.startAnimation(rotateAnimation);
    // Message 1 starts the dot loop, and handleMessage then re-posts it for as long as the dialog
    // is showing.
    handler.sendEmptyMessage(1);
    super.show();
  }

  @Override
  public void dismiss() {
    // Stops the spinning. The dot loop stops on its own once isShowing turns false.
    rotateAnimation.cancel();
    super.dismiss();
  }

  @Override
  public void setCancelable(boolean flag) {
    cancelable = flag;
    super.setCancelable(flag);
  }

  @Override
  public void setTitle(CharSequence title) {
    // Writes into the layout's own title view rather than the window title.
    titleView.setText(title);
  }

  @Override
  public void setTitle(int titleId) {
    setTitle(getContext().getString(titleId));
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    private int dotCount = 0;

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        StringBuilder builder = new StringBuilder();
        // The count runs 1, 2, 3, 1, and so on, giving ".", "..", "...", ".".
        if (dotCount >= 3) {
          dotCount = 0;
        }
        dotCount++;
        for (int i = 0; i < dotCount; i++) {
          builder.append('.');
        }
        pointView.setText(builder.toString());
        if (isShowing()) {
          handler.sendEmptyMessageDelayed(1, 300);
        } else {
          // Reset so that the next show starts again from one dot.
          dotCount = 0;
        }
      }
    }
  };

}

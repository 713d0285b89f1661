package com.bribetro.smm.liferange.view.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * Instances of this class are used to update and scroll the wheel.
 */
final class WheelHandler extends Handler {
  final WheelView wheelView;

  WheelHandler(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 2000:
        wheelView.smoothScroll(WheelView.ACTION.FLING);
        break;

      case 1000:
        wheelView.invalidate();
        break;

      case 3000:
        wheelView.onItemSelected();
        break;
    }
  }
}

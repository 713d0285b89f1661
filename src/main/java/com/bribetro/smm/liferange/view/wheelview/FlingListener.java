package com.bribetro.smm.liferange.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolls the wheel as the result of a fling gesture
 */
final class FlingListener extends GestureDetector.SimpleOnGestureListener {
  final WheelView wheelView;

  FlingListener(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    wheelView.scrollBy(velocityY);
    return true;
  }
}

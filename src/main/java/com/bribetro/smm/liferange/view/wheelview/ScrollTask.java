package com.bribetro.smm.liferange.view.wheelview;

import java.util.TimerTask;

/**
 * Scrolls the wheel by the given offset in steps of a tenth of the
 * remaining distance, then reports the selected item.
 */
final class ScrollTask extends TimerTask {
  final WheelView wheelView;
  int remainingDistance;
  int initialDistance;
  int step;

  ScrollTask(WheelView wheelView, int distance) {
    this.wheelView = wheelView;
    this.initialDistance = distance;
    this.remainingDistance = Integer.MAX_VALUE;
    this.step = 0;
  }

  public final void run() {
    if (remainingDistance == Integer.MAX_VALUE) {
      remainingDistance = this.initialDistance;
    }
    step = (int) ((float) remainingDistance * .1f);
    if (step == 0) {
      step = remainingDistance < 0 ? -1 : 1;
    }

    if (Math.abs(remainingDistance) <= 0) {
      wheelView.cancelFuture();
      wheelView.handler.sendEmptyMessage(3000);
    } else {
      wheelView.totalScrollY = wheelView.totalScrollY + step;
      wheelView.handler.sendEmptyMessage(1000);
      remainingDistance -= step;
    }
  }
}

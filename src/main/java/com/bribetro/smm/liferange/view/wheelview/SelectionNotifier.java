/*
 * Runnable that passes the wheel's selected position and item to the selection listener, but only
 * when the position is non-negative and differs from the last one reported, so repeated runs stay
 * silent.
 */
package com.bribetro.smm.liferange.view.wheelview;

/**
 * Informs the selection listener when the selected position changes.
 */
final class SelectionNotifier implements Runnable {
  final WheelView wheelView;
  public int lastNotified = -1;

  SelectionNotifier(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  @Override
  public final void run() {
    if (wheelView.getSelectedPosition() >= 0 && wheelView.getSelectedPosition()
        != lastNotified) {
      lastNotified = wheelView.getSelectedPosition();
      wheelView.onItemSelectedListener.onItemSelected(wheelView.getSelectedPosition(),
          wheelView.getSelectedItem());
    }
  }
}

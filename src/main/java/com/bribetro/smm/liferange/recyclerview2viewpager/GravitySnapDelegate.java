/*
 * Provides the edge-based snapping shared by both snap helpers: findSnapView picks the item
 * nearest the chosen edge, and calculateDistanceToFinalSnap says how far to scroll so that item
 * meets the padded edge of the list. An optional scroll listener reports the settled position.
 * findSnapView sets snapPending whenever it picks a view; the listener clears it when a scroll
 * starts settling and, if it is still set when scrolling goes idle, passes the snapped position to
 * the callback. attachToRecyclerView is where the right-to-left flag is fixed and the listener
 * registered.
 */
package com.bribetro.smm.liferange.recyclerview2viewpager;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

class GravitySnapDelegate {

    /**
     * At the end of the list, chooses between still snapping to the edge item (true) and not
     * snapping at all (false).
     */
    private boolean snapToEdge;
    private int gravity;
    private GravitySnapHelper.OnSnapListener listener;
    /**
     * Created lazily for the first layout manager passed in and reused afterwards.
     */
    private OrientationHelper verticalHelper, horizontalHelper;
    /**
     * Set only at attach and only for START or END gravity, so it stays false for TOP and BOTTOM.
     */
    private boolean isRtl;
    private boolean snapPending;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Entering SETTLING clears the flag, so only a findSnapView call made after the settle
            // starts can lead to a report.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                snapPending = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
                if (listener != null) {
                    int pos = getSnappedPosition(recyclerView);
                    // No item may be fully visible at the edge, and then no callback is made.
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onSnap(pos);
                    }
                }
                snapPending = false;
            }
        }
    };

    public GravitySnapDelegate(int gravity, boolean snapToEdge, @Nullable GravitySnapHelper.OnSnapListener onSnapListener) {
        // Only the four exact constants pass; combinations such as START|TOP, and LEFT or RIGHT,
        // which differ from START and END, throw.
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
        }
        this.snapToEdge = snapToEdge;
        this.gravity = gravity;
        this.listener = onSnapListener;
    }

    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            // Clearing any existing fling listener lets the snap helper's own attach install its
            // listener.
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END) {
                isRtl = isLayoutRtl();
            }
            if (listener != null) {
                // The scroll listener is added only when a callback was given, so without one no
                // snap reports happen.
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    private boolean isLayoutRtl() {
        // Direction comes from the default locale, not from the view, and is false below API 17,
        // which lacks layout direction support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        } else {
        	return false;
        }
    }

    @NonNull public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                                       @NonNull View targetView) {
        int[] out = new int[2];
        // An axis that cannot scroll gets 0. START and TOP measure to the start edge and every
        // other gravity to the end; e.g. for START, an item whose decorated start is 120 with
        // padding 16 gives 104, scrolling it flush with the padding.
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Nullable public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            switch (gravity) {
                case Gravity.TOP:
                    snapView = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
                    break;
                case Gravity.BOTTOM:
                    snapView = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
                    break;
                case Gravity.START:
                    snapView = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
                case Gravity.END:
                    snapView = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
            }
        }
        // A non-null pick marks a pending snap for the scroll listener; a null pick clears it.
        snapPending = snapView != null;
        return snapView;
    }

    private int distanceToStart(View targetView, @NonNull OrientationHelper helper, boolean force) {
        // In right-to-left layout start and end swap; force stops the swapped call from swapping
        // back, which would recurse forever.
        return isRtl && !force ? distanceToEnd(targetView, helper, true) :
            helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private int distanceToEnd(View targetView, @NonNull OrientationHelper helper, boolean force) {
        return isRtl && !force ? distanceToStart(targetView, helper, true) :
            helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    @Nullable private View findStartSnapView(RecyclerView.LayoutManager layoutManager,
                                             @NonNull OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            boolean reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
            // The item at the start edge is the first visible position, or the last in a reversed
            // layout; delta is one position, or a full row of spanCount positions in a grid.
            int firstItem = reverseLayout ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
                    : ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int delta = 1;
            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                delta += (spanCount - 1);
            }
            // An empty or not yet laid out list has no visible position, so nothing is snapped.
            if (firstItem == RecyclerView.NO_POSITION) {
                return null;
            }
            View itemView = layoutManager.findViewByPosition(firstItem);
            // Fraction of the item still on screen, e.g. decorated end 300 on a 400-wide item
            // gives 0.75; in right-to-left it is measured from the far side of the total space.
            float visiblePart = isRtl ? ((float) (helper.getTotalSpace() - helper.getDecoratedStart(itemView)) / (float) helper.getDecoratedMeasurement(itemView))
                    : ((float) helper.getDecoratedEnd(itemView) / (float) helper.getDecoratedMeasurement(itemView));
            // True when the last item (the first in a reversed layout) is fully visible, so the
            // list cannot scroll further toward the end.
            boolean endOfList = reverseLayout ? ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0
                    : ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

            // More than half visible snaps to this item; otherwise the next item is used, unless
            // the list is at its end, where snapToEdge chooses between this item and no snap.
            if (visiblePart > 0.5f && !endOfList) {
                return itemView;
            } else if (snapToEdge && endOfList) {
                return itemView;
            } else if (endOfList) {
                return null;
            } else {
                // In a reversed layout the next item toward the end has a lower position, hence
                // the subtraction.
                return reverseLayout ? layoutManager.findViewByPosition(firstItem - delta) : layoutManager.findViewByPosition(firstItem + delta);
            }
        }
        return null;
    }

    @Nullable private View findEndSnapView(RecyclerView.LayoutManager layoutManager,
                                           @NonNull OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            boolean reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
            int firstItem = reverseLayout ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()
                    : ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int delta = 1;
            if (layoutManager instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                delta += (spanCount - 1);
            }
            if (firstItem == RecyclerView.NO_POSITION) {
                return null;
            }
            View itemView = layoutManager.findViewByPosition(firstItem);
            // Mirror of the start case: with total space 1000 and a 400-wide item starting at 700,
            // 0.75 of it is visible.
            float visiblePart = isRtl ? ((float) helper.getDecoratedEnd(itemView) / (float) helper.getDecoratedMeasurement(itemView))
                    : ((float) (helper.getTotalSpace() - helper.getDecoratedStart(itemView)) / (float) helper.getDecoratedMeasurement(itemView));
            // True when the first item (the last in a reversed layout) is fully visible, so the
            // list is already at its start.
            boolean startOfList = !reverseLayout ? ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0
                    : ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

            // Same rules as findStartSnapView, stepping back toward the start when half or less of
            // the edge item shows.
            if (visiblePart > 0.5f && !startOfList) {
                return itemView;
            } else if (snapToEdge && startOfList) {
                return itemView;
            } else if (startOfList) {
                return null;
            } else {
                return reverseLayout ? layoutManager.findViewByPosition(firstItem + delta) : layoutManager.findViewByPosition(firstItem - delta);
            }
        }
        return null;
    }

    private int getSnappedPosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                // First fully visible item for start gravities and last for end gravities;
                // NO_POSITION when none is fully visible.
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}

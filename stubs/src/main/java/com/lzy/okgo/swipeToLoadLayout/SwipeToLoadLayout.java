// Stand-in for the SwipeToLoadLayout widget (not served): a FrameLayout around its first child (the
// swipe_target list). Pulling down at the top refreshes, pulling up at the bottom loads more.
package com.lzy.okgo.swipeToLoadLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loadingMore;
    private final int slop;
    private float downY;
    /** 1 = pulling down, -1 = pulling up, 0 = none. */
    private int pull;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean on) {
        if (on && (!refreshEnabled || refreshing || loadingMore)) return;
        refreshing = on;
        // The listener runs at once inside this call and no header is drawn or moved, unlike the
        // library, which slides its refresh header into view first; setRefreshing(false) here only
        // clears the flag, and setLoadingMore treats the footer the same way.
        if (on && refreshListener != null) refreshListener.onRefresh();
    }

    public void setLoadingMore(boolean on) {
        if (on && (!loadMoreEnabled || loadingMore || refreshing)) return;
        loadingMore = on;
        if (on && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private int direction(float dy) {
        View target = getChildAt(0);
        if (target == null || refreshing || loadingMore) return 0;
        if (dy > slop && refreshEnabled && !target.canScrollVertically(-1)) return 1;
        if (dy < -slop && loadMoreEnabled && !target.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = direction(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) pull = direction(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == 1) setRefreshing(true);
                else if (pull == -1) setLoadingMore(true);
                pull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

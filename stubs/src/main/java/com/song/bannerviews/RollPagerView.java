// Stand-in for the RollPagerView banner library (not served): a ViewPager that turns to the next page
// every play delay, with a hint view in the bottom right corner and a tap listener.
package com.song.bannerviews;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.song.bannerviews.adapter.LoopPagerAdapter;
import com.song.bannerviews.hintview.TextHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final GestureDetector tap;
    private LoopPagerAdapter adapter;
    private TextHintView hint;
    private OnItemClickListener listener;
    private int delay;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                int i = (pager.getCurrentItem() + 1) % adapter.getCount();
                pager.setCurrentItem(i, i != 0);
            }
            schedule();
        }
    };

    /**
     * Custom attributes in attrs, such as a play delay set in the layout, are not read here,
     * unlike RollPagerView, which reads them; only setPlayDelay starts the turning.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHint();
            }
        });
        tap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && adapter != null && adapter.getRealCount() > 0) {
                    listener.onItemClick(pager.getCurrentItem() % adapter.getRealCount());
                }
                return false;
            }
        });
    }

    public void setPlayDelay(int ms) {
        delay = ms;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (delay > 0) postDelayed(next, delay);
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                center();
            }
        });
        center();
    }

    /** Starts a looping banner in the middle, so it can be swiped both ways. */
    private void center() {
        int n = adapter.getRealCount();
        if (n > 1 && pager.getCurrentItem() < n) {
            pager.setCurrentItem(n * LoopPagerAdapter.ROUNDS / 2, false);
        }
        showHint();
    }

    public void setHintView(TextHintView view) {
        if (hint != null) removeView(hint);
        hint = view;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(hint, lp);
        showHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        if (hint != null) hint.setPadding(left, top, right, bottom);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    private void showHint() {
        if (hint == null || adapter == null) return;
        int n = adapter.getRealCount();
        hint.setText(n == 0 ? "" : (pager.getCurrentItem() % n + 1) + "/" + n);
    }

    /**
     * Touches are passed on only for tap detection, so pages keep turning while a finger is down,
     * unlike RollPagerView, which holds the turn while the user touches it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tap.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

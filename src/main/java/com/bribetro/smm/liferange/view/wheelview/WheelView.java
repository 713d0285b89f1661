/*
 * Vertical picker that draws strings around a centred selection band. Scrolling is kept as a pixel
 * offset, totalScrollY, measured from the item at initPosition. Dragging changes the offset
 * directly. A release, a tap or a fling calls scrollToItem, which snaps to a whole item by running
 * a ScrollTask every 10 ms on one shared daemon thread; each view keeps at most one such task, in
 * future. With loop off the offset and the index are clamped to the ends of the list; with loop on
 * the indices wrap with floorMod.
 */
package com.bribetro.smm.liferange.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 字符串滚轮选择器，中间一项为选中项
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DRAG
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    /**
     * onMeasure asks for five item heights, and onDraw draws one extra row above and below, so
     * rows scroll in without popping.
     */
    private static final int VISIBLE_ITEMS = 5;

    Handler handler;
    /**
     * Pixel offset from initPosition; a positive value means later items have moved toward the
     * centre. In loop mode it is never reduced modulo the list, so it can keep growing.
     */
    int totalScrollY;
    OnItemSelectedListener onItemSelectedListener;

    /**
     * One daemon thread shared by every WheelView, so running scroll tasks never keep the process
     * alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Handle of the running snap animation; it is cancelled before any new one starts.
     */
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int initPosition;
    private int itemHeight;
    private float lastY;
    private float downY;
    private int clickSteps;
    private boolean loop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(0xFFAFAFAF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(0xFF313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(density);
        itemHeight = (int) (40 * density);
    }

    public void setItems(List<String> items, int selectedIndex) {
        cancelFuture();
        // A null list becomes empty; any other list is kept, not copied.
        this.items = items == null ? new ArrayList<String>() : items;
        // Clamps the start index into the list: 7 on a 5-item list becomes 4, and any index on an
        // empty list becomes 0.
        initPosition = Math.max(0, Math.min(selectedIndex, this.items.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * 是否循环滚动
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedPosition() {
        if (items.isEmpty()) {
            return -1;
        }
        // Rounds the offset to the nearest item: with 80 px items an offset of 130 gives 2 steps,
        // so initPosition 3 selects 5. The result is then clamped to the list or, in loop mode,
        // wrapped.
        int index = initPosition + Math.round((float) totalScrollY / itemHeight);
        return loop ? Math.floorMod(index, items.size()) : Math.max(0, Math.min(index, items.size() - 1));
    }

    public String getSelectedItem() {
        int position = getSelectedPosition();
        return position < 0 ? null : items.get(position);
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts the task if it is running at that moment.
            future.cancel(true);
            future = null;
        }
    }

    private void scrollToItem(int steps) {
        cancelFuture();
        if (items.isEmpty()) {
            return;
        }
        // In loop mode steps are used as they are. Otherwise the target row is clamped into the
        // list and turned back into steps from initPosition: initPosition 2 and 5 steps on a
        // 4-item list clamp to index 3, which is 1 step.
        int target = loop ? steps : Math.max(0, Math.min(initPosition + steps, items.size() - 1)) - initPosition;
        // Pixels still to travel to land exactly on the target row: 1 step with 80 px items from
        // an offset of 50 leaves 30.
        int offset = target * itemHeight - totalScrollY;
        // Starts at once and runs again 10 ms after each run ends, until it is cancelled.
        future = EXECUTOR.scheduleWithFixedDelay(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    void smoothScroll(ACTION action) {
        // For a click, clickSteps adds the tapped row's distance from the centre to the row
        // nearest the current offset.
        int steps = Math.round((float) totalScrollY / itemHeight);
        if (action == ACTION.CLICK) {
            steps += clickSteps;
        }
        scrollToItem(steps);
    }

    /**
     * 惯性滚动，velocityY 为手指的速度（像素/秒）
     */
    void scrollBy(float velocityY) {
        // Projects 0.2 s of the fling. Subtracting the velocity makes an upward fling, which has a
        // negative velocityY, move the offset forward: velocity -2000 from offset 0 with 80 px
        // items gives round(400 / 80) = 5 steps.
        scrollToItem(Math.round((totalScrollY - velocityY * 0.2f) / itemHeight));
    }

    void onItemSelected() {
        if (onItemSelectedListener != null) {
            // The listener is notified 200 ms later, through the view's UI message queue.
            postDelayed(new SelectionNotifier(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests five item heights, within the parent's limit.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // floorDiv and floorMod keep negative offsets correct: offset -30 with 80 px items gives
        // base index initPosition - 1 and a 50 px shift, which puts initPosition 30 px below the
        // centre.
        int baseIndex = initPosition + Math.floorDiv(totalScrollY, itemHeight);
        int offset = Math.floorMod(totalScrollY, itemHeight);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = baseIndex + i;
            if (loop && !items.isEmpty()) {
                index = Math.floorMod(index, items.size());
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // The row within half an item of the centre uses the larger, darker paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(items.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event as handled, the manual tracking below is skipped for
        // that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getY();
                downY = lastY;
                // Stops parents such as scroll views from taking over the gesture once it has
                // started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getY();
                lastY = event.getY();
                // Without loop the drag is clamped so that neither the first item nor the last can
                // move past the centre row.
                int min = -initPosition * itemHeight;
                int max = (items.size() - 1 - initPosition) * itemHeight;
                totalScrollY = loop ? (int) (totalScrollY + dy) : (int) Math.max(min, Math.min(max, totalScrollY + dy));
                invalidate();
                break;
            default:
                // Every other action, including release and cancel, treats a movement under a
                // quarter item as a tap and scrolls the tapped row to the centre. With 80 px
                // items, a tap 170 px below the centre moves round(2.125) = 2 rows.
                if (Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    clickSteps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    smoothScroll(ACTION.CLICK);
                } else {
                    smoothScroll(ACTION.DRAG);
                }
                break;
        }
        return true;
    }
}

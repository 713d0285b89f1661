/*
 * Lays out its visible children as equal square cells in a square grid with a 2 dp gap: two
 * columns for up to four children, three beyond that. onMeasure makes the view a square and
 * measures every child to the cell size. onLayout places the visible children row by row, puts the
 * leftover children in a centred first row and centres the whole block vertically. GONE children
 * are left out of the count and are not placed.
 */
package com.bribetro.smm.liferange.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 群头像拼图：子 ImageView 按网格排列，不超过4个时2列，否则3列，未排满的第一行居中
 */
public class ChatGroupView extends ViewGroup {

    private final int gap;

    public ChatGroupView(Context context) {
        this(context, null);
    }

    public ChatGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (2 * getResources().getDisplayMetrics().density);
    }

    private int columns(int count) {
        return count <= 4 ? 2 : 3;
    }

    private int visibleCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                n++;
            }
        }
        return n;
    }

    private int cellSize(int size, int cols) {
        // The width left after the gaps on both outer edges and between the columns is split into
        // equal cells: size 200 with gap 4 and 3 columns gives (200 - 16) / 3 = 61. The result
        // never goes below 0.
        return Math.max(0, (size - gap * (cols + 1)) / cols);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // When one side is UNSPECIFIED the other side is used; when both are bounded, the smaller
        // one wins.
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? h
                : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        int cell = cellSize(size, columns(visibleCount()));
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is measured to the cell size, including GONE ones.
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = visibleCount();
        if (count == 0) {
            return;
        }
        int size = Math.min(r - l, b - t);
        int cols = columns(count);
        int rows = (count + cols - 1) / cols;
        int cell = cellSize(size, cols);
        // Children left over after filling whole rows go in the first row: 5 children in 3 columns
        // give 2 rows and a first row of 5 - 3 = 2. A count that divides evenly gives a full first
        // row.
        int firstRow = count - (rows - 1) * cols;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int row;
            int col;
            int inRow;
            if (index < firstRow) {
                row = 0;
                col = index;
                inRow = firstRow;
            } else {
                row = 1 + (index - firstRow) / cols;
                col = (index - firstRow) % cols;
                inRow = cols;
            }
            // Each row is centred on its own width, so a two-cell first row in a three-column grid
            // is indented by half a cell plus half a gap.
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2 + col * (cell + gap);
            int y = top + row * (cell + gap);
            child.layout(left, y, left + cell, y + cell);
            index++;
        }
    }
}

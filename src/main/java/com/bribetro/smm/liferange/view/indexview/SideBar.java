/*
 * Vertical index strip that draws its labels in rows of equal height and maps touches to them.
 * While a finger is down it tracks the row under it, highlights it, reports each change to the
 * listener and shows the label in an optional dialog TextView. On release or cancel it clears the
 * highlight and hides the dialog. It consumes every touch it receives.
 */
package com.bribetro.smm.liferange.view.indexview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录右侧字母索引条
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private List<String> letters = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    private TextView dialog;
    /**
     * Index of the highlighted row, or -1 when there is none.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView dialog) {
        this.dialog = dialog;
    }

    public void setSortLetters(List<String> letters) {
        // The list is stored as given, not copied.
        this.letters = letters;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each label sits at the vertical centre of its row: 26 labels on a 520 px view give 20 px
        // rows, and label 3 centres at y = 70.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? 0xFF3399FF : 0xFF666666);
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps the touch y to a row by proportion: y 250 on a 500 px strip with 10 labels gives
        // index 5. Past the bottom the index runs beyond the list and is ignored below. Truncation
        // toward zero maps a touch slightly above the top to row 0.
        int index = letters.isEmpty() ? -1 : (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (dialog != null) {
                dialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // The listener fires only when the row changes, not on every move.
        if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            if (dialog != null) {
                dialog.setText(letters.get(index));
                dialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}

/*
 * A numeric password field of fixed length that hides its text. Instead it paints a bordered
 * six-cell grid with one dot per entered digit. MAX_COUNT drives the length filter, the cell count
 * and the completion check, so changing it changes all three. Each text change redraws the view
 * and, if a listener is set, reports the current input. Reaching the full length also fires both
 * completion callbacks.
 */
package com.bribetro.smm.liferange.huanxin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6位支付密码输入框：画6个格子，已输入的位置画圆点
 */
public class PayPsdInputView extends AppCompatEditText {

    private static final int MAX_COUNT = 6;

    /**
     * 输入回调，各方法默认不做处理，按需重写
     */
    public static abstract class ComparePasswordListener {
        public void onEqual(String psd) {
        }

        public void onDifference(String oldPsd, String newPsd) {
        }

        public void inputFinished(String psd) {
        }

        public void onRepeatInput(String content, String repeatPayPsd) {
        }

        public void onInput(String content) {
        }

        public void onInputFinished(String inputPsd) {
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Optional. When it is null, typing still redraws but nothing is reported.
     */
    private ComparePasswordListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Numeric password input brings up a digit keypad and masks the value.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setCursorVisible(false);
        // Without a background, only the grid drawn in onDraw is visible.
        setBackgroundDrawable(null);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit, that is 1dp, for example 3 px on a density-3 screen.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFD5D5D5);
        dotPaint.setColor(0xFF333333);
    }

    public void setComparePassword(ComparePasswordListener listener) {
        this.listener = listener;
    }

    public void cleanPsd() {
        // setText goes through onTextChanged, so the listener receives onInput with an empty
        // string.
        setText("");
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // TextView can call onTextChanged before a listener is set, so a null listener just skips
        // the callbacks.
        if (listener == null) {
            return;
        }
        String psd = text.toString();
        listener.onInput(psd);
        // The length filter caps input at MAX_COUNT, so this fires whenever the sixth digit lands.
        // Both completion callbacks receive the same string.
        if (psd.length() == MAX_COUNT) {
            listener.inputFinished(psd);
            listener.onInputFinished(psd);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is no super.onDraw call, so the typed digits themselves are never drawn.
        float cell = (float) getWidth() / MAX_COUNT;
        // Inset by half the stroke so the outer border is not clipped at the view edges.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        // Draws five dividers between the six cells.
        for (int i = 1; i < MAX_COUNT; i++) {
            canvas.drawLine(cell * i, 0, cell * i, getHeight(), borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // For example, a 300x50 px view gives cells 50 px wide, dots of radius 6.25 px, and the
        // third dot centred at x=125.
        float radius = Math.min(cell, getHeight()) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, dotPaint);
        }
    }
}

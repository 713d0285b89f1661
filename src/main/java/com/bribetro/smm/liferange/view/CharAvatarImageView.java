/*
 * Draws a filled circle with the upper-cased first character of a name centred in it. super.onDraw
 * is never called, so an image set on the view is not drawn. setText picks the circle colour from
 * the text's hash, so the same text always gets the same one of the eight colours.
 */
package com.bribetro.smm.liferange.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 文字头像：圆形色块上画名字的第一个字，颜色由文字决定
 */
public class CharAvatarImageView extends AppCompatImageView {

    private static final int[] COLORS = {0xFF1ABC9C, 0xFF3498DB, 0xFF9B59B6, 0xFFE67E22, 0xFFE74C3C,
            0xFF2ECC71, 0xFFF1C40F, 0xFF34495E};

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String firstChar = "#";

    {
        bgPaint.setColor(COLORS[0]);
    }

    public CharAvatarImageView(Context context) {
        super(context);
    }

    public CharAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        if (text == null || text.length() == 0) {
            // Null or empty text shows "#" and also takes its colour from the hash of "#".
            text = "#";
        }
        firstChar = text.substring(0, 1).toUpperCase();
        // Masking the sign bit keeps the hash non-negative before the modulo: a hash of -7 becomes
        // 2147483641, and 2147483641 % 8 = 1.
        bgPaint.setColor(COLORS[(text.hashCode() & 0x7fffffff) % COLORS.length]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, bgPaint);
        textPaint.setColor(Color.WHITE);
        // The text size equals the radius, so the letter scales with the view.
        textPaint.setTextSize(r);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the glyph box vertically on
        // cy.
        canvas.drawText(firstChar, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

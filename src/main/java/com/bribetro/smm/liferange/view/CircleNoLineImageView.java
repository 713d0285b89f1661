/*
 * Clips the normal ImageView drawing to the largest circle centred in the view; subclasses use
 * getRadius to draw over it.
 */
package com.bribetro.smm.liferange.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片，无边框
 */
public class CircleNoLineImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public CircleNoLineImageView(Context context) {
        super(context);
    }

    public CircleNoLineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleNoLineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The single path is rebuilt on every draw, so it follows size changes without allocating
        // a new Path.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, getRadius(), Path.Direction.CW);
        // save and restore limit the clip to the image, so whatever a subclass draws afterwards is
        // not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

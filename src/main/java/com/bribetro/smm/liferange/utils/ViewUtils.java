/*
 * Renders a view into a new bitmap: it measures the view within the given bounds, lays it out and
 * draws it onto an ARGB_8888 canvas.
 */
package com.bribetro.smm.liferange.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把布局绘制成 Bitmap（地图标记图标）
 */
public class ViewUtils {

    public static Bitmap toBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // A zero measured size is raised to 1 because createBitmap rejects a zero width or height.
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

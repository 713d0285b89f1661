/*
 * Reads an image file's aspect ratio from its header only.
 */
package com.bribetro.smm.liferange.utils;

import android.graphics.BitmapFactory;

/**
 * 图片宽高比
 */
public class ImageUtil {

    /**
     * 高 / 宽，读不出时为 0
     */
    public static float getImageRatio(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the bounds without allocating pixels. If decoding fails, the sizes stay
        // non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0;
        }
        // For example, a 1080x1920 portrait image gives about 1.78.
        return (float) options.outHeight / options.outWidth;
    }
}

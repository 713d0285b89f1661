// Stand-in for the CompressHelper library (not served): re-encodes an image as a JPEG (long edge at most
// 1280 px, quality 80) in the cache dir; a file that is no image comes back as it is.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    /**
     * In this stub only the long edge is capped, at 1280 px, unlike CompressHelper, whose default
     * fits the image within 720 by 960 px.
     */
    private static final int MAX_EDGE = 1280;
    private final Context context;

    private CompressHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    public File compressToFile(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return file;
        int edge = Math.max(o.outWidth, o.outHeight);
        o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        while (edge / (o.inSampleSize * 2) >= MAX_EDGE) o.inSampleSize *= 2;
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), o);
        if (bmp == null) return file;
        edge = Math.max(bmp.getWidth(), bmp.getHeight());
        if (edge > MAX_EDGE) {
            float s = MAX_EDGE / (float) edge;
            bmp = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * s), Math.round(bmp.getHeight() * s), true);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(context.getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}

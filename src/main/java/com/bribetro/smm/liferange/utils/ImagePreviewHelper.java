/*
 * Wraps image paths as ImageInfo entries and starts the full-screen viewer at a chosen index.
 * showPreview and previewImages are plain aliases of preview.
 */
package com.bribetro.smm.liferange.utils;

import android.content.Context;
import android.content.Intent;

import com.bribetro.smm.liferange.activity.ShopScanImageActivity;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏预览图片列表，从 position 开始
 */
public class ImagePreviewHelper {

    public static void preview(Context context, List<String> paths, int position) {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        for (String path : paths) {
            ImageInfo info = new ImageInfo();
            // Each path serves as both the thumbnail and the full image, so local files and URLs
            // are passed through exactly as given.
            info.setThumbnailUrl(path);
            info.setBigImageUrl(path);
            infos.add(info);
        }
        Intent intent = new Intent(context, ShopScanImageActivity.class);
        intent.putExtra("IMAGE_LIST", infos);
        // The index is passed as is; keeping it within the list's size is up to the caller.
        intent.putExtra("CURRENT_ITEM", position);
        // Most callers pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without the new-task flag above, starting the viewer from a non-activity context would
        // throw.
        context.startActivity(intent);
    }

    public static void showPreview(Context context, List<String> paths, int position) {
        preview(context, paths, position);
    }

    public static void previewImages(Context context, List<String> paths, int position) {
        preview(context, paths, position);
    }
}

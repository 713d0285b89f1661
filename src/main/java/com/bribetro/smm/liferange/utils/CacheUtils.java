/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * cache directory.
 */
package com.bribetro.smm.liferange.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存：内部缓存目录和外部缓存目录
 */
public class CacheUtils {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of dir depth-first but keeps dir itself, so both cache roots remain as
     * empty directories.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles returns null when the directory cannot be read, and that directory is then
        // skipped.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are emptied first because File.delete fails on non-empty
                    // directories. Failed deletes are ignored.
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }
}

// Replacement for the Qiniu SDK: per-upload options (every caller passes null).
package com.qiniu.android.storage;

public final class UploadOptions {
    private UploadOptions() {
    }
}

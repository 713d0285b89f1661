// Replacement for the Qiniu SDK's upload region (see storage.UploadManager: nothing goes to Qiniu's hosts).
package com.qiniu.android.common;

public final class FixedZone {
    public static final FixedZone zone0 = new FixedZone();

    private FixedZone() {
    }
}

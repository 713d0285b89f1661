// Replacement for the Qiniu SDK's uploader (Qiniu's hosts are not reachable here). put() stores the bytes as the
// file <key> in the directory named by the system property "liferange.store.dir" (default
// <java.io.tmpdir>/liferange-store) and then calls the handler on the main looper with the key, status 200 and
// {"key": key, "hash": SHA-1 hex of the bytes}; a null key becomes that hash. An unreadable file or a missing token
// gives a failed status and a null answer.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;

public class UploadManager {
    public UploadManager(Configuration config) {
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException | RuntimeException e) {
            deliver(handler, key, new ResponseInfo(-3, "file error: " + e), null);
            return;
        }
        put(data, key, token, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        if (token == null || token.isEmpty()) {
            deliver(handler, key, new ResponseInfo(-5, "invalid token"), null);
            return;
        }
        try {
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hash.append(String.format("%02x", b));
            }
            String name = key != null ? key : hash.toString();
            File file = new File(System.getProperty("liferange.store.dir",
                    new File(System.getProperty("java.io.tmpdir"), "liferange-store").getPath()), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            deliver(handler, name, new ResponseInfo(200, null),
                    new JSONObject().put("key", name).put("hash", hash.toString()));
        } catch (Exception e) {
            deliver(handler, key, new ResponseInfo(-1, e.toString()), null);
        }
    }

    private static void deliver(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, response));
    }
}

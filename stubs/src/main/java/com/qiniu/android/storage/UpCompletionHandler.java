// Replacement for the Qiniu SDK: the callback of an upload (key, status, server answer {"key", "hash"}).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}

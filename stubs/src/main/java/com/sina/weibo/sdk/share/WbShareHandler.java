// Stand-in for the Weibo SDK: shares through the Weibo app, which is not installed here. registerApp answers
// false and shareMessage sends nothing (the callers pass no callback to report to).
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}

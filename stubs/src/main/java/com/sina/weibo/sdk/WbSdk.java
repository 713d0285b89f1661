// Stand-in for the Weibo SDK (share and sign-in go through the Weibo app, which is not installed here).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    private WbSdk() {
    }

    /** Sets the SDK up with the app key; with no Weibo app there is nothing to set up. */
    public static void install(Context context, AuthInfo authInfo) {
    }
}

// Stand-in for the Alipay SDK's account authorisation (a sign-in service: it needs the Alipay app or servers).
// authV2 answers resultStatus "6001" (the user cancelled), so no auth code is ever given.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}

// Stand-in for the Alipay SDK's account authorisation (a sign-in service: it needs the Alipay app or servers).
// authV2 answers resultStatus "6001" (the user cancelled), so no auth code is given. Only a test's own call to
// setResultForTest may change what it answers (e.g. "9000" with "auth_code=...").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static volatile String resultStatus = "6001";
    private static volatile String result = "";

    public AuthTask(Activity activity) {
    }

    public static void setResultForTest(String status, String authResult) {
        resultStatus = status;
        result = authResult;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", AuthTask.result);
        result.put("memo", "");
        return result;
    }
}

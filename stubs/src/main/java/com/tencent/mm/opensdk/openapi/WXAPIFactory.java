// Stand-in for the WeChat open SDK (pay, sign-in and share go through the WeChat app, which is not installed
// here). The IWXAPI it makes sends no sign-in or share: registerApp and sendReq answer false, as without WeChat.
// A pay request (PayReq) is answered UNPAID, as when the user backs out of WeChat: sendReq starts the app's
// <package>.wxapi.WXPayEntryActivity with errCode ERR_USER_CANCEL. Only a test's own call to
// setPayErrCodeForTest may change the errCode it answers (e.g. ERR_OK). handleIntent hands on an answer that
// WeChat's intent carries (a test plays WeChat): int extra "errCode", plus "code" for a sign-in answer
// (SendAuth.Resp) or "prepayId" for a pay answer (PayResp), else a share answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static volatile int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static void setPayErrCodeForTest(int errCode) {
        payErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("errCode", payErrCode).putExtra("prepayId", ((PayReq) req).prepayId));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("errCode")) {
                    return false;
                }
                BaseResp resp = new SendMessageToWX.Resp();
                if (intent.hasExtra("code")) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("code");
                    resp = auth;
                } else if (intent.hasExtra("prepayId")) {
                    resp = new PayResp();
                }
                resp.errCode = intent.getIntExtra("errCode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

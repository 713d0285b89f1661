/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. onResp tells a share result from an auth
 * result by the WX_SHARE flag in PrefsHelper. A share gets a toast for its outcome; a successful
 * SendAuth response has its code posted to the server together with the stored USER_ID. The
 * activity finishes itself after each outcome, after the bind request finishes in the auth case,
 * and onDestroy cancels any request still tagged with it.
 */
package com.bribetro.smm.liferange.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bribetro.smm.liferange.bean.BaseBean;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：分享结果；授权登录的 code 交给服务器绑定微信（绑定页 onResume 时重新读取）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    public static Activity current;
    private IWXAPI api;
    private PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        prefs = PrefsHelper.getInstance(getApplicationContext());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // handleIntent returns false for an intent it cannot handle; finishing then keeps an empty
        // activity from staying on screen.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest WeChat callback
        // instead of the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The flag is consumed here, so a later auth response is not taken for a share.
        if (prefs.getBoolean("WX_SHARE", false)) {
            prefs.putBoolean("WX_SHARE", false);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.show(getApplicationContext(), "分享成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show(getApplicationContext(), "取消分享");
            } else {
                ToastUtil.show(getApplicationContext(), "分享失败");
            }
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            bindWeChat(((SendAuth.Resp) resp).code);
        } else {
            ToastUtil.show(getApplicationContext(), "授权失败");
            finish();
        }
    }

    private void bindWeChat(String code) {
        // Tagged with this activity so onDestroy can cancel it; USER_ID falls back to 0 when none
        // is stored.
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/authorizeWeChat").tag(this)
                .params("userId", prefs.getInt("USER_ID", 0))
                .params("code", code)
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // A "200" result shows nothing; any other code shows the server's msg.
                        if (!response.body().getResCode().equals("200")) {
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        current = null;
        OkGo.getInstance().cancelTag(this);
    }
}

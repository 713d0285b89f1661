/*
 * Shows and binds the user's WeChat and Alipay withdrawal accounts. onResume reloads the bound
 * names, and each bound account's button is blanked and disabled. Alipay binding is a chain: fetch
 * a signed auth string from the server, run the Alipay AuthTask on a worker thread, receive its
 * result map in authHandler on the main thread, post the auth code to the server, and reload the
 * names on success. tvBind is disabled at the start of that chain. Each failure branch re-enables
 * it. WeChat binding only sends a SendAuth request; the names are refreshed the next time onResume
 * runs.
 */
package com.bribetro.smm.liferange.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.AliWXBindBean;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.AliAuthResult;
import com.bribetro.smm.liferange.utils.PayResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 绑定提现账号页面
 */
public class AccountBindActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_wei_xin_account)
    TextView tvWeiXinAccount;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    /**
     * Read once in onCreate, defaulting to 0 when no user ID is stored, and reused for every
     * request here.
     */
    private int userId;
    private PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        ButterKnife.bind(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getInt("USER_ID", 0);
        this.initToolbar(this, toobar, "绑定账号", "");
        new ChatLoginManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the names after the user comes back from another
        // screen or app.
        loadWithdrawInfo(userId + "");
    }

    /**
     * One handler serves both buttons and dispatches on the view ID.
     */
    @OnClick({R.id.tv_bind, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind:
                requestAliPaySign();
                break;
            case R.id.tv_change:
                sendWeChatAuth();
                break;
        }
    }

    /**
     * Sends the Alipay auth code from authHandler to the server.
     */
    private void bindAliPay(int userId, String code) {
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/authorizeAliPay")
                .tag(this);
        request
                .params("userId", userId)
                .params("auth_code", code)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            // On success the page is reloaded, which disables tvBind if the server
                            // now reports an Alipay name.
                            loadWithdrawInfo(userId + "");
                        } else {
                            // Any non-"200" result re-enables the button so the user can retry the
                            // whole Alipay chain.
                            tvBind.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        super.onError(response);
                        tvBind.setEnabled(true);
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // The same result map is read twice: PayResult supplies resultStatus and
                    // AliAuthResult supplies the auth code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    AliAuthResult authResult = new AliAuthResult(result, true);
                    String resultStatus = payResult.getResultStatus();

                    // resultStatus 为“9000”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 用授权码绑定支付宝账号
                        String authCode = authResult.getAuthCode();
                        bindAliPay(userId, authCode);
                    } else {
                        Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                        // Re-enabling here closes the Alipay chain's failure path, since tvBind
                        // was disabled in requestAliPaySign.
                        tvBind.setEnabled(true);
                    }
                    break;
                }
            }
        }
    };

    private void requestAliPaySign() {
        // Disabled first so repeated taps cannot start several auth flows. Every failure branch
        // below and in the later steps re-enables it.
        tvBind.setEnabled(false);
        PostRequest<String> request = OkGo.<String>post("http://api.example/Life/getAliPaySign")
                .tag(this);
        request
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                        String resCode = jsonObject.get("resCode").getAsString();
                        if (resCode.equals("200")) {
                            // resObj is a plain string here, the signed auth info passed straight
                            // to AuthTask.authV2.
                            String resObj = jsonObject.get("resObj").getAsString();
                            startAliAuth(resObj);
                        } else {
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                            tvBind.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvBind.setEnabled(true);
                    }
                });
    }

    //支付宝授权结果消息
    private static final int SDK_AUTH_FLAG = 1011;

    private void startAliAuth(final String authInfo) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("支付宝 info = " + authInfo);
        // authV2 blocks until the user finishes in Alipay, so it runs on a new thread rather than
        // the UI thread.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(AccountBindActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                // Hands the result map back to the main thread, where authHandler reads it.
                authHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //发起微信授权
    private void sendWeChatAuth() {
        // The same app ID must be used to create the API object and to register it before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile. state is sent with the request and returned
        // with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * userId arrives as a String because callers append "" to the int field.
     */
    public void loadWithdrawInfo(String userId) {
        PostRequest<BaseResponse<AliWXBindBean>> request = OkGo.<BaseResponse<AliWXBindBean>>post("http://api.example/Life/uApi/showTiXian")
                .tag(this);
        request.params("userId", userId)
                .execute(new DialogCallback<BaseResponse<AliWXBindBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AliWXBindBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            AliWXBindBean obj = response.body().getResObj();
                            String aliName = obj.getAliName();
                            String nikeName = obj.getNikeName();

                            // The server returns the literal "未绑定" for an unbound account. In that
                            // case the button shows "立即绑定" and stays usable. Otherwise the name is
                            // shown and the button is blanked and disabled.
                            if (nikeName.equals("未绑定")) {
                                tvChange.setText("立即绑定");
                            } else {
                                tvChange.setText("");
                                tvChange.setEnabled(false);
                                tvWeiXinAccount.setText(nikeName);
                            }

                            // Alipay follows the same rule as WeChat, using tvBind and
                            // tvAliAccount.
                            if (aliName.equals("未绑定")) {
                                tvBind.setText("立即绑定");
                            } else {
                                tvBind.setText("");
                                tvBind.setEnabled(false);
                                tvAliAccount.setText(aliName);
                            }

                        } else {
                            // On a non-"200" result the labels keep their previous state and only
                            // the server message is shown.
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any tagged sign, bind or info request still in flight, so callbacks do not touch
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
    }
}

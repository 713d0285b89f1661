/*
 * Serves both withdrawal and recharge, choosing the mode by comparing the "type" intent extra with
 * fixed strings. That string is put on the submit button and read back from it on each click. In
 * withdraw mode the "money" extra becomes the balance, and a hint appears while the typed amount
 * exceeds it. Each resume reloads the bound account names and the explanation text. On submit, the
 * amount must be at least 1 and the checked channel picks the request. A withdrawal goes straight
 * to the server. A recharge asks the server for payment data, then launches WeChat through a
 * PayReq, or Alipay on a worker thread whose result returns through payHandler.
 */
package com.bribetro.smm.liferange.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.AliWXBindBean;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.PayResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现/充值页
 */

public class WithdrawActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_shouming)
    TextView tvShouming;
    @BindView(R.id.tv_ali_account)
    TextView tvAliAccount;
    @BindView(R.id.tv_wei_xin_account)
    TextView tvWeiXinAccount;
    @BindView(R.id.et_much_money)
    EditText etMuchMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_hint)
    TextView tvHint;//输入金额大于提现金额的提示
    @BindView(R.id.cb_wei_xin_pay)
    AppCompatCheckBox cbWeiXinPay;
    @BindView(R.id.cb_ali_pay)
    AppCompatCheckBox cbAliPay;
    /**
     * Set only in withdraw mode. It is 0 when the "money" extra is null or empty.
     */
    private float balance;//可提现金额
    /**
     * Captured on each submit click. The Alipay result handler and the withdraw success path read
     * it later, so it holds the last submitted amount.
     */
    private String inputMoney;
    private PrefsHelper prefs;
    /**
     * Read from prefs as "USER_ID", 0 when absent, and sent to the server as a string.
     */
    private int userId;

    /**
     * The Handler is created during construction on the main thread, so handleMessage runs there
     * and can update the UI and start activities for results posted by startAliPay's worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1001: // 支付宝支付
                    // msg.obj is the result map that payV2 returned on the worker thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(WithdrawActivity.this, PayFinishActivity.class);
                        // The finish screen gets "3" here, while a successful withdrawal passes
                        // "2".
                        intent.putExtra("momeyType", "3");
                        intent.putExtra("momey", "" + inputMoney);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        // The object is built only for what its constructor does; no reference is kept.
        new ChatLoginManager(this);
        Intent intent = getIntent();
        // The extra must be present, because type.equals below is called on it directly.
        String type = intent.getStringExtra("type");//充值或者提现标记
        initToolbar(this, toobar, type, "");
        prefs = PrefsHelper.getInstance(getApplicationContext());


        // The submit button shows the mode string, and onViewClicked reads it back to decide
        // between withdraw and recharge.
        tvWithdraw.setText(type);
        userId = prefs.getInt("USER_ID", 0);

        // Any value other than the withdraw string takes the recharge display branch, but
        // onViewClicked acts only on the two exact strings.
        if (type.equals("去提现")) {//去提现
            tvShouming.setVisibility(View.VISIBLE);

            String money = intent.getStringExtra("money");
            if (StringUtil.isEmpty(money)) {
                balance = 0;
            } else {
                // A non-numeric "money" extra would throw NumberFormatException here.
                balance = Float.parseFloat(money);
            }
            tvType.setText("提现金额");

            etMuchMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LogUtils.log("输入签署 s= " + s.length());
                    // A lone "." is skipped because Float.parseFloat(".") throws.
                    if (s.length() == 1 && s.toString().contains(".")) {
                        return;
                    }
                    // Empty text leaves the hint as it was. With balance 50, typing "60" shows the
                    // hint and editing it to "6" hides it again.
                    if (!StringUtil.isEmpty(s) && !s.toString().contains("\"")) {
                        if (Float.parseFloat(s.toString()) > balance) {
                            tvHint.setVisibility(View.VISIBLE);
                        } else {
                            tvHint.setVisibility(View.INVISIBLE);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else {//去充值
            tvShouming.setVisibility(View.GONE);
            tvType.setText("充值金额");
        }


    }


    @Override
    protected void onResume() {
        // Loading on every resume refreshes the account labels after returning from
        // AccountBindActivity.
        super.onResume();
        //获得账号绑定信息
        loadWithdrawInfo("" + userId);
    }

    /**
     * 微信支付/支付宝支付/绑定账户/提现按钮
     *
     * @param view
     */
    @OnClick({R.id.ll_wei_xin, R.id.ll_ali, R.id.tv_bind_account, R.id.tv_withdraw, R.id.cb_wei_xin_pay, R.id.cb_ali_pay})
    public void onViewClicked(View view) {
        // A row and its checkbox share one case, so the two channels behave as a radio pair.
        // Tapping an already checked box leaves it checked.
        switch (view.getId()) {
            case R.id.ll_wei_xin:
            case R.id.cb_wei_xin_pay:
                cbWeiXinPay.setChecked(true);
                cbAliPay.setChecked(false);

                break;
            case R.id.ll_ali:
            case R.id.cb_ali_pay:
                cbWeiXinPay.setChecked(false);
                cbAliPay.setChecked(true);

                break;
            case R.id.tv_bind_account:
                Intent intent = new Intent(getApplicationContext(), AccountBindActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_withdraw:

                // The amount is read at click time, not kept in sync with the text watcher.
                inputMoney = etMuchMoney.getText().toString();
                String aliAccount = tvAliAccount.getText().toString();
                String weiXinAccount = tvWeiXinAccount.getText().toString();
                // The mode comes from the button text set in onCreate.
                String type = tvWithdraw.getText().toString();

                //发起充值或者提现
                if (!StringUtil.isEmpty(inputMoney)) {
                    // "." is rejected by its own test, since parsing it would throw. For "0.5",
                    // parsing gives 0.5, which is below 1, so the request is not sent.
                    if (inputMoney.equals(".") || Float.parseFloat(inputMoney) < 1) {
                        ToastUtil.show(getApplicationContext(), "输入金额不能小于1");
                        return;
                    }
                    // WeChat is tested first. If neither box is checked, the click does nothing.
                    if (cbWeiXinPay.isChecked()) {//选微信
                        if (type.equals("去提现")) {//提现
                            // A withdrawal is allowed only when the account label is not the
                            // unbound placeholder. The label comes from the layout or from
                            // loadWithdrawInfo.
                            if (!weiXinAccount.equals("未绑定")) {
                                requestWithdraw("" + userId, inputMoney, "1");
                            } else {
                                ToastUtil.show(getApplicationContext(), "未绑定微信，不能提现");
                            }

                        } else if (type.equals("去充值")) {//充值
                            requestRecharge(1, inputMoney, "" + userId);

                        }
                    } else if (cbAliPay.isChecked()) {//选支付宝

                        if (type.equals("去提现")) {//提现
                            if (!aliAccount.equals("未绑定")) {
                                requestWithdraw("" + userId, inputMoney, "2");
                            } else {
                                ToastUtil.show(getApplicationContext(), "未绑定支付宝，不能提现");
                            }
                        } else if (type.equals("去充值")) {//充值
                            requestRecharge(2, inputMoney, "" + userId);
                        }

                    }

                } else {

                    if (type.equals("去充值")) {
                        ToastUtil.show(getApplicationContext(), "请输入充值金额");
                    } else {
                        ToastUtil.show(getApplicationContext(), "请输入提现金额");
                    }
                }
                break;
        }
    }


    /**
     * 人民币充值
     *
     * @param payType
     * @param totalMoney
     * @param userId
     */
    private void requestRecharge(final int payType, final String totalMoney, String userId) {
        // Disabled while the request runs, to block duplicate submissions. onFinish re-enables it.
        tvWithdraw.setEnabled(false);
        OkGo.<String>post("https://shop.example/Life/uApi/chongzhi")
                .tag(this)
                .params("userId", userId)
                .params("totalMoney", totalMoney)
                .params("flag", payType + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // resObj is read as a JSON object for WeChat and as a plain string for
                        // Alipay, so its shape depends on payType.
                        JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                        if (jsonObject.get("resCode").getAsString().equals("200")) {
                            if (payType == 1) {
                                JsonObject jsonObject1 = jsonObject.get("resObj").getAsJsonObject();
                                LogUtils.log("调用 微信 payType=" + payType);


                                startWeChatPay(jsonObject1, totalMoney);
                            } else if (payType == 2) {
                                LogUtils.log("调用 支付宝 payType=" + payType);
                                String info = jsonObject.get("resObj").getAsString();
                                startAliPay(info);
                            }
                        } else {
                            tvWithdraw.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so the button comes back
                        // even when the request fails.
                        tvWithdraw.setEnabled(true);
                    }
                });
    }

    /**
     * 提现
     *
     * @param userId
     * @param totalMoney
     * @param flag
     */
    private void requestWithdraw(String userId, String totalMoney, String flag) {
        // Disabled during the request. Both onSuccess branches and onError turn it back on.
        tvWithdraw.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("https://shop.example/Life/uApi/tixian")
                .tag(this)
                .params("userId", userId)
                .params("totalMoney", totalMoney)
                .params("flag", flag)//1微信 2 支付宝
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // The response body is used without a null check.
                        String code = response.body().getResCode();
                        String msg = response.body().getMsg();
                        if (code.equals("200")) {
                            tvWithdraw.setEnabled(true);
                            //成功跳转页面
                            Intent intent = new Intent(WithdrawActivity.this, PayFinishActivity.class);
                            intent.putExtra("momeyType", "2");
                            intent.putExtra("momey", "" + inputMoney);
                            startActivity(intent);
                        } else {
                            tvWithdraw.setEnabled(true);
                        }

                        // The server message is shown whether or not the withdrawal succeeded.
                        ToastUtil.show(getApplicationContext(), msg);
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        super.onError(response);
                        tvWithdraw.setEnabled(true);
                    }
                });
    }

    /**
     * 获取绑定账户和提现说明
     *
     * @param userId
     */
    private void loadWithdrawInfo(String userId) {
        // Needs no submit guard, since it only fills labels. A non-200 code shows the server
        // message instead.
        OkGo.<BaseResponse<AliWXBindBean>>post("http://shop.example/Life/uApi/showTiXian")
                .tag(this)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<AliWXBindBean>>(this, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<AliWXBindBean>> response) {
                        String code = response.body().getResCode();
                        if (code.equals("200")) {
                            AliWXBindBean resObj = response.body().getResObj();
                            String aliName = resObj.getAliName();
                            String nikeName = resObj.getNikeName();
                            // The nickname goes to the WeChat label and aliName to the Alipay
                            // label, and onViewClicked compares both against the unbound
                            // placeholder.
                            tvWeiXinAccount.setText(nikeName);
                            tvAliAccount.setText(aliName);
                            String shouming = resObj.getTxshuoming();
                            String bili = resObj.getBili();
                            // With txshuoming "A" and bili "B", the label reads "A：" and then "B"
                            // on the next line.
                            tvShouming.setText(shouming + "：\n" + bili);
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getApplicationContext(), msg);
                        }


                    }
                });
    }

    //------------------以下微信--支付宝支付使用------------------------------

    /**
     * 调用支付宝
     *
     * @param info 服务端返回的支付信息
     */
    private void startAliPay(final String info) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread instead of the main
        // thread.
        LogUtils.log("支付宝 info = " + info);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WithdrawActivity.this);

                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(info, true);

                // 传递给Handler转发动作
                Message mes = new Message();
                // The code 1001 must match the case in payHandler, or the result is dropped by the
                // default branch.
                mes.what = 1001;
                mes.obj = result;
                // sendMessage moves the result onto the main thread, where payHandler reads it.
                payHandler.sendMessage(mes);

            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * 唤起微信
     *
     * @param o
     */
    private void startWeChatPay(JsonObject o, String inputMoney) {
        // The appid from the server is used both to create and register the API object and again
        // inside the PayReq.
        String weixinID = o.get("appid").getAsString();

        //创建IWXAPI对象
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), weixinID);

        //将应用的appid注册到微信中
        api.registerApp(weixinID);


        //封装PayReq对象
        PayReq req = new PayReq();
        try {
            // The Gson object is converted to org.json here. A missing field throws JSONException,
            // the stack trace is printed and no request is sent.
            JSONObject object = new JSONObject(o.toString());
            //给PayReq对象成员变量赋值
            req.appId = object.getString("appid"); //appid
            req.partnerId = object.getString("partnerid"); //商户号
            req.prepayId = object.getString("prepayid"); //预支付交易会话ID
            req.nonceStr = object.getString("noncestr");//随机字符串
            req.timeStamp = object.getString("timestamp"); //时间戳
            req.packageValue = object.getString("package"); //扩展字段
            req.sign = object.getString("sign");//签名

            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These prefs are written even when building the request failed. The WeChat result is not
        // routed through payHandler, so the amount is kept here instead of in an intent.
        prefs.putString("WX_PAY_TYPE", "2");
        prefs.putString("WX_PAY_MONEY", inputMoney);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches views after
        // destruction.
        OkGo.getInstance().cancelTag(this);

    }
}

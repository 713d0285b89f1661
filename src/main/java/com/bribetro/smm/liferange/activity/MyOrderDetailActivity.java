/*
 * Shows one shop order's details and lets the user act on it: pay, confirm receipt, write a
 * review, or cancel. onCreate reads the order number, shop id and display mode from the intent,
 * sets the header and button labels, then requests the order detail. showOrderDetail fills the
 * views and stores payWay, totalPrice and shopStatus. onViewClicked later reads those fields to
 * choose between balance, Alipay or WeChat payment, and between the two cancel endpoints. Each
 * action disables its button while the request runs, and a success finishes the activity. Every
 * request is tagged with the activity so onDestroy can cancel any still pending.
 */
package com.bribetro.smm.liferange.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.MyOrderDetailAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.OrderDetailBean;
import com.bribetro.smm.liferange.listener.ActionCallback;
import com.bribetro.smm.liferange.utils.PayResult;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.view.MyListView;
import com.bribetro.smm.liferange.widget.dialog.PaymentDialog;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 * 订单 详情
 */
public class MyOrderDetailActivity extends BaseActivity implements ActionCallback {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.toobar1)
    Toolbar toobar1;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    /**
     * The text of this button doubles as the action selector: onViewClicked compares it against
     * the labels set in onCreate.
     */
    @BindView(R.id.tv_cinfirm)
    TextView tvCinfirm;
    /**
     * Hidden in style 1 and for the review action, so the cancel path is reachable only from the
     * other style-2 types.
     */
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_pay_people)
    TextView tvPayPeople;
    @BindView(R.id.tv_pay_tima)
    TextView tvPayTima;
    @BindView(R.id.tv_pay_much)
    TextView tvPayMuch;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.ll)
    LinearLayout ll;     //取消订单布局
    /**
     * Style 1 shows ll_white and style 2 shows ll_blue; any other style leaves both as the layout
     * declares them.
     */
    @BindView(R.id.ll_blue)
    LinearLayout ll_blue;
    @BindView(R.id.ll_white)
    LinearLayout ll_white;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    /**
     * Shown together with the recipient fields only when the order's ship value is 2.
     */
    @BindView(R.id.ll1)
    View ll1;


    private PrefsHelper prefs;

    /**
     * Defaults to 0 when the extra is missing; every request sends it as a decimal string.
     */
    private int shopId;
    private String shopNumberOrder; //门店 订单号
    /**
     * Read only to decide whether the title extra is taken.
     */
    private String orderState;
    /**
     * Null unless orderState is 取消订单; it is passed to PaymentDialog as its second text.
     */
    private String title;
    private int style;
    /**
     * Set only in style 2, where it picks the labels of the two action buttons.
     */
    private String type;
    private List<OrderDetailBean.GoodlistBean> goodList;
    private MyOrderDetailAdapter adapter;
    /**
     * Null until the detail response arrives, so tapping 立即支付 before then matches no branch and
     * does nothing.
     */
    private String payWay;
    private float totalPrice;
    private String nickName;
    /**
     * "1" routes the cancel button to the refund-cancel endpoint and "0" to order deletion; any
     * other value makes the tap do nothing.
     */
    private String shopStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        // Must run before any view field is touched below, since it assigns all the bound views.
        ButterKnife.bind(this);
        new ChatLoginManager(this);

        Intent intent = getIntent();
        style = intent.getIntExtra("style", 0);

        prefs = PrefsHelper.getInstance(getApplicationContext());

        shopId = intent.getIntExtra("shopId", 0);

        shopNumberOrder = intent.getStringExtra("shopNumberOrder");
        orderState = intent.getStringExtra("orderState");

        // The emptiness check keeps equals from being called on a missing extra.
        if (!TextValidator.isEmpty((CharSequence) orderState) && orderState.equals("取消订单")) {
            title = intent.getStringExtra("title");
        }
        if (style == 1) {
            setStatusBar();
            ll_white.setVisibility(View.VISIBLE);
            ll_blue.setVisibility(View.GONE);
            initToolbar(this, toobar1, "订单详情", "");
            ll.setVisibility(View.GONE);

            tvCancle.setVisibility(View.GONE);


        } else if (style == 2) { //2 我的订单
            type = intent.getStringExtra("type");
            ll_white.setVisibility(View.GONE);
            ll_blue.setVisibility(View.VISIBLE);

            com.lzy.okgo.MyAdd.utils.LogUtils.log("订单方式 type = " + type);
            initToolbar(this, toobar, "我的订单", "");
            // Each label set here is the exact string onViewClicked matches, so changing one side
            // without the other silences that action.
            if (type.equals("去支付")) {
                ll.setVisibility(View.VISIBLE);
                tvCancle.setText("取消订单");
                tvCinfirm.setText("立即支付");
            } else if (type.equals("确认收货")) {
                ll.setVisibility(View.VISIBLE);
                tvCancle.setText("取消订单");
                tvCinfirm.setText("确认收货");
            } else if (type.equals("查看详情")) {
                // INVISIBLE rather than GONE keeps the action row's space in the layout while
                // hiding it.
                ll.setVisibility(View.INVISIBLE);
            } else if (type.equals("我要评价")) {
                ll.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvCinfirm.setText("我要评价");
            } else if (type.equals("已评价")) {
                ll.setVisibility(View.INVISIBLE);
            }

        }

        // Must precede the load, because showOrderDetail appends to goodList and would fail on a
        // null list.
        initList();

        loadOrderDetail(shopNumberOrder, "" + shopId);

    }

    private void initList() {

        goodList = new ArrayList<>();

    }

    @OnClick({R.id.tv_cinfirm, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cinfirm:
                String charSequence = tvCinfirm.getText().toString();
                if (charSequence.equals("立即支付")) {
                    // Balance payment needs a payment password; without the preference flag the
                    // user is sent to set one, and nothing is paid.
                    if ("0".equals(payWay)) {   //余额

                        //判断用户是否设置了密码
                        if (prefs.getBoolean("IS_SETT_LIFE_PW", false)) {
                            // The activity is passed as the dialog's ActionCallback, and its
                            // onAction sends the payment request.
                            PaymentDialog dialog = new PaymentDialog(this, this);
                            // Float concatenation gives e.g. 12.5f → "12.5" and 10f → "10.0".
                            dialog.setInfo(totalPrice + "", title);
                            dialog.show();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
                            intent.putExtra("type", "设置支付密码");
                            startActivity(intent);
                        }
                    } else if ("1".equals(payWay)) {   //支付宝
                        // Alipay and WeChat skip the password dialog and request the payment data
                        // directly.
                        toPayOrder(shopNumberOrder, "" + shopId, payWay);
                    } else if ("2".equals(payWay)) {   //微信
                        toPayOrder(shopNumberOrder, "" + shopId, payWay);
                    }
                } else if (charSequence.equals("确认收货")) {
                    confirmReceipt(shopNumberOrder, "" + shopId);
                } else if (charSequence.equals("我要评价")) {
                    // The review screen receives the same order number and shop id, and this
                    // screen closes.
                    Intent intent = new Intent(getApplicationContext(), MyOrderCommendActivity.class);
                    intent.putExtra("shopNumberOrder", shopNumberOrder);
                    intent.putExtra("shopId", shopId);
                    startActivity(intent);
                    this.finish();
                }
                break;
            case R.id.tv_cancle:     //取消订单  主要 在我的订单 这里
                // Paid orders ("1") are cancelled with a refund; unpaid ones ("0") are deleted.
                if ("1".equals(shopStatus)) {
                    cancelRefund(shopNumberOrder, "" + shopId);
                } else if ("0".equals(shopStatus)) {
                    deleteOrder(shopNumberOrder, "" + shopId);
                }
                break;
        }
    }

    //商铺订单 详情
    private void loadOrderDetail(String orderNo, String shopId) {

        PostRequest<BaseResponse<OrderDetailBean>> request = OkGo
                .<BaseResponse<OrderDetailBean>>post("http://server.example/Life/shopApi/orderDetail")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId);
        request.execute(new DialogCallback<BaseResponse<OrderDetailBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {

                String resCode = response.body().getResCode();
                // Only resCode "200" shows the order; any other code shows the server's msg and
                // leaves the views empty.
                if (resCode.equals("200")) {
                    OrderDetailBean resObj = response.body().getResObj();
                    showOrderDetail(resObj);
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(MyOrderDetailActivity.this.getApplicationContext(), msg);
                }
            }
        });


    }

    /**
     * Besides filling the views, stores payWay, totalPrice, nickName and shopStatus for the click
     * handlers, so no action works correctly before this runs.
     */
    private void showOrderDetail(OrderDetailBean resObj) {

        String createTime = resObj.getCreateTime();  //下单时间
        nickName = resObj.getNickName();    //下单人
        String orderNo = resObj.getOrderNo();  //订单号
        totalPrice = resObj.getTotalPrice(); //支付金额
        // Holds the same value as the shopStatus field below; this copy drives only the status
        // text.
        String shopStatus1 = resObj.getShopStatus(); //订单状态
        payWay = resObj.getPayWay();  //支付方式

        shopStatus = resObj.getShopStatus();

        //物流信息
        String shipName = resObj.getShipName();
        String shipphone = resObj.getShipphone();
        String shipremark = resObj.getShipremark();
        String shipaddress = resObj.getShipaddress();
        int ship = resObj.getShip();
        // Ship 1 hides the recipient block and 2 shows it; other values keep the layout default,
        // while the texts below are set in every case.
        if (ship == 1) {     //不发货
            ll1.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        } else if (ship == 2) {   //需要发货
            ll1.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
        }
        tvName.setText(shipName);
        tvPhone.setText(shipphone);
        tvAddress.setText(shipaddress);
        tvBeizhu.setText(shipremark);


        //支付时间 订单号 支付人 支付金额
        tvPayTima.setText(createTime);
        tvOrderNumber.setText(orderNo);
        tvPayPeople.setText(nickName);
        tvPayMuch.setText(totalPrice + "");

        // Maps 0 to unpaid, 1 to paid, 2 to refunded and 3 to completed; any other code leaves the
        // status text unchanged.
        if (shopStatus1.equals("0")) {
            tvOrderState.setText("未付款");
        } else if (shopStatus1.equals("1")) {
            tvOrderState.setText("已付款");
        } else if (shopStatus1.equals("2")) {
            tvOrderState.setText("已退款");
        } else if (shopStatus1.equals("3")) {
            tvOrderState.setText("已完成");
        }


        //订单物品
        List<OrderDetailBean.GoodlistBean> goodlist = resObj.getGoodlist();


        // Appends to the list made in initList, and a fresh adapter is then built over it.
        goodList.addAll(goodlist);

        adapter = new MyOrderDetailAdapter(getApplicationContext(), goodList);

        listView.setAdapter(adapter);


    }

    //订单支付
    private void toPayOrder(String orderNo, final String shopId, final String payWay) {
        tvCinfirm.setEnabled(false);   //避免多次快速订单请求
        // The reply is parsed as raw JSON because resObj differs by pay way: a string order for
        // Alipay, an object of signed fields for WeChat.
        PostRequest<String> request = OkGo
                .<String>post("https://server.example/Life/shopApi/nopaytopay")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId);

        request.execute(new com.lzy.okgo.callback.StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();

                String resCode = jsonObject.get("resCode").getAsString();
                if (resCode.equals("200")) {
                    // Uses the payWay parameter, not the field; onAction passes the field, so the
                    // two carry the same value.
                    if (payWay.equals("1")) {         //支付宝
                        // On the Alipay path the button stays disabled until payHandler reports a
                        // failure.
                        String resObj = jsonObject.get("resObj").getAsString();
                        startAliPay(resObj);
                    } else if (payWay.equals("2")) {  //微信
                        JsonObject resObj = jsonObject.get("resObj").getAsJsonObject();
                        startWechatPay(resObj);
                        tvCinfirm.setEnabled(true);   // WeChat answers to WXPayEntryActivity, not here
                    } else if (payWay.equals("0")) {  //余额
                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        MyOrderDetailActivity.this.finish();
                    }
                } else {
                    tvCinfirm.setEnabled(true);
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(MyOrderDetailActivity.this.getApplicationContext(),
                            jsonObject.get("msg").getAsString());
                }
            }

            // Network or parse failures re-enable the button so the user can retry.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tvCinfirm.setEnabled(true);
            }
        });
    }

    //取消订单
    private void deleteOrder(String orderNo, final String shopId) {
        tvCancle.setEnabled(false);  //避免多次快速取消订单请求
        PostRequest<BaseResponse<BaseBean>> request = OkGo
                .<BaseResponse<BaseBean>>post("http://server.example/Life/shopApi/deteleGoodOrder")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId);
        // Code "200" closes the screen; otherwise the server message is shown and the button
        // re-enabled.
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                String resCode = response.body().getResCode();

                if (resCode.equals("200")) {
                    MyOrderDetailActivity.this.finish();
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(MyOrderDetailActivity.this.getApplicationContext(), msg);
                    tvCancle.setEnabled(true);
                }
            }
        });
    }


    //取消 订单退款
    private void cancelRefund(String orderNo, final String shopId) {
        tvCancle.setEnabled(false);  //避免多次快速取消订单请求

        PostRequest<BaseResponse<BaseBean>> request = OkGo
                .<BaseResponse<BaseBean>>post("http://server.example/Life/shopApi/deteletuikuan")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId);
        // Same flow as deleteOrder, but for orders already paid.
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                String resCode = response.body().getResCode();

                if (resCode.equals("200")) {
                    MyOrderDetailActivity.this.finish();
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(MyOrderDetailActivity.this.getApplicationContext(), msg);
                    tvCancle.setEnabled(true);
                }
            }
        });
    }


    //确认收货
    private void confirmReceipt(String orderNo, final String shopId) {
        tvCinfirm.setEnabled(false); //避免多次快速点击确认收货请求
        PostRequest<BaseResponse<BaseBean>> request = OkGo
                .<BaseResponse<BaseBean>>post("http://server.example/Life/shopApi/makesureorder")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId);
        // Same flow, re-enabling the confirm button on any non-200 code.
        request.execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                String resCode = response.body().getResCode();

                if (resCode.equals("200")) {
                    MyOrderDetailActivity.this.finish();
                } else {
                    tvCinfirm.setEnabled(true);
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(MyOrderDetailActivity.this.getApplicationContext(), msg);
                }
            }
        });
    }


    /**
     * Called back through the PaymentDialog for balance payment; it resends through toPayOrder,
     * whose "0" branch shows success and finishes.
     */
    @Override
    public void onAction() {
        toPayOrder(shopNumberOrder, "" + shopId, payWay);
    }


    /**
     * Registers the app id from the response, then copies the signed fields of the same object
     * into a PayReq; if any key is missing, JSONException is printed and no request is sent.
     */
    private void startWechatPay(JsonObject resObj) {

        String appID = resObj.get("appid").getAsString();
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appID);
        api.registerApp(appID);


        PayReq request = new PayReq();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(resObj.toString());
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");

            api.sendReq(request);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * payV2 blocks until the user finishes in Alipay, so it runs on a new thread, and the result
     * map is posted to payHandler with what 1011.
     */
    private void startAliPay(final String payInfo) {

        com.lzy.okgo.MyAdd.utils.LogUtils.log("支付宝 info = " + payInfo);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1011;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction of the activity on the main thread, so handleMessage runs there
     * and may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1011:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // A resultStatus of "9000" is treated as success; any other status shows a
                    // failure message and re-enables the pay button.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        tvCinfirm.setEnabled(true);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity so no callback touches views after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}

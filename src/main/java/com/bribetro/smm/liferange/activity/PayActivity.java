/*
 * Shows a payment-method chooser and drives six purchase flows: posting a message, buying one
 * good, checking out a cart, recharging, posting an auction notice and buying traffic. The
 * MESSAGE_ISSUE extra, read in onResume, sets payScene to choose the flow. When the user confirms,
 * a WeChat or Alipay choice first posts the order and passes the server's resObj to startWechatPay
 * or startAlipay. A life-coin choice goes through showPayDialog instead, and the password dialog's
 * callback, onAction, submits or settles the order. Shared fields carry the intent data, the
 * chosen method and, for shop and cart orders, the order number returned between the first request
 * and the life-coin settlement call.
 */
package com.bribetro.smm.liferange.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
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
import com.bribetro.smm.liferange.bean.CarBean;
import com.bribetro.smm.liferange.bean.ShopBeiZhuInfoBean;
import com.bribetro.smm.liferange.bean.SignPayGoodBean;
import com.bribetro.smm.liferange.bean.StyLleBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.ActionCallback;
import com.bribetro.smm.liferange.utils.PayResult;
import com.bribetro.smm.liferange.widget.dialog.PaymentDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PaymentDialog is built with this activity as its ActionCallback, so onAction is where every
 * life-coin flow resumes after the password step.
 */
public class PayActivity extends BaseActivity implements ActionCallback {

    /**
     * Key of the string extra that selects the scene; readIntentData compares its value against
     * six fixed labels.
     */
    private static final String MESSAGE_ISSUE = "MESSAGE_ISSUE";
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.pay_check_box_wx)
    AppCompatCheckBox payCheckBoxWx;
    @BindView(R.id.pay_check_box_life)
    AppCompatCheckBox payCheckBoxLife;
    @BindView(R.id.pay_check_box_ali)
    AppCompatCheckBox payCheckBoxAli;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_life)
    LinearLayout llLife;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;
    /**
     * Order number returned as resObj by saveShopOrder or saveCarOrder when paying with life coin;
     * onAction later passes it to updateLifeCoinStatus or updateLifeCoinStatus2.
     */
    private String orderNo;
    private int payScene; //支付场景  1 发布留言支付   2 商品购买下单支付
    private int payWay; //用户选择的支付方式 0 生活币  1 支付宝  2微信
    /**
     * Code sent as payWay by saveUserMessage, saveNews and buyBrowse (1 life coin, 2 WeChat, 3
     * Alipay), and the value the confirm button branches on; saveShopOrder and saveCarOrder send
     * payWay instead. It starts at 1, so confirming without tapping a row follows the life-coin
     * path.
     */
    private int payChoice = 1;
    //留言需要的数据****
    private String message;
    private String firstTypeId;
    private String infoTypeId;
    private String checked;
    /**
     * Amount string for the message, auction and traffic scenes, passed on as payMoney; in the
     * single-good scene it is rebuilt from totalPrice when confirming with life coin.
     */
    private String money;
    private String ifTop;
    //商城需要的数据***
    private String goodsList; //商品信息  list集合
    private float totalPrice; //总计费用
    private String shipType;  //是否配送  1 不配送  2 配送
    private String shopIds;   //店铺设置
    private String remark;   //买家留言  ***
    /**
     * Good and specification data from the "data" extra; its values are copied into the fields
     * below when the user confirms in scene 2.
     */
    private SignPayGoodBean signPayGood;
    /**
     * Delivery data from the "shipInfo" extra, used by both the single-good and cart scenes.
     */
    private ShopBeiZhuInfoBean shopInfo;
    /**
     * These three shipping fields are set to empty strings when shipType is "1" and copied from
     * shopInfo when it is "2", then sent as shipName, shipphone and shipaddress.
     */
    private String shipName;
    private String shipPhone;
    private String shipAddress;
    /**
     * These good fields are filled on confirm, so onAction can reuse them for the life-coin
     * settlement after the dialog closes.
     */
    private int shopId;
    private int goodId;
    private int spec1;
    private int spec2;
    private int goodCount;

    /**
     * Coordinates default to 0 when the extras are absent; only saveUserMessage sends them.
     */
    private double longitude;
    private double latitude;

    /**
     * Read from preferences with a default of 0; the single-good scene overwrites it with the user
     * id carried in signPayGood.
     */
    private int userId;
    private PrefsHelper sharedPrefs;

    /**
     * Amount handed to startAlipay, kept here because the handler needs it later to label the
     * finish screen after the asynchronous Alipay result arrives.
     */
    private String payMoney;

    /**
     * Cart entries from the "data" extra; only the first element's goods list and total price are
     * used.
     */
    private List<CarBean> cartItems;
    private float cartTotal;

    //发布拍卖
    private String content;
    /**
     * Auction content and time come from the intent and are sent to saveNews as newscontent and
     * paimaiTime.
     */
    private String time;

    private StyLleBean flowBean;
    /**
     * Shop id string read from the SHOPE_ID preference and sent as shopId by buyBrowse.
     */
    private String shopIdStr;
    /**
     * Traffic count from flowBean, sent to buyBrowse as a string, for example 100 becomes "100".
     */
    private int flowCount;

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can start activities; startAlipay's worker thread posts the
     * result here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1111 is the what value set in startAlipay for the Alipay result map.
                case 1111: //支付宝回调
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000" is Alipay's success status, and on success the finish screen opens
                    // with type "1" and the stored amount. Any other status, including a user
                    // cancel, only shows a failure toast and leaves this activity open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(PayActivity.this, PayFinishActivity.class);
                        intent.putExtra("momeyType", "1");
                        intent.putExtra("momey", "" +payMoney);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences helper is fetched before the views are bound; it supplies the user id
        // and shop id used by every request.
        setContentView(R.layout.activity_pay);
        sharedPrefs = PrefsHelper.getInstance(getApplicationContext());
        userId = sharedPrefs.getInt("USER_ID", 0);
        shopIdStr = sharedPrefs.getString("SHOPE_ID");
        // Binding must follow setContentView so the annotated views exist; initToolbar and tvPay
        // rely on the bound views.
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this, toobar, "选择支付方式", "");
        tvPay.setText("确定");
        // INVISIBLE hides the select-all box but keeps its space in the layout.
        cbAll.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the next onResume read the new extras rather than the
        // ones that launched the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including on return from SetPayPWActivity, so the same extras are
        // applied again and the recharge scene hides the life-coin row again.
        readIntentData();
    }

    /**
     * A tap on a row and a tap on its checkbox share one case, so either one selects that method.
     * Each selection checks one box and clears the other two, so at most one stays checked.
     */
    @OnClick({R.id.ll_life, R.id.ll_wx, R.id.tv_pay, R.id.ll_ali, R.id.pay_check_box_ali, R.id.pay_check_box_life, R.id.pay_check_box_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_life:
            case R.id.pay_check_box_life:
                payCheckBoxLife.setChecked(true);
                payCheckBoxWx.setChecked(false);
                payCheckBoxAli.setChecked(false);
                // Life coin maps to payChoice 1 and payWay 0.
                payChoice = 1;
                payWay = 0;
                break;
            case R.id.ll_ali:
            case R.id.pay_check_box_ali:
                payCheckBoxLife.setChecked(false);
                payCheckBoxWx.setChecked(false);
                payCheckBoxAli.setChecked(true);
                // Alipay maps to payChoice 3 and payWay 1, so the two codes differ for the same
                // method.
                payChoice = 3;
                payWay = 1;
                break;
            case R.id.ll_wx:
            case R.id.pay_check_box_wx:
                payCheckBoxLife.setChecked(false);
                payCheckBoxWx.setChecked(true);
                payCheckBoxAli.setChecked(false);
                // WeChat uses 2 for both codes.
                payChoice = 2;
                payWay = 2;
                break;

            case R.id.tv_pay:
                LogUtils.log("支付方式 payType = " + payChoice);
                // Read on every confirm, so a password set in SetPayPWActivity takes effect on the
                // next tap without reopening this screen.
                boolean isSetLifePayPw = sharedPrefs.getBoolean("IS_SETT_LIFE_PW", false);
                // In the message scene, life coin opens the password dialog first and only then
                // submits, from onAction. The other methods submit at once, with payChoice sent as
                // the server's payWay.
                if (payScene == 1) {
                    if (payChoice == 1) {
                        showPayDialog();
                    } else {
                        saveUserMessage(userId, message, firstTypeId, infoTypeId, ifTop, money, payChoice);
                    }

                } else if (payScene == 2) { //商城支付
                    // The good's values are copied into fields here, not in readIntentData, so
                    // onAction can settle with the same values after the dialog.
                    userId = signPayGood.getUserId();
                    shopId = signPayGood.getShopId();
                    goodId = signPayGood.getGoodId();
                    spec1 = signPayGood.getSpec1();
                    spec2 = signPayGood.getSpec2();
                    goodCount = signPayGood.getGoodCount();
                    totalPrice = signPayGood.getTotalprice();
                    shipType = shopInfo.getShipType();
                    remark = shopInfo.getRemark();
                    shopIds = shopInfo.getShopIds();
                    // shipType "1" means no delivery. A value other than "1" or "2" leaves
                    // whatever shipping values were set earlier.
                    if (shipType.equals("1")) {
                        shipAddress = "";
                        shipName = "";
                        shipPhone = "";
                    } else if (shipType.equals("2")) {
                        shipAddress = shopInfo.getShipAddress();
                        shipName = shopInfo.getShipName();
                        shipPhone = shopInfo.getShipPhone();
                    }
                    // With life coin, the order is created first with payWay 0; the server returns
                    // an order number and the password dialog follows (see saveShopOrder). If no
                    // password is set, SetPayPWActivity opens instead and no order is created.
                    if (payChoice == 1) {
                        // Converts the float to text, for example 12.5f becomes "12.5".
                        money = "" + totalPrice;
                        if (isSetLifePayPw) {
                            saveShopOrder(userId, shopId, goodId, spec1, spec2, goodCount, totalPrice, payWay);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
                            intent.putExtra("type", "设置支付密码");
                            startActivity(intent);
                        }
                    } else {
                        saveShopOrder(userId, shopId, goodId, spec1, spec2, goodCount, totalPrice, payWay);
                    }
                } else if (payScene == 3) { //购物车商品购买
                    // The goods list string comes from the first CarBean only, just as cartTotal
                    // did in readIntentData.
                    goodsList = cartItems.get(0).getList(); //所有商品*****
                    shipType = shopInfo.getShipType();
                    remark = shopInfo.getRemark();
                    shopIds = shopInfo.getShopIds(); //店铺设置
                    if (shipType.equals("1")) {
                        shipAddress = "";
                        shipName = "";
                        shipPhone = "";
                    } else if (shipType.equals("2")) {
                        shipAddress = shopInfo.getShipAddress();
                        shipName = shopInfo.getShipName();
                        shipPhone = shopInfo.getShipPhone();
                    }

                    // Uses the same password gate as the single-good scene; with life coin,
                    // saveCarOrder returns an order number and the dialog follows.
                    if (payChoice == 1) {
                        if (isSetLifePayPw) {
                            saveCarOrder(userId, goodsList, cartTotal, payWay);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
                            intent.putExtra("type", "设置支付密码");
                            startActivity(intent);
                        }
                    } else {
                        saveCarOrder(userId, goodsList, cartTotal, payWay);
                    }
                } else if (payScene == 4) { //去充值
                    // The life-coin row is hidden for recharge, so only WeChat (2) and Alipay (3)
                    // act; with payChoice still at its default 1, the tap does nothing.
                    if (payChoice == 2) {
                        recharge("", "");
                    } else if (payChoice == 3) {
                        payByAlipay("", "");
                    }
                } else if (payScene == 5) { //发布拍卖
                    // Auction and traffic follow the message-scene pattern: life coin goes through
                    // the dialog and onAction, and other methods submit directly.
                    if (payChoice == 1) {
                        showPayDialog();
                    } else {
                        saveNews(userId + "", content, time, money, payChoice);
                    }
                } else if (payScene == 6) { //购买流量
                    if (payChoice == 1) {
                        showPayDialog();
                    } else {
                        buyBrowse(payChoice, money, shopIdStr, userId + "", flowCount + "");
                    }

                }
                break;
        }
    }

    /**
     * The MESSAGE_ISSUE extra must be present, since equals is called on it. A value matching none
     * of the labels leaves payScene and all data fields unchanged. Each branch sets payScene,
     * fills only the fields its scene uses and, except recharge, shows the amount in tvSumMoney,
     * which showPayDialog later reads.
     */
    private void readIntentData() {
        Intent in = getIntent();
        String stringExtra = in.getStringExtra(MESSAGE_ISSUE);
        LogUtils.log("传值 stringExtra = " + stringExtra);
        if (stringExtra.equals("留言")) {
            payScene = 1; //用于留言发布的支付
            message = in.getStringExtra("mesg");
            firstTypeId = in.getStringExtra("firstTypeId");
            infoTypeId = in.getStringExtra("infoTypeId");
            checked = in.getStringExtra("checked");
            money = in.getStringExtra("money");
            ifTop = in.getStringExtra("ifTop");
            // Missing coordinates default to 0.
            longitude = in.getDoubleExtra("longitude", 0);
            latitude = in.getDoubleExtra("latitude", 0);
            LogUtils.log("发布留言 money = " + money);
            tvSumMoney.setText("" + money);
        } else if (stringExtra.equals("商品购买")) {
            payScene = 2; //商城订单
            // The Serializable extras are cast directly; a missing extra leaves null here, and the
            // next line dereferences it.
            signPayGood = (SignPayGoodBean) in.getSerializableExtra("data"); //商品的规格信息
            shopInfo = (ShopBeiZhuInfoBean) in.getSerializableExtra("shipInfo"); //商品配送信息
            float totalprice = signPayGood.getTotalprice();
            tvSumMoney.setText("" + totalprice);

        } else if (stringExtra.equals("购物车商品购买")) {  //多个商品
            payScene = 3; //购物车商品
            // Unchecked cast of the "data" extra to a CarBean list; reading index 0 needs at least
            // one element.
            cartItems = (List<CarBean>) in.getSerializableExtra("data");
            cartTotal = cartItems.get(0).getTotalPrice();
            money = "" + totalPrice;
            LogUtils.log("购物车 money=" + money);
            shopInfo = (ShopBeiZhuInfoBean) in.getSerializableExtra("shipInfo"); //商品配送信息
            tvSumMoney.setText("" + cartTotal);
        } else if (stringExtra.equals("去充值")) { //去充值
            //隐藏生活币支付
            llLife.setVisibility(View.GONE);
            // Recharge carries no amount, so tvSumMoney keeps its layout text.
            payScene = 4;
        } else if (stringExtra.equals("广告拍卖")) {  //发布拍卖
            payScene = 5;
            money = in.getStringExtra("money");
            content = in.getStringExtra("content");
            time = in.getStringExtra("time");
            tvSumMoney.setText("" + money);
        } else if (stringExtra.equals("购买流量")) {
            payScene = 6;
            // The traffic package supplies both the count and the money, and the money is turned
            // into text for display and submission.
            flowBean = (StyLleBean) in.getSerializableExtra("data");
            flowCount = flowBean.getLiuliangcount();
            money = "" + flowBean.getMoney();
            tvSumMoney.setText("" + money);

        }
    }


    /**
     * 发布留言
     */
    private void saveUserMessage(int userId, String content, String infoTypeId, String subinfoTypeId,
                                 String ifTop, final String payMoney, final int payWay) {
        // Confirm is disabled before posting so repeated taps cannot send duplicates while the
        // request is pending; only the non-200 branch turns it back on. infoTypeId receives
        // firstTypeId and subinfoTypeId receives infoTypeId from the callers.
        tvPay.setEnabled(false);
        OkGo.<String>post("http://lifeapp.example/Life/uApi/saveUserMessages")
                .tag(this)
                .params("userId", userId)
                .params("content", content)
                .params("infoTypeId", infoTypeId)
                .params("subinfoTypeId", subinfoTypeId)
                .params("ifTop", ifTop)
                .params("payMoney", payMoney)
                .params("payWay", payWay)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        // resCode is compared as a string, so a numeric 200 in the JSON still
                        // matches "200" after getAsString.
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            // payWay here is payChoice. With 2, resObj is expected to be the
                            // WeChat parameter object; with 3, it is an Alipay order string.
                            // Anything else, here only 1 after the life-coin dialog, counts as a
                            // completed payment and opens the finish screen.
                            if (payWay == 2) {
                                JsonObject child = jsonObject.get("resObj").getAsJsonObject();
                                //开启微信支付页面
                                startWechatPay(child, payMoney);
                            } else if (payWay == 3) {
                                String child = jsonObject.get("resObj").getAsString();
                                //开启支付宝支付
                                startAlipay(child, payMoney);
                            } else {
                                Intent in = new Intent(PayActivity.this, PayFinishActivity.class);
                                in.putExtra("momeyType", "1");
                                in.putExtra("momey", "" +payMoney);
                                startActivity(in);
                                finish();
                            }
                        } else {
                            //如果是支付宝或微信的话，就跳走了，不用重新再按支付一次，
                            //但是重复点击确定的话，会重复提交，应设置按钮不再点击，等接口返回再恢复，
                            tvPay.setEnabled(true);
                            // On any non-200 code the server's msg is shown as a toast and the
                            // user can confirm again.
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }


                    }
                });
    }


    /**
     * 下单
     *
     * @param spec1      规格1
     * @param spec2      规格2
     * @param payWay     付款方式  0 生活币  1 支付宝  2微信
     */
    private void saveShopOrder(int userId, int shopId, int goodId, int spec1, int spec2, final int goodCount, float totalprice, final int payWay) {
        // Unlike saveUserMessage, this request sends the 0/1/2 payWay code, and the success
        // branches below follow that code.
        tvPay.setEnabled(false);
        OkGo.<String>post("http://lifeapp.example/Life/shopApi/saveOrderOne")
                .tag(this)
                .params("userId", userId)
                .params("shopId", shopId)
                .params("goodId", goodId)
                .params("spec1", spec1)
                .params("spec2", spec2)
                .params("goodCount", goodCount)
                .params("totalprice", totalprice)
                .params("payWay", payWay)
                .params("ship", shipType) //1不配送 2 配送
                .params("shipName", shipName)
                .params("shipphone", shipPhone)
                .params("shipaddress", shipAddress)
                .params("remark", remark) //留言
                .params("shopIds", shopIds) //店铺id集合
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        // On success, 2 starts WeChat with the resObj object and 1 starts Alipay
                        // with the resObj string. 0 stores resObj as the order number and opens
                        // the password dialog, whose callback calls updateLifeCoinStatus. Any
                        // other code just closes the screen.
                        if (status.equals("200")) {
                            if (payWay == 2) {
                                JsonObject child = jsonObject.get("resObj").getAsJsonObject();
                                //开启微信支付页面
                                startWechatPay(child, "" + totalprice);
                            } else if (payWay == 1) {
                                String child = jsonObject.get("resObj").getAsString();
                                //开启支付宝支付
                                startAlipay(child, "" + totalprice);
                            } else if (payWay == 0) {
                                orderNo = jsonObject.get("resObj").getAsString();
                                // The confirm button stays disabled here; the dialog and onAction
                                // take the flow from this point.
                                showPayDialog();
                            } else {
                                finish();
                            }

                        } else {
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }

    /**
     * 生活币支付的话  传自己返回的 订单号  支付成功
     */
    private void updateLifeCoinStatus(String orderNo, int userId, int shopId, int goodId, int spec1, int spec2, int goodCount, float totalprice) {
        // Settles a single-good life-coin order with the number stored from saveShopOrder and the
        // good fields copied on confirm. It leaves tvPay as it is, and on failure it only shows
        // the server's msg.
        OkGo.<String>post("http://lifeapp.example/Life/shopApi/updatelifecoinstatus")
                .tag(this)
                .params("orderNo", orderNo)
                .params("userId", userId)
                .params("shopId", shopId)
                .params("goodId", goodId)
                .params("spec1", spec1)
                .params("spec2", spec2)
                .params("goodCount", goodCount)
                .params("totalprice", totalprice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            // The finish screen shows totalprice as text, for example 12.5 becomes
                            // "12.5".
                            Intent intent = new Intent(PayActivity.this, PayFinishActivity.class);
                            intent.putExtra("momeyType", "1");
                            intent.putExtra("momey", "" + totalprice);
                            startActivity(intent);
                            finish();
                        } else {
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }

    /**
     * 购物车订单接口
     */
    private void saveCarOrder(int userId, String list, float totalPrice, final int payWay) {
        // Confirm is disabled until the response; the success branches use the same 0/1/2 mapping
        // as saveShopOrder.
        tvPay.setEnabled(false);
        OkGo.<String>post("http://lifeapp.example/Life/shopApi/saveCarOrder")
                .tag(this)
                .params("userId", userId)
                .params("list", list)
                .params("totalprice", totalPrice)
                .params("payWay", payWay)
                .params("ship", shipType)
                .params("shipName", shipName)
                .params("shipphone", shipPhone)
                .params("shipaddress", shipAddress)
                .params("remark", remark) //留言
                .params("shopIds", shopIds)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            if (payWay == 2) {
                                JsonObject child = jsonObject.get("resObj").getAsJsonObject();
                                //开启微信支付页面
                                startWechatPay(child, "" + totalPrice);
                            } else if (payWay == 1) {
                                String child = jsonObject.get("resObj").getAsString();
                                //开启支付宝支付
                                startAlipay(child, "" + totalPrice);
                            } else if (payWay == 0) {
                                // The returned order number is kept for updateLifeCoinStatus2,
                                // which onAction calls after the password dialog.
                                orderNo = jsonObject.get("resObj").getAsString();
                                showPayDialog();
                            } else {
                                finish();
                            }

                        } else {
                            // On a non-200 code the toast is followed by opening MyOrderActivity
                            // and closing this screen, whereas the single-good path stays here.
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                            Intent intent = new Intent(getApplicationContext(), MyOrderActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    }
                });
    }

    /**
     * 购物车生活币支付
     */
    private void updateLifeCoinStatus2(String orderNo, int userId, String list, float totalPrice) {
        // Settles a cart life-coin order with the stored order number, the first entry's goods
        // list and cartTotal; on success it opens the finish screen with that total.
        OkGo.<String>post("http://lifeapp.example/Life/shopApi/updatelifecoinstatus2")
                .tag(this)
                .params("orderNo", orderNo)
                .params("userId", userId)
                .params("list", list)
                .params("totalPrice", totalPrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            Intent intent = new Intent(PayActivity.this, PayFinishActivity.class);
                            intent.putExtra("momeyType", "1");
                            intent.putExtra("momey", "" + totalPrice);
                            startActivity(intent);
                            finish();
                        } else {
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }


    /**
     * 去充值
     */
    private void recharge(String number, String amount) {
        // Requests WeChat prepay data from the recharge endpoint and passes resObj to
        // startWechatPay, which closes this screen; a non-200 code turns confirm back on and shows
        // msg.
        tvPay.setEnabled(false);
        OkGo.<String>post("https://lifeapp.example/Life/uApi/chongzhi")
                .tag(this)
                .params("number", "12324567")
                .params("money", "0.01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            JsonObject child = jsonObject.get("resObj").getAsJsonObject();
                            //开启微信支付页面
                            startWechatPay(child, "0.01");

                        } else {
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }

    /**
     * 去充值 支付宝支付
     */
    private void payByAlipay(String orderNumber, final String payMoney) {
        // Requests an Alipay order string for recharge and passes it with payMoney to startAlipay;
        // the handler later shows payMoney on the finish screen.
        tvPay.setEnabled(false);
        OkGo.<String>post("http://lifeapp.example/Life/aliPay")
                .tag(this)
                .params("number", "12324567")
                .params("money", "0.1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            String info = jsonObject.get("resObj").getAsString();
                            //开启支付宝支付
                            startAlipay(info, payMoney);
                        } else {
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }

    /**
     * 发布公告接口
     */
    private void saveNews(String userId, String content, String time, final String payMoney, final int payWay) {
        LogUtils.log("选择的日期 tvDateTime = " + time);
        tvPay.setEnabled(false);
        // Confirm is disabled before posting; the success branches use the payChoice codes (2
        // WeChat, 3 Alipay, otherwise finish) like saveUserMessage.
        OkGo.<String>post("http://lifeapp.example/Life/uApi/saveNews")
                .tag(this)
                .params("userId", userId)
                .params("newscontent", content)
                .params("paimaiTime", time)
                .params("newsMoney", payMoney)
                .params("payWay", payWay)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            if (payWay == 2) {
                                JsonObject child = jsonObject.get("resObj").getAsJsonObject();
                                //开启微信支付页面
                                startWechatPay(child, payMoney);
                            } else if (payWay == 3) {
                                String child = jsonObject.get("resObj").getAsString();
                                //开启支付宝支付
                                startAlipay(child, payMoney);
                            } else {
                                Intent intent = new Intent(PayActivity.this, PayFinishActivity.class);
                                intent.putExtra("momeyType", "1");
                                intent.putExtra("momey", "" +payMoney);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }

    /**
     * 购买流量
     */

    private void buyBrowse(final int payWay, final String payMoney, String shopId, String userId,
                           String totalCount) {
        tvPay.setEnabled(false);
        // Posts a traffic purchase with payChoice as payWay, and its success branches use the same
        // 2/3/otherwise mapping as saveUserMessage.
        OkGo.<String>post("http://lifeapp.example/Life/uApi/buyBrowse")
                .tag(this)
                .params("payWay", payWay)
                .params("payMoney", payMoney)
                .params("shopId", shopId)
                .params("userId", userId)
                .params("totalcount", totalCount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(body).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        if (status.equals("200")) {
                            if (payWay == 2) {
                                JsonObject child = jsonObject.get("resObj").getAsJsonObject();
                                //开启微信支付页面
                                startWechatPay(child, payMoney);
                            } else if (payWay == 3) {
                                String child = jsonObject.get("resObj").getAsString();
                                //开启支付宝支付
                                startAlipay(child, payMoney);
                            } else {
                                Intent intent = new Intent(PayActivity.this, PayFinishActivity.class);
                                intent.putExtra("momeyType", "1");
                                intent.putExtra("momey", "" +payMoney);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                        // This check runs after either status branch, so a payWay of 0 always
                        // turns confirm back on and shows msg, whatever the status.
                        if (payWay == 0) {
                            tvPay.setEnabled(true);
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }


    private void startAlipay(final String info, String payMoney) {
        LogUtils.log("支付宝 info = " + info);
        // The amount is stored before the thread starts, so it is set by the time the handler
        // receives the result.
        this.payMoney = payMoney;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and never on
                // the main thread. The true flag asks the SDK to show its loading view, and the
                // result map is posted to the handler as message 1111.
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = 1111;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(JsonObject child, String payMoney) {
        // The app id from the server response is registered with the WeChat API before the request
        // is sent.
        String appid = child.get("appid").getAsString();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), appid);
        iwxapi.registerApp(appid);
        PayReq payReq = new PayReq();
        try {
            // The Gson object is converted to org.json so getString throws JSONException on a
            // missing key. In that case the stack trace is printed and sendReq is skipped, but the
            // lines below still store the values and finish.
            JSONObject jsonObject = new JSONObject(child.toString());
            payReq.appId = jsonObject.getString("appid");
            payReq.partnerId = jsonObject.getString("partnerid");
            payReq.prepayId = jsonObject.getString("prepayid");
            payReq.nonceStr = jsonObject.getString("noncestr");
            payReq.timeStamp = jsonObject.getString("timestamp");
            payReq.packageValue = jsonObject.getString("package");
            payReq.sign = jsonObject.getString("sign");
            iwxapi.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores a pay type of "1" and the amount in preferences, then closes this screen, so this
        // activity never receives WeChat's result.
        sharedPrefs.putString("WX_PAY_TYPE", "1");
        sharedPrefs.putString("WX_PAY_MONEY", payMoney);
        finish();

    }


    /**
     * 显示支付弹出框(生活币支付，输入支付密码)
     */
    private void showPayDialog() {
        // Without a life-coin password set, SetPayPWActivity opens instead of the dialog and the
        // pending flow does not continue.
        boolean isSetLifePayPw = sharedPrefs.getBoolean("IS_SETT_LIFE_PW", false);
        if (isSetLifePayPw) {
            if (payScene == 5) {
                // The dialog shows the text in tvSumMoney, not the money field, so it matches what
                // readIntentData displayed; each scene passes its own label, and the single-good
                // and cart scenes share the else label.
                String money = tvSumMoney.getText().toString();
                PaymentDialog paymentDialog = new PaymentDialog(PayActivity.this, this);
                paymentDialog.setInfo(money, "广告拍卖");
                paymentDialog.show();
            } else if (payScene == 1) {
                String money = tvSumMoney.getText().toString();
                PaymentDialog paymentDialog = new PaymentDialog(PayActivity.this, this);
                paymentDialog.setInfo(money, "发布信息");
                paymentDialog.show();
            } else if (payScene == 6) {
                String money = tvSumMoney.getText().toString();
                PaymentDialog paymentDialog = new PaymentDialog(PayActivity.this, this);
                paymentDialog.setInfo(money, "购买流量");
                paymentDialog.show();
            } else {
                String money = tvSumMoney.getText().toString();
                PaymentDialog paymentDialog = new PaymentDialog(PayActivity.this, this);
                paymentDialog.setInfo(money, "商家支付");
                paymentDialog.show();
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
            intent.putExtra("type", "设置支付密码");
            startActivity(intent);
        }
    }


    //输入支付密码，支付成功后回调
    @Override
    public void onAction() {

        // Continues the scene that opened the dialog. Scenes 1, 5 and 6 submit with payChoice 1,
        // so their success branch opens the finish screen directly. Scenes 2 and 3 settle the
        // order created earlier, and the recharge scene has no branch.
        if (payScene == 1) { //发布留言生活币支付
            //发布留言
            saveUserMessage(userId, message, firstTypeId, infoTypeId, ifTop, money, payChoice);
        } else if (payScene == 2) {
            // Uses the orderNo stored by saveShopOrder and the good fields copied when the user
            // confirmed.
            updateLifeCoinStatus(orderNo, userId, shopId, goodId, spec1, spec2, goodCount, totalPrice);
        } else if (payScene == 3) { //购物车生活币支付
            updateLifeCoinStatus2(orderNo, userId, goodsList, cartTotal);
        } else if (payScene == 5) {
            //广告拍卖
            saveNews(userId + "", content, time, money, payChoice);
        } else if (payScene == 6) {
            buyBrowse(payChoice, money, shopIdStr, userId + "", flowCount + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no response callback touches views
        // or starts activities after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Shows a paged list of orders, either the user's own (orderType 2) or a shop's (orderType 1), and
 * lets the user act on each one. Pull-to-refresh and load-more call requestOrderList or
 * requestShopOrderList. Their callbacks merge each page into orders, flatten it through
 * OrderGrouper into parsedItems and rebuild the adapter in setupAdapter. Adapter click listeners
 * open detail, review or password screens, or post cancel, confirm-receipt and payment requests;
 * cancel and confirm reload page 1 on success. WeChat payments go to the WeChat SDK, and Alipay
 * runs on a worker thread whose result returns through payResultHandler.
 */
package com.bribetro.smm.liferange.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.MyOrderCommendActivity;
import com.bribetro.smm.liferange.activity.MyOrderDetailActivity;
import com.bribetro.smm.liferange.activity.SetPayPWActivity;
import com.bribetro.smm.liferange.adapter.myorderadapter.MyOrderListAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.MyOrderListBean;
import com.bribetro.smm.liferange.bean.carbean.DemoItemBean;
import com.bribetro.smm.liferange.group.OrderGrouper;
import com.bribetro.smm.liferange.listener.ActionCallback;
import com.bribetro.smm.liferange.utils.PayResult;
import com.bribetro.smm.liferange.widget.dialog.PaymentDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MyOrderListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Current page number; onRefresh resets it to 1, onLoadMore increments it, and each request
     * method overwrites it with its page argument.
     */
    private int page = 1;  //默认显示第一页
    /**
     * Read from preferences in initView, defaulting to 0 when no USER_ID is stored.
     */
    private int userId;        //用户id
    private String shopId;      //商家id
    /**
     * Raw list from the most recent successful response only. onLoadMore checks its size to decide
     * whether another page exists, and it stays null until the first successful load.
     */
    private List<MyOrderListBean> responseList;   //请求回来的集合
    /**
     * Display items built from orders by OrderGrouper; recomputed on every load and handed to a
     * new adapter.
     */
    private List<DemoItemBean> parsedItems;       //解析后的集合
    private int orderType;    //订单类型 1:商家订单 2:用户订单
    /**
     * Never set by the fragment itself: it holds the flag passed to the last request call.
     * onRefresh and onLoadMore reuse it, so it is 0 until some request method has been called.
     */
    private int orderFlag; //订单状态
    /**
     * Passed through to the adapter and to MyOrderDetailActivity as the "style" extra.
     */
    private int style;    //订单Fragment类型

    /**
     * All orders loaded so far across pages; page 1 replaces its contents and later pages append
     * to it.
     */
    private List<MyOrderListBean> orders;
    Unbinder unbinder;

    private PrefsHelper prefs;

    //===========================控件========================//
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget; //列表控件
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty)
    View empty;   //没有订单时显示的控件

    /**
     * orders is created here so it exists before any request callback clears it or appends to it.
     */
    @SuppressLint("ValidFragment")
    public MyOrderListFragment(int orderType, int style) {
        this.orderType = orderType;
        this.style = style;
        orders = new ArrayList<>();
    }

    /**
     * Inflates the list layout, binds the annotated views, and registers this fragment for refresh
     * and load-more. The user and shop ids are read from preferences once per view creation, so
     * later changes to them are not picked up until the view is rebuilt.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        prefs = PrefsHelper.getInstance(getContext());
        userId = prefs.getInt("USER_ID", 0);
        shopId = prefs.getString("SHOPE_ID");

        return view;
    }

    @Override
    protected void initData() {
    }

    /**
     * Requests built with .tag(this) are cancelled before unbinding, so their callbacks do not
     * reach views that are about to be nulled by unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1; the request callback clears orders when page is 1.
        page = 1;
        // Any orderType other than 1 or 2 makes no request.
        if (orderType == 2) {
            requestOrderList(userId, page, orderFlag, getActivity());
        } else if (orderType == 1) {
            requestShopOrderList(shopId, page, orderFlag);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        //上一次返回不足10条，说明没有更多数据
        if (responseList == null || 9.1 > responseList.size()) {
            ToastUtil.show(getContext(), "没有更多数据了");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            if (orderType == 2) {
                requestOrderList(userId, page, orderFlag, getActivity());
            } else if (orderType == 1) {
                requestShopOrderList(shopId, page, orderFlag);
            }
        }
        // The load-more indicator is stopped at once on both paths, before the new page has
        // arrived.
        swipeToLoadLayout.setLoadingMore(false);

    }

    /**
     * 订单列表显示
     *
     * @param responseList 要显示的订单
     */
    private void setOrderList(List<MyOrderListBean> responseList) {
        // Receives the accumulated orders list, not a single page, so the adapter always shows
        // every page loaded so far.
        com.lzy.okgo.MyAdd.utils.LogUtils.log("数据大小 resObj=" + responseList.size());
        parsedItems = OrderGrouper.flattenOrderItems(responseList);
        com.lzy.okgo.MyAdd.utils.LogUtils.log("数据大小 parseDatas=" + parsedItems.size());
        setupAdapter();
    }

    /**
     * Receives Alipay results posted by payWithAlipay's worker thread. The no-argument Handler
     * binds to the Looper of the thread that constructed the fragment, so the toasts run there.
     */
    @SuppressLint("HandlerLeak")
    Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1011 is the what value payWithAlipay posts; other messages are ignored.
                case 1011: {
                    // Skips the toast if the fragment is no longer attached when the payment flow
                    // returns.
                    if (getContext() == null) {
                        break;
                    }
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each call installs a new layout manager and a new adapter and attaches fresh listeners. Only
     * user orders (type 2) and shop orders (type 1) get listeners; for any other type the list has
     * no click handling.
     */
    private void setupAdapter() {
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyOrderListAdapter adapter = new MyOrderListAdapter(getContext(), parsedItems, style, orderType);
        swipeTarget.setAdapter(adapter);
        //用户订单的控件状态写在这个判断里
        if (orderType == 2) {
            adapter.setItemListener(new MyOrderListAdapter.OrderItemClickListener() {
                @Override
                public void onItemClick(int position, String type, int shopId, String shopNumberOrder, String nickName, View v) {
                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("style", style);
                    intent.putExtra("title", nickName);
                    intent.putExtra("orderState", "取消订单");//设置按钮文字
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopNumberOrder", shopNumberOrder);
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("详情点击 position == " + position);
                    startActivity(intent);
                }
            });

            adapter.setStatusListener(new MyOrderListAdapter.OrderStatusClickListener() {
                @Override
                public void onStatusClick(int position, String type, int shopId, String shopNumberOrder, String orderStatus, View view) {
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("订单状态 orderStatus = " + orderStatus);
                    if (orderStatus.equals("1")) {
                        deleteRefundOrder(shopNumberOrder, shopId + "", view);
                    } else if (orderStatus.equals("0")) {
                        deleteOrder(shopNumberOrder, shopId + "", view);
                    }
                }
            });

            adapter.setPayListener(new MyOrderListAdapter.OrderPayClickListener() {
                @Override
                public void onPayClick(int position, String orderstatus, int shopId, String shopNumberOrder, String payway, String nickName, String realPrice, View view) {
                    if (orderstatus.equals("去支付")) {
                        if (payway.equals("0")) {  //余额支付
                            // Balance payment needs a pay password. When the IS_SETT_LIFE_PW
                            // preference is false, the user is sent to SetPayPWActivity and no
                            // payment is made.
                            if (prefs.getBoolean("IS_SETT_LIFE_PW", false)) {
                                PaymentDialog mPayMentDialog = new PaymentDialog(getActivity(), new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        com.lzy.okgo.MyAdd.utils.LogUtils.log("上火吧支付 -=aokdlaks");
                                        requestPayment(shopNumberOrder, shopId + "", payway, view);
                                    }
                                });
                                mPayMentDialog.setInfo(realPrice, nickName);
                                mPayMentDialog.show();
                            } else {
                                Intent intent = new Intent(getContext(), SetPayPWActivity.class);
                                intent.putExtra("type", "设置支付密码");
                                startActivity(intent);
                            }
                        } else if (payway.equals("1")) {  //支付宝支付
                            requestPayment(shopNumberOrder, shopId + "", payway, view);
                        } else if (payway.equals("2")) {  //微信支付
                            requestPayment(shopNumberOrder, shopId + "", payway, view);
                        }
                    } else if (orderstatus.equals("确认收货")) {  //确认收货
                        confirmReceipt(shopNumberOrder, shopId + "");
                    } else if (orderstatus.equals("我要评价")) { //我要评价
                        Intent intent = new Intent(getContext(), MyOrderCommendActivity.class);
                        intent.putExtra("shopNumberOrder", shopNumberOrder);
                        intent.putExtra("shopId", shopId);
                        startActivity(intent);
                    } else if (orderstatus.equals("已评价")) { //已经评论
                        com.lzy.okgo.MyAdd.utils.ToastUtil.show(getContext(), "您已评价,不能重复评价");
                    } else if (orderstatus.equals("查看详情")) {
                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                        intent.putExtra("type", "查看详情");
                        intent.putExtra("style", style);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("orderState", "查看详情");//设置按钮文字
                        intent.putExtra("shopNumberOrder", shopNumberOrder);
                        startActivity(intent);
                    }
                }
            });
        } else if (orderType == 1) {
            // Shop orders have no status or item listeners; every pay-button click just opens the
            // order detail screen.
            adapter.setPayListener(new MyOrderListAdapter.OrderPayClickListener() {
                @Override
                public void onPayClick(int position, String orderstatus, int shopId, String shopNumberOrder, String payway, String nickName, String realPrice, View view) {
                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                    intent.putExtra("type", orderType);
                    intent.putExtra("style", style);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopNumberOrder", shopNumberOrder);
                    startActivity(intent);
                    com.lzy.okgo.MyAdd.utils.LogUtils.log("点击详情 nickName = " + nickName);
                }
            });

        }

    }


    /**
     * 请求订单列表数据
     *
     * @param userId 用户id
     * @param page   页码
     * @param flag   订单状态
     */
    public void requestOrderList(int userId, final int page, int flag, Activity activity) {
        // The flag and page are stored so later refresh and load-more calls repeat the same query.
        this.orderFlag = flag;
        this.page = page;
        OkGo.<BaseResponse<List<MyOrderListBean>>>post("http://api.example/Life/shopApi/myorder")
                .tag(this)
                .params("userId", userId)
                .params("flag", orderFlag)
                .params("page", page)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<MyOrderListBean>>>(activity, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MyOrderListBean>>> response) {
                        if (response.body().getResCode().equals("200")) {
                            responseList = response.body().getResObj();
                            // Page 1 replaces the list and sets the empty view from this response.
                            // Later pages are appended without touching the empty view.
                            if (page == 1) {
                                orders.clear();
                                if (responseList != null) {
                                    orders.addAll(responseList);
                                }
                                if (responseList == null || responseList.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else if (page > 1) {
                                orders.addAll(responseList);
                            }
                            setOrderList(orders);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                            orders.clear();
                            setOrderList(orders);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 请求商家订单列表
     *
     * @param shopId 商家id
     * @param page   页码
     * @param flag   订单状态
     */
    public void requestShopOrderList(String shopId, final int page, int flag) {
        this.orderFlag = flag;
        this.page = page;
        OkGo.<BaseResponse<List<MyOrderListBean>>>post("http://api.example/Life/shopApi/selectshopOrder")
                .tag(this)
                .params("shopId", shopId)
                .params("flag", orderFlag)
                .params("page", page)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<MyOrderListBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MyOrderListBean>>> response) {
                        if (response.body().getResCode().equals("200")) {
                            responseList = response.body().getResObj();
                            if (page == 1) {
                                orders.clear();
                                if (responseList != null) {
                                    orders.addAll(responseList);
                                }
                                if (responseList == null || responseList.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else if (page > 1) {
                                orders.addAll(responseList);
                            }
                            setOrderList(orders);
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                            orders.clear();
                            setOrderList(orders);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 店铺订单列表数据静默请求
     *
     * @param shopId 商家id
     * @param page   页码
     * @param flag   订单状态
     */
    public void requestShopOrdersSilently(String shopId, final int page, int flag) {
        this.orderFlag = flag;
        this.page = page;
        OkGo.<BaseResponse<List<MyOrderListBean>>>post("http://api.example/Life/shopApi/selectshopOrder")
                .tag(this)
                .params("shopId", shopId)
                .params("flag", orderFlag)
                .params("page", page)
                .execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<List<MyOrderListBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<MyOrderListBean>>> response) {
                        if (response.body().getResCode().equals("200")) {
                            responseList = response.body().getResObj();
                            if (page == 1) {
                                orders.clear();
                                if (responseList != null) {
                                    orders.addAll(responseList);
                                }
                                if (responseList == null || responseList.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else if (page > 1) {
                                orders.addAll(responseList);
                            }
                            setOrderList(orders);
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                            orders.clear();
                            setOrderList(orders);
                        }
                    }
                });
    }

    /**
     * 付款接口
     */
    private void requestPayment(String orderNo, String shopId, final String payWay, final View view) {
        view.setEnabled(false);
        OkGo.<String>post("https://api.example/Life/shopApi/nopaytopay")
                .params("orderNo", orderNo)
                .params("shopId", shopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed by hand because resObj has a different shape per pay
                        // method: a JSON object of WeChat parameters for payway "2", and an
                        // order-info string for payway "1".
                        JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                        String status = jsonObject.get("resCode").getAsString();
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("支付类型 payWay=" + payWay);
                        if (status.equals("200")) {
                            //微信支付宝接口
                            if (payWay.equals("2")) {   //微信支付
                                JsonObject json = jsonObject.get("resObj").getAsJsonObject();
                                payWithWechat(json);
                            } else if (payWay.equals("1")) {   //支付宝支付
                                String json = jsonObject.get("resObj").getAsString();
                                payWithAlipay(json);
                            } else if (payWay.equals("0")) {   //余额支付（PaymentDialog 已关闭本页）
                                ToastUtil.show(view.getContext(), "支付成功");
                            }
                        } else {
                            view.setEnabled(true);
                            ToastUtil.show(getContext(), jsonObject.get("msg").getAsString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        view.setEnabled(true);
                    }
                });
    }


    /**
     * 取消订单
     *
     * @param orderNo 订单号
     */
    private void deleteOrder(String orderNo, String shopId, final View view) {
        // Disables the button so repeated taps cannot send the same cancel twice; it is re-enabled
        // only when the server rejects the request.
        view.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/shopApi/deteleGoodOrder")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(getActivity(), true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            // On success the list reloads from page 1 with the current flag, so
                            // the cancelled order drops out of or changes in the view.
                            page = 1;
                            requestOrderList(userId, page, orderFlag, getActivity());
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                            view.setEnabled(true);
                        }
                    }
                });
    }


    /**
     * Same flow as deleteOrder but posts to the refund-order deletion endpoint. The adapter uses
     * it for orders whose status is "1".
     */
    private void deleteRefundOrder(String orderNo, String shopId, final View view) {
        view.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/shopApi/deteletuikuan")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(getActivity(), true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            page = 1;
                            requestOrderList(userId, page, orderFlag, getActivity());
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                            view.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param orderNo 订单号
     */
    private void confirmReceipt(String orderNo, String shopId) {
        // No button is disabled here, so repeated taps can send more than one confirm request.
        // Success reloads page 1 of the user's orders.
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/shopApi/makesureorder")
                .tag(this)
                .params("orderNo", orderNo)
                .params("shopId", shopId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(getActivity(), true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            page = 1;
                            requestOrderList(userId, page, orderFlag, getActivity());
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                        }
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param jsonObject 服务端返回的支付参数
     */
    private void payWithWechat(JsonObject jsonObject) {
        String WXAPP_ID = jsonObject.get("appid").getAsString();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), WXAPP_ID);
        // The app id is registered with the SDK before sendReq, using the value taken from the
        // response.
        msgApi.registerApp(WXAPP_ID);
        PayReq payReq = new PayReq();

        try {
            JSONObject json = new JSONObject(jsonObject.toString());
            payReq.appId = json.getString("appid");
            payReq.partnerId = json.getString("partnerid");
            payReq.prepayId = json.getString("prepayid");
            payReq.nonceStr = json.getString("noncestr");
            payReq.timeStamp = json.getString("timestamp");
            payReq.packageValue = json.getString("package");
            payReq.sign = json.getString("sign");
            msgApi.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝支付
     *
     * @param info 服务端返回的订单信息
     */
    private void payWithAlipay(final String info) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("支付宝 info = " + info);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(info, true);

                Message msg = new Message();
                msg.what = 1011;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

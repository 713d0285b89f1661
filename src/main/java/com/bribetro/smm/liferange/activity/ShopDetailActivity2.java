/*
 * Shows one shop's detail screen, either another user's shop (type 0) or the signed-in user's own
 * shop (type 1), and fills it from chained server requests. onCreate starts the shop-info and
 * shop-id requests. The shop-id response stores the shop id and coordinates, then requests the
 * categories and goods that fill the horizontal category list and the two-column goods grid. The
 * shop-info response fills the header, review, certification and banner views. It also sets
 * shopId, shopName, kefuPhone and shopDetail, which the click handlers later read for goods
 * detail, navigation, calls and chat. A one-shot location fix, an EventBus subscription that
 * reloads the shop info, and a settings return that may switch to the other detail activity
 * complete the flow; onDestroy releases the bus, pending requests and location client.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.BaseModel;
import com.bribetro.smm.liferange.model.NumberModel;
import com.bribetro.smm.liferange.adapter.ShopDetail2RecyclerViewMainAdapter;
import com.bribetro.smm.liferange.adapter.ShopDetail2RecyclerViewTopAdapter;
import com.bribetro.smm.liferange.adapter.ShopRollPagerAdapter;
import com.bribetro.smm.liferange.adapter.SmallTypeAdapter;
import com.bribetro.smm.liferange.bean.GetShopIdByUserIDBean;
import com.bribetro.smm.liferange.bean.ShopDetailBean;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.bean.SmallTypeBean;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.MapNavigator;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;
import com.bribetro.smm.liferange.widget.dialog.ShopTipDialog;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.song.bannerviews.OnItemClickListener;
import com.song.bannerviews.RollPagerView;
import com.song.bannerviews.hintview.TextHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 单独开另外一个入口，进入商铺详情！！！！
 */
public class ShopDetailActivity2 extends BaseActivity implements AMapLocationListener {
    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_sum_skip)
    TextView tvSumSkip;
    @BindView(R.id.tv_check_sum_ping)
    TextView tvCheckSumPing;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.tv_shopo_address)
    TextView tvShopoAddress;
    @BindView(R.id.rat_star)
    RatingBar ratStar;
    @BindView(R.id.tv_user_set)
    TextView tvUserSet;
    @BindView(R.id.tv_shop_introduce)
    TextView tvShopIntroduce;

    @BindView(R.id.tv_ping_name)
    TextView tvPingName;
    @BindView(R.id.tv_ping_context)
    TextView tvPingContext;
    @BindView(R.id.tv_ping_time)
    TextView tvPingTime;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.recyclerView_main)
    RecyclerView recyclerViewMain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.rl_moren)
    View rlMoren;
    @BindView(R.id.ll_pingjia)
    View llPingjia;
    @BindView(R.id.iv_user_head)
    CircleNoLineImageView ivUserHead;
    @BindView(R.id.iv_ping_head)
    CircleNoLineImageView ivPingHead;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_bar_back)
    LinearLayout llBarBack;
    /**
     * Goods shown in the grid; loadGoods clears and refills this same list before handing it to
     * mainAdapter.
     */
    private List<SmallTypeBean> goodsList;
    /**
     * Category entries for the horizontal list. The position reported by the top adapter's click
     * listener indexes this list, so the synthetic "全部" entry added at index 0 must stay first.
     */
    private List<ShopFenLeiManagerBean> typeList;
    private int screenWidth;
    //商户id
    private String shopId;

    /**
     * Banner image URLs; showShopDetail replaces their contents and passes the list to
     * bannerAdapter.
     */
    private List<String> bannerUrls;
    private PrefsHelper prefs;
    /**
     * Current user id from prefs. For type 0 it is replaced by the intent's userId extra, and
     * showShopDetail compares it with the shop owner's id to decide on the certification dialog.
     */
    private int userId;
    private ShopRollPagerAdapter bannerAdapter;
    private double longitude;
    private double latitude;
    /**
     * Shop coordinates parsed in loadShopIdByUserId; they stay 0.0 until a parse succeeds and are
     * what the navigate button sends.
     */
    private double shopLatitude;
    private double shopLongitude;
    private String kefuPhone;
    private String shopName;
    //是否定位过了
    private boolean located;
    private ShopDetailBean shopDetail;
    private EventBus eventBus;
    /**
     * Screen mode from the intent: 0 opens another user's shop, 1 the user's own shop; any other
     * value issues no shop requests at all.
     */
    private int type;
    /**
     * Shop owner's user id in type 0; it stays 0 in type 1 and is forwarded to the goods detail
     * screen.
     */
    private int friendUserId;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private ShopDetail2RecyclerViewTopAdapter topAdapter;
    private ShopDetail2RecyclerViewMainAdapter mainAdapter;

    /**
     * Reads the mode and ids, starts the requests for the chosen mode, then builds the lists,
     * banner and location client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail2);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        shopId = prefs.getString("SHOPE_ID");
        userId = prefs.getInt("USER_ID", 0);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        if (type == 0) {
            //商铺详情
            initToolbar(this, toobar, "店铺详情", "");
            // The intent's userId overrides the pref value, so both the shop-info request and the
            // owner check in showShopDetail use it.
            userId = intent.getIntExtra("userId", 0);
            tvUserSet.setVisibility(View.INVISIBLE);
            friendUserId = intent.getIntExtra("friendUserId", 0);
            // Neither request waits for the other, so their responses may arrive in either order.
            loadShopIdByUserId(friendUserId);
            loadShopInfo("" + userId, "" + friendUserId);
        } else if (type == 1) {
            //我的店铺
            titleTvBarSecond.setVisibility(View.VISIBLE);
            tvUserSet.setVisibility(View.VISIBLE);
            initToolbar(this, toobar, "我的店铺", "管理");
            loadShopIdByUserId(userId);
            loadShopInfo("" + userId, "" + userId);
        }
        com.lzy.okgo.MyAdd.utils.LogUtils.log("店铺详情 friendUserId = " + friendUserId + "-----type = " + type);
        // The request callbacks read bannerUrls, goodsList, typeList and both adapters, so all of
        // them are set up here in onCreate.
        bannerUrls = new ArrayList<>();
        goodsList = new ArrayList<>();
        initTypeList();
        initGoodsList();
        initBanner(rollPager);
        startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets up the auto-playing banner (3000 ms per page) over bannerUrls, which is still empty
     * here; showShopDetail later hands over the real URLs through setImageUrls. Tapping a page
     * only shows a toast with its position.
     */
    private void initBanner(RollPagerView banner) {
        //设置播放时间间隔
        banner.setPlayDelay(3000);
        //设置适配器
        bannerAdapter = new ShopRollPagerAdapter(banner, bannerUrls);
        banner.setAdapter(bannerAdapter);
        //设置指示器
        banner.setHintView(new TextHintView(this));
        banner.setHintPadding(0, 0, 70, 20);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), position + "被点");
            }
        });
    }

    /**
     * Builds the horizontal category list. A tap marks the position as selected and reloads the
     * grid for that category's id with both sort flags 0. Tapping the first entry sends id -1, the
     * same all-goods request loadShopIdByUserId makes. The shopId field holds the pref value until
     * showShopDetail overwrites it.
     */
    private void initTypeList() {
        typeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        topAdapter = new ShopDetail2RecyclerViewTopAdapter(R.layout.item_shop_detail2_top_adapter, typeList, getApplicationContext());
        recyclerView.setAdapter(topAdapter);
        topAdapter.setClickListener(new CountListener() {
            @Override
            public void onCountChanged(int position) {
                //记录用户点击的哪一个
                topAdapter.selectPosition(position);
                //根据点击的那一项加载它下面的商品,传点击的那一项的id
                int good_typeId = typeList.get(position).getGood_typeId();
                loadGoods(shopId, good_typeId + "", 0, 0);
            }
        });
    }

    /**
     * Two-column goods grid whose adapter starts with no data and receives goodsList from
     * loadGoods. A tap opens the goods detail with goodId and goodcount as strings, friendUserId
     * as an int and shopDetail, which is still null if the shop info has not arrived.
     */
    private void initGoodsList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerViewMain.setLayoutManager(gridLayoutManager);
        mainAdapter = new ShopDetail2RecyclerViewMainAdapter(R.layout.item_shop_detail2_main_adapter, null, screenWidth);
        recyclerViewMain.setAdapter(mainAdapter);
        mainAdapter.setItemClickListener(new SmallTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SmallTypeBean bean) {
                //商品详情
                int goodId = bean.getGoodId();
                int goodcount = bean.getGoodcount();
                Intent intent = new Intent(getApplicationContext(), GoodsDetailActivity.class);
                intent.putExtra("goodId", goodId + "");
                intent.putExtra("goodcount", goodcount + "");
                intent.putExtra("friendUserId", friendUserId);
                intent.putExtra("ChatData", shopDetail);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载商品分类接口selectGoodTypeByShopId
     */
    private void loadGoodTypes(String shopId) {
        // Posts the shop id. On a non-null result it prepends a checked "全部" entry with id -1
        // before the server's categories, so position 0 is the all-goods choice. The response code
        // is not checked, and a null result leaves the list as it was.
        PostRequest<BaseResponse<List<ShopFenLeiManagerBean>>> shopTypes = OkGo.<BaseResponse<List<ShopFenLeiManagerBean>>>post("http://lifecircle.example/Life/shopApi/selectGoodTypeByShopId").tag(this)
                .params("shopId", shopId);
        shopTypes.execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<List<ShopFenLeiManagerBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponse<List<ShopFenLeiManagerBean>>> response) {
                List<ShopFenLeiManagerBean> resObj = response.body().getResObj();
                if (resObj != null) {
                    //加载到商店的商品分类后，设默认选中第一个分类
                    ShopFenLeiManagerBean firstBean = new ShopFenLeiManagerBean();
                    firstBean.setCheck(true);
                    firstBean.setGood_typeName("全部");
                    firstBean.setGood_typeId(-1);

                    typeList.add(firstBean);
                    typeList.addAll(resObj);
                    topAdapter.setNewData(typeList);
                }
            }
        });
    }

    /**
     * 加载商家的某一类商品
     */
    public void loadGoods(String shopId, String goodTypeId, int priceUp, int salesUp) {
        // Fetches one category of goods; goodTypeId "-1" means all goods. priceUp and salesUp are
        // sent as the priceup and seleup flags, and both calls in this class pass 0 for them.
        PostRequest<BaseResponse<List<SmallTypeBean>>> request = OkGo.<BaseResponse<List<SmallTypeBean>>>post("http://lifecircle.example/Life/shopApi/selectrequiregood")
                .tag(this)
                .params("shopId", shopId)
                .params("good_typeId", goodTypeId)
                .params("priceup", priceUp)
                .params("seleup", salesUp);
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<SmallTypeBean>>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<SmallTypeBean>>> response) {
                String resCode = response.body().getResCode();
                // Only code "200" with a non-null list replaces the grid. "200" with a null list
                // keeps the current goods, and any other code empties it, e.g. 6 shown goods stay
                // on "200"/null but drop to 0 on "300".
                if (resCode.equals("200")) {
                    List<SmallTypeBean> resObj = response.body().getResObj();
                    if (resObj != null) {
                        goodsList.clear();
                        goodsList.addAll(resObj);
                        //然后刷新适配器
                        mainAdapter.setNewData(goodsList);
                    }
                } else {
                    goodsList.clear();
                    //然后刷新适配器
                    mainAdapter.setNewData(goodsList);
                }
            }
        });
    }

    /**
     * Creates and starts the AMap client only when none exists, in high-accuracy mode with a 12 *
     * 1000 = 12000 ms interval; onDestroy stops it and sets it back to null.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(12 * 1000);

            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * Keeps only the first successful fix (error code 0) in latitude and longitude. Once located
     * is true, later fixes every 12 s are ignored, and failed fixes never change the fields.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            if (!located) {
                //定位成功回调信息，设置相关消息
                longitude = aMapLocation.getLongitude();//获取经度
                latitude = aMapLocation.getLatitude();//获取纬度
                //定位一次就好啦
                located = true;
            }
        }
    }

    /**
     * Passes the shop coordinates to MapNavigator. It uses the three-argument overload when
     * isMapAppInstalled returns true, and otherwise the overload that also takes an empty string
     * and the shop name.
     */
    private void navigateToShop(double latitude, double longitude, String shopName) {
        boolean installNaviApp = MapNavigator.isMapAppInstalled(this);
        if (installNaviApp) {
            MapNavigator.navigate(this, latitude, longitude);
        } else {
            MapNavigator.navigate(this, latitude, longitude, "", shopName);
        }
    }

    /**
     * Single handler for six bound views. Each case uses whatever the loading callbacks have put
     * into the shop fields by the time of the tap.
     */
    @OnClick({R.id.rl_direct, R.id.iv_chat, R.id.iv_call_phone, R.id.title_tv_bar_second, R.id.tv_check_sum_ping, R.id.tv_check_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_direct://导航
                navigateToShop(shopLatitude, shopLongitude, shopName);
                break;
            case R.id.iv_call_phone:
                //打电话
                callPhone(kefuPhone);
                break;
            case R.id.iv_chat://聊天
                // Chat stays inactive until the shop info has loaded.
                if (shopDetail == null) {
                    break;
                }
                String myUuid = prefs.getString("USER_IM_UUID");
                String friendUuid = shopDetail.getIMuuid();
                // The blacklist flag is checked before the self-chat test, so a blacklisted user
                // sees only the blacklist message.
                if (shopDetail.isBlacklistFlag()) {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "你已被对方拉黑");
                } else {
                    // The chat opens when the own IM id is null or differs from the shop's id;
                    // only an exact match counts as chatting with oneself.
                    if (myUuid == null || !myUuid.equals(friendUuid)) {
                        // Request code 13 must match the case in onRequestPermissionsResult, which
                        // also starts the chat when the system dialog returns.
                        requestPermission(13, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                "生活圈请求打开录音的权限", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        ChatActivity.startChat(getApplicationContext(), shopDetail, "ShopDetailActivity");
                                    }
                                });
                    } else {
                        com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "不能找自己聊天");
                    }
                }
                break;
            case R.id.title_tv_bar_second:
                // Request code 102 is what onActivityResult checks before deciding whether to
                // switch to the classic layout.
                startActivityForResult(new Intent(getApplicationContext(), SettingShopActivity.class), 102);
                break;
            case R.id.tv_check_sum_ping:
                startActivity(new Intent(ShopDetailActivity2.this, UserCommendActivity.class));
                break;
            case R.id.tv_check_code:
                startActivity(new Intent(ShopDetailActivity2.this, CertificateActivity.class));
                break;
        }
    }

    /**
     * Handles the system result for the chat request (code 13). The chat starts only if at least
     * one result came back and EasyPermissions confirms every requested permission is now held.
     * Other codes, such as 100 for calls, get only the superclass handling above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 13:
                if (grantResults.length > 0 && EasyPermissions.hasPermissions(this, permissions)) {
                    ChatActivity.startChat(getApplicationContext(), shopDetail, "ShopDetailActivity");
                }
                break;
        }
    }

    /**
     * Asks for CALL_PHONE under request code 100 and, once granted, dials the number directly
     * through ACTION_CALL with a tel: URI.
     */
    private void callPhone(final String phone) {
        requestPermission(100, Manifest.permission.CALL_PHONE, "请求拨打电话", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    /**
     * Resolves a user's shop id. A shopId of -1 means the user has no shop, and the only effect is
     * a toast. Otherwise the id is saved under SHOPE_ID, the coordinates are parsed, and the
     * categories plus all goods ("-1") are requested. The local shopId shadows the field, so the
     * field is not changed here.
     */
    private void loadShopIdByUserId(int userId) {
        PostRequest<BaseResponse<GetShopIdByUserIDBean>> request = OkGo.<BaseResponse<GetShopIdByUserIDBean>>post("http://lifecircle.example/Life/shopApi/selectshopIdByuserid")
                .tag(this)
                .params("userId", userId);
        request.execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<GetShopIdByUserIDBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<GetShopIdByUserIDBean>> response) {
                GetShopIdByUserIDBean resObj = response.body().getResObj();
                int shopId = resObj.getShopId();
                if (shopId != -1) {
                    prefs.putString("SHOPE_ID", shopId + "");
                    //保存该商户的经纬度
                    String latitude = resObj.getLatitude();
                    String longitude = resObj.getLongitude();
                    // A missing or non-numeric coordinate keeps the earlier value (0.0 at first)
                    // instead of failing. Latitude is parsed first, so latitude "31.2" with a null
                    // longitude updates only shopLatitude.
                    try {
                        shopLatitude = Double.parseDouble(latitude);
                        shopLongitude = Double.parseDouble(longitude);
                    } catch (NullPointerException | NumberFormatException e) {
                    }

                    loadGoodTypes(shopId + "");

                    loadGoods(shopId + "", "-1", 0, 0); //加载该商户的所有商品
                } else {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "您不是商户");
                }
            }
        });
    }

    /**
     * 加载当前商户的基本信息
     */
    private void loadShopInfo(String userId, String friendUserId) {
        // Loads the shop header for viewer userId and owner friendUserId; type 1 and the event
        // handler pass the same id twice. Code "200" stores and shows the detail, "300" shows the
        // message and closes the screen, and any other code only shows the message.
        PostRequest<BaseResponse<ShopDetailBean>> request = OkGo.<BaseResponse<ShopDetailBean>>post("http://lifecircle.example/Life/shopApi/shopInfo")
                .tag(this)
                .params("userId", userId)
                .params("friendUserId", friendUserId);
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<ShopDetailBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailBean>> response) {
                String resCode = response.body().getResCode();
                if (resCode.equals("200")) {
                    shopDetail = response.body().getResObj();
                    showShopDetail(shopDetail);
                } else if (resCode.equals("300")) {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), response.message());
                    finish();
                } else {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), response.message());
                }
            }
        });
    }

    /**
     * Copies the detail into the views and into shopId, shopName and kefuPhone, which category
     * taps, navigation and the call button read later. After this runs, category taps query the
     * loaded shop's id instead of the pref value.
     */
    private void showShopDetail(ShopDetailBean message) {
        int browsecount = message.getBrowsecount();
        message.getClickTotalNum();
        message.getTrading();
        int allcount = message.getAllcount();
        message.getIsShopFlag();//是否是店铺
        String isRenZheng = message.getIsRenZheng();//是否认证过
        String headUrl = message.getHeadUrl();
        String shopAddress = message.getShopAddress();
        String shopContent = message.getShopContent();
        shopId = "" + message.getShopId();
        String shopLocal = message.getShopLocal();
        shopName = message.getShopName();
        message.getShopTypeName();
        kefuPhone = message.getKefuPhone();
        com.lzy.okgo.MyAdd.utils.LogUtils.log("客服电话 = " + kefuPhone);
        message.getUserMessage();
        int userId1 = message.getUserId();
        int chengjiaoliang = message.getChengjiaoliang();

        Glide.with(getApplicationContext()).load(headUrl).into(ivUserHead);
        tvShopName.setText(shopName);
        // Shows the area and street joined by one space, e.g. shopLocal "North" and shopAddress "5
        // Main St" give "North 5 Main St".
        tvShopoAddress.setText(shopLocal + " " + shopAddress);
        tvDeal.setText(chengjiaoliang + "");
        tvSkip.setText(browsecount + "");
        tvSumSkip.setText(allcount + "");
        tvShopIntroduce.setText(shopContent);

        // The latest review's star count sets the rating bar even when the review text is empty.
        // Empty text hides the whole review block instead of filling it.
        ShopDetailBean.PinglunBean pinglun = message.getPinglun();
        String content = pinglun.getEvaluateContent();
        String well = pinglun.getEvaluateDate();
        String imgUrl1 = pinglun.getHeadUrl();
        String name = pinglun.getNickName();
        int star = pinglun.getStar();
        ratStar.setRating(star);
        if (StringUtil.isEmpty(content)) {
            llPingjia.setVisibility(View.GONE);
        } else {
            Glide.with(getApplicationContext()).load(imgUrl1).into(ivPingHead);
            tvPingName.setText(name);
            tvPingContext.setText(content);
            tvPingTime.setText(well);
        }

        // Certification value "1" shows the certificate link and VIP badge and stores
        // SHOPE_RENZHENG as true. Any other value hides the badge, stores false, and shows the
        // certification tip dialog when the shop owner is not the current userId.
        if (isRenZheng.equals("1")) {
            tvCheckCode.setVisibility(View.VISIBLE);
            prefs.putBoolean("SHOPE_RENZHENG", true);
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
            //说明不是本人，弹窗提示店铺认证
            if (userId1 != userId) {
                showCertifyDialog();
            }
            prefs.putBoolean("SHOPE_RENZHENG", false);
            tvCheckCode.setVisibility(View.INVISIBLE);
        }

        // With no banners, the default placeholder view is shown. Otherwise the image URLs are
        // copied into bannerUrls and pushed to the banner adapter.
        List<ShopDetailBean.ShopBannerListBean> shopBannerList = message.getShopBannerList();
        if (shopBannerList == null || shopBannerList.size() == 0) {
            rlMoren.setVisibility(View.VISIBLE);
        } else {
            rlMoren.setVisibility(View.GONE);
            bannerUrls.clear();
            for (int i = 0; i < shopBannerList.size(); i++) {
                bannerUrls.add(shopBannerList.get(i).getShopBannerImg());
            }
            bannerAdapter.setImageUrls(bannerUrls);
        }
    }

    private void showCertifyDialog() {
        new ShopTipDialog(this).show();
    }

    /**
     * The "" prefix turns a null SHOP_STYLE into the text "null". After returning from settings
     * (code 102), every style except exactly "时尚样式" replaces this screen with ShopDetailActivity
     * in type 1 and finishes this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String shopStyle = "" + prefs.getString("SHOP_STYLE");
        if (requestCode == 102 && (!shopStyle.equals("时尚样式"))) {
            //经典样式
            Intent intent = new Intent(getApplicationContext(), ShopDetailActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Receives events on the default EventBus from onCreate until onDestroy. Every posted
     * BaseModel is cast to NumberModel here. Only number 1 reloads the shop info, with userId as
     * both viewer and owner, as in type 1.
     */
    @Subscribe
    public void eventMesg(BaseModel data) {
        NumberModel m = (NumberModel) data;
        int number = m.getNumber();
        if (number == 1) {
            loadShopInfo("" + userId, "" + userId);
        }
    }

    /**
     * Unregisters from the bus and cancels every OkGo request tagged with this activity, so no
     * callback updates the destroyed views. It then stops and releases the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        //移除该界面所有请求
        OkGo.getInstance().cancelTag(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

}

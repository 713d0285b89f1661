/*
 * Shows one shop's detail page, either another user's shop (intent "type" 0 with "friendUserId")
 * or the signed-in user's own shop (type 1). onCreate sends two POST requests. One resolves the
 * shop id and coordinates, then asks the single ShopDetailFragment for goods categories and goods.
 * The other fetches the shop profile, which bindShopDetail writes into the header, comment,
 * certification and banner views. The tab bar re-sorts goods through the same fragment, onResume
 * applies a stored style string that toggles which blocks are visible, and the click handler
 * dispatches calls, chat, navigation and settings. PrefsHelper carries shared values across
 * screens, and onDestroy releases the EventBus registration, tagged requests and location client.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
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
import com.bribetro.smm.liferange.adapter.ShopRollPagerAdapter;
import com.bribetro.smm.liferange.model.BaseModel;
import com.bribetro.smm.liferange.model.NumberModel;
import com.bribetro.smm.liferange.bean.GetShopIdByUserIDBean;
import com.bribetro.smm.liferange.bean.ShopDetailBean;
import com.bribetro.smm.liferange.fragment.ShopDetailFragment;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.MapNavigator;
import com.bribetro.smm.liferange.utils.TabLayoutHelper;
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

public class ShopDetailActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.roll_pager)
    RollPagerView rollPager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shopo_address)
    TextView tvShopoAddress;
    @BindView(R.id.tv_shop_introduce)
    TextView tvShopIntroduce;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_user_set)
    TextView tvUserSet;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_sum_skip)
    TextView tvSumSkip;
    @BindView(R.id.tv_check_sum_ping)
    TextView tvCheckSumPing;
    @BindView(R.id.iv_ping_head)
    CircleNoLineImageView ivPingHead;
    @BindView(R.id.tv_ping_name)
    TextView tvPingName;
    @BindView(R.id.tv_ping_context)
    TextView tvPingContext;
    @BindView(R.id.tv_ping_time)
    TextView tvPingTime;
    @BindView(R.id.tv_check_sum_ping1)
    TextView tvCheckSumPing1;
    @BindView(R.id.iv_user_head)
    CircleNoLineImageView ivUserHead;
    @BindView(R.id.ll_chat_phone)
    LinearLayout llChatPhone;
    @BindView(R.id.title_tv_bar_second)
    TextView titleSecond;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.rl_moren)
    View rlMoren;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.rat_star)
    RatingBar ratStar;
    @BindView(R.id.tv_shop_type)
    TextView tvshopType;
    /**
     * Set from the intent extra "type": 0 for another user's shop, 1 for the user's own.
     * onActivityResult can also set it to 1, after which onResume reads SHOP_STYLE instead of
     * USER_SHOP_STYLE.
     */
    private int entryType;
    /**
     * The same list instance is handed to ShopRollPagerAdapter in initBanner; bindShopDetail
     * clears and refills it, then passes it to setImageUrls.
     */
    private List<String> bannerImages;
    private ShopRollPagerAdapter bannerAdapter;
    private List<Fragment> fragments;
    private PrefsHelper preferences;
    private TextView priceText;
    private TextView salesText;
    private View priceTabView;
    private View salesTabView;
    private int salesClickCount;
    /**
     * Filled only by the loadShopId reply, where -1 means the user has no shop; tab selections
     * load goods with whatever value it holds at that moment.
     */
    private int shopId;
    /**
     * Set by bindShopDetail and dialed by callPhone; it stays null until the shop info reply
     * arrives.
     */
    private String kefuPhone;//客服电话
    private ShopDetailFragment detailFragment;
    /**
     * Null until the shopInfo reply succeeds with code "200"; the chat branch returns early while
     * it is null.
     */
    private ShopDetailBean shopDetail;
    private int friendUserId;
    private String shopName;
    private String shopStyle;
    private int currentUserId;
    private EventBus eventBus;
    /**
     * Static reference set in onCreate; onDestroy clears it only if it still points at this
     * instance, so a newer ShopDetailActivity keeps its own reference.
     */
    private static Activity currentActivity;

    private double latitude;          //店铺纬度
    private double longitude;    //店铺经度
    public AMapLocationClient locationClient;
    private double currentLatitude;   //用户纬度
    public AMapLocationClientOption locationOption = null;
    private double currentLongitude;  //用户经度
    /**
     * Becomes true after the first successful fix, after which later fixes no longer overwrite
     * currentLatitude and currentLongitude.
     */
    private boolean located = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Views must be bound before any code below touches them.
        ButterKnife.bind(this);
        preferences = PrefsHelper.getInstance(getApplicationContext());
        currentActivity = this;
        eventBus = EventBus.getDefault();
        // Registered so eventMesg receives posted BaseModel events; onDestroy unregisters it.
        eventBus.register(this);
        priceTabView = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.tab_layout1, null);
        salesTabView = LayoutInflater.from(getApplicationContext()).
                inflate(R.layout.tab_layout2, null);
        priceText = (TextView) priceTabView.findViewById(R.id.tv_price);
        salesText = (TextView) salesTabView.findViewById(R.id.tv_shop_number);
        bannerImages = new ArrayList<>();
        Intent intent = getIntent();
        // Defaults to 0 when no extra is given, which takes the other-user branch.
        entryType = intent.getIntExtra("type", 0);

        currentUserId = preferences.getInt("USER_ID", 0);
        new ChatLoginManager(this);
        if (entryType == 0) {//type=0, 别人的店铺
            initToolbar(this, toobar, "店铺详情", "");
            friendUserId = intent.getIntExtra("friendUserId", 0);
            // For type 0 both requests target the friend's shop, e.g. friendUserId 42 sends userId
            // 42 to the shop-id request and userId = current user, friendUserId = 42 to the
            // shop-info request.
            loadShopId(friendUserId);
            loadShopInfo(currentUserId + "", friendUserId + "");
            tvUserSet.setVisibility(View.INVISIBLE);
        } else if (entryType == 1) {  //type=1, 我的店铺
            titleSecond.setVisibility(View.VISIBLE);
            tvUserSet.setVisibility(View.VISIBLE);
            initToolbar(this, toobar, "我的店铺", "管理");
            // For type 1 the current user is both viewer and owner.
            loadShopId(currentUserId);
            loadShopInfo(currentUserId + "", currentUserId + "");
        }
        // These run right after the two requests are sent; the replies call into detailFragment,
        // which initViewPager creates here.
        initBanner(rollPager);
        initLocation();
        initTabs();//设置tablayout
        initViewPager();
    }

    /**
     * Shown by bindShopDetail when the shop is not certified and the viewer is not its owner.
     */
    private void showDialog() {
        ShopTipDialog shopTipDialog = new ShopTipDialog(this);
        shopTipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The owner's view reads SHOP_STYLE and visitors read USER_SHOP_STYLE, and the style is
        // reapplied every time the screen returns, e.g. after the settings screen closes.
        if (entryType == 1) {
            shopStyle = preferences.getString("SHOP_STYLE") + "";
            com.lzy.okgo.MyAdd.utils.LogUtils.log("店铺样式 onResume=----type=" + entryType + "-----shopStyle =" + shopStyle);
            applyShopStyle(shopStyle);
        } else {
            shopStyle = preferences.getString("USER_SHOP_STYLE") + "";
            applyShopStyle(shopStyle);
        }
    }

    //样式修改
    private void applyShopStyle(String shopStyle) {
        // An empty or "经典样式" value shows the comment block and chat/phone row and hides the bottom
        // bar; "简洁样式" does the opposite and recolors the toolbar title views; any other value
        // leaves visibility as it was.
        com.lzy.okgo.MyAdd.utils.LogUtils.log("样式 shopStyle = " + shopStyle);
        if (StringUtil.isEmpty(shopStyle) || shopStyle == null || shopStyle.equals("经典样式")) {
            tvCheckSumPing1.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llPingjia.setVisibility(View.VISIBLE);
           llChatPhone.setVisibility(View.VISIBLE);
        } else if (shopStyle.equals("简洁样式")) {
            tvCheckSumPing1.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            llPingjia.setVisibility(View.GONE);
            llChatPhone.setVisibility(View.GONE);
            // Only this branch changes the status bar, toolbar and title colors, so applying
            // "经典样式" later in the same instance does not restore them.
            setStatusBar();
            toobar.setBackgroundColor(0xFFFFFF);
            titleSecond.setTextColor(0xFFA16DDC);
            tvBigTitle.setTextColor(0xFFA16DDC);
            ivBlack.setImageResource(R.mipmap.fanhui_icon);
        }
    }

    //设置tablayout
    private void initTabs() {
        // The first tab is added already selected, before the listener is attached, so this
        // initial selection does not trigger a goods load; the first load comes from the
        // loadShopId reply.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"), true);
        mTabLayout.addTab(mTabLayout.newTab().setText("价格"), false);
        mTabLayout.addTab(mTabLayout.newTab().setText("销量"), false);
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Posted so the margins are set after the TabLayout has created and laid out its tab
        // views.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //设置 tab 间隔
                TabLayoutHelper.setTabMargins(mTabLayout, 30, 30);
            }
        });
    }

    /**
     * 初始化banner
     *
     * @param mRollPagerView
     */
    private void initBanner(RollPagerView mRollPagerView) {
        // Auto-advances every 3000 ms; the adapter starts with the empty bannerImages list until
        // bindShopDetail fills it.
        mRollPagerView.setPlayDelay(3000);
        bannerAdapter = new ShopRollPagerAdapter(mRollPagerView, bannerImages);
        mRollPagerView.setAdapter(bannerAdapter);
        mRollPagerView.setHintView(new TextHintView(this));
        mRollPagerView.setHintPadding(0, 0, 70, 20);
        mRollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @OnClick({R.id.title_tv_bar_second,
            R.id.rl_direct,
            R.id.iv_call_phone, R.id.iv_chat,
            R.id.tv_check_sum_ping1,
            R.id.tv_check_sum_ping,
            R.id.tv_chat2,
            R.id.tv_phone2,
            R.id.tv_check_code})
    public void onViewClicked(View view) {
        // Both phone views share one branch, both chat views another and the two see-all-comments
        // views a third.
        switch (view.getId()) {
            case R.id.tv_phone2:
            case R.id.iv_call_phone:
                callPhone(kefuPhone);
                break;
            case R.id.tv_chat2:
            case R.id.iv_chat:
                // This local name shadows the int field: here it is the stored IM id string, not
                // the numeric user id.
                String currentUserId = preferences.getString("USER_IM_UUID");
                if (shopDetail == null) {
                    return;
                }
                String IMuuid = shopDetail.getIMuuid();
                if (shopDetail.isBlacklistFlag()){
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"你已被对方拉黑");
                    return;
                }
                // This compares the user's own IM id with the shop owner's. It is skipped when
                // USER_IM_UUID is not stored.
                if (currentUserId != null && currentUserId.equals(IMuuid)) {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "不能找自己聊天");
                    return;
                }
                // Request code 13 also routes the system's answer to onRequestPermissionsResult.
                requestPermission(13, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        android.Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        "生活圈请求打开录音的权限", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                ChatActivity.startChat(getApplicationContext(), shopDetail, "ShopDetailActivity");
                            }
                        });
                break;
            case R.id.title_tv_bar_second:
                Intent intent4 = new Intent(getApplicationContext(), SettingShopActivity.class);
                // Request code 102 is what onActivityResult checks to decide between switching
                // screens and staying here.
                startActivityForResult(intent4, 102);
                break;
            case R.id.tv_check_sum_ping:
            case R.id.tv_check_sum_ping1:
                startActivity(new Intent(this, UserCommendActivity.class));
                break;
            case R.id.rl_direct:
                // Uses the coordinates parsed in loadShopId and the name set in bindShopDetail;
                // before those replies they are 0.0, 0.0 and null.
                navigateToShop(latitude, longitude, shopName);
                break;
            case R.id.tv_check_code:
                startActivity(new Intent(this, CertificateActivity.class));
                break;
            default:
                break;
        }
    }

    //拨打电话
    private void callPhone(final String kefuPhone) {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted first.
        requestPermission(100, Manifest.permission.CALL_PHONE, "请求拨打电话",
                new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kefuPhone));
                        startActivity(intent);
                    }
                });
    }

    /**
     * Each tab recolors the two sort labels (0xFFA16DDC for the active sort, 0xFFA49BAE otherwise)
     * and reloads goods with category "-1" and two sort flags: position 0 passes 0,0, position 1
     * passes 1,0 and position 2 passes 0,1. Reselecting a tab does nothing, so tapping the active
     * tab again does not reload.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition() == 0) { //全部
                salesText.setTextColor(0xFFA49BAE);
                priceText.setTextColor(0xFFA49BAE);
                switchPage(0);
                detailFragment.getGoodTypeId();
                // ALL_PRICE_SALE records the sort as -1 for all, 0 for price and 1 for sales.
                preferences.putInt("ALL_PRICE_SALE", -1);
                detailFragment.loadGoods(shopId, "-1", 0, 0);
            } else if (tab.getPosition() == 1) {//价钱
                salesClickCount++;
                com.lzy.okgo.MyAdd.utils.LogUtils.log("排序 销量  =" + salesClickCount);
                salesText.setTextColor(0xFFA49BAE);
                priceText.setTextColor(0xFFA16DDC);
                switchPage(1);
                detailFragment.getGoodTypeId();
                preferences.putInt("ALL_PRICE_SALE", 0);
                detailFragment.loadGoods(shopId, "-1", 1, 0);

            } else if (tab.getPosition() == 2) {//销量
                salesText.setTextColor(0xFFA16DDC);
                priceText.setTextColor(0xFFA49BAE);
                switchPage(2);
                preferences.putInt("ALL_PRICE_SALE", 1);
                com.lzy.okgo.MyAdd.utils.LogUtils.log("参数呢类型 = " + detailFragment.getGoodTypeId());
                detailFragment.loadGoods(shopId, "-1", 0, 1);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void initViewPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Only one fragment is created; it receives the shopId the field holds now, and the later
        // goods requests pass the fetched id explicitly.
        detailFragment = new ShopDetailFragment(entryType, shopId, currentUserId, friendUserId);
        fragments.add(detailFragment);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }

    private void switchPage(int position) {
        // false switches pages without the slide animation.
        viewPager.setCurrentItem(position, false);
    }

    //定位
    private void initLocation() {
        // Guarded so a second call cannot create another client; onDestroy sets it back to null.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(12000);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is a successful fix; failed fixes are ignored, and the client keeps
        // reporting every 12000 ms until onDestroy stops it.
        if (aMapLocation.getErrorCode() == 0) {
            if (!located) {
                currentLongitude = aMapLocation.getLongitude();
                currentLatitude = aMapLocation.getLatitude();
                located = true;
            }
        }

    }

    //导航到
    private void navigateToShop(double latitude, double longitude, String shopName) {
        // With a map app installed the navigator gets only the shop coordinates; otherwise it also
        // gets an empty string and the shop name.
        if (MapNavigator.isMapInstalled(this)) {
            MapNavigator.openNavigation(this, latitude, longitude);
        } else {
            MapNavigator.openNavigationWithTarget(this, latitude, longitude, "", shopName);
        }
    }

    //加载店铺id
    private void loadShopId(int userId) {
        // Tagged with this activity so onDestroy's cancelTag aborts it if the screen closes first.
        PostRequest request = OkGo.post("http://api.example/Life/shopApi/selectshopIdByuserid")
                .tag(this)
                .params("userId", userId);
        request.execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<GetShopIdByUserIDBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<GetShopIdByUserIDBean>> response) {
                GetShopIdByUserIDBean getShopId = response.body().getResObj();
                if (getShopId != null) {
                    // A null result leaves shopId and the coordinates untouched and loads no
                    // goods.
                    shopId = getShopId.getShopId();
                    String shopLatitude = getShopId.getLatitude();
                    String shopLongitude = getShopId.getLongitude();
                    // Double.parseDouble throws on a null or non-numeric coordinate; the
                    // previous coordinates are then kept.
                    try {
                        double parsedLatitude = Double.parseDouble(shopLatitude);
                        longitude = Double.parseDouble(shopLongitude);
                        // Latitude goes into a local first and is assigned last, so a failure
                        // parsing either value leaves both fields unchanged.
                        latitude = parsedLatitude;
                    } catch (NullPointerException | NumberFormatException e) {
                    }
                    // Stored even when it is -1, while SHOPE_ID below is written only for a real
                    // shop.
                    preferences.putInt("SELECT_TYPE_SHOPID", shopId);
                    // -1 means the user has no shop, so only a toast is shown and no categories or
                    // goods are requested.
                    if (shopId != -1) {
                        preferences.putString("SHOPE_ID", shopId + "");
                        detailFragment.loadGoodTypes(shopId);//加载商品分类
                        detailFragment.loadGoods(shopId, "-1", 0, 0);
                    } else {
                        com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "您不是商户");
                    }
                }
            }
        });
    }

    //加载店铺信息
    private void loadShopInfo(String userID, String friendUserId) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("用户的是估计 = " + userID + "---" + friendUserId + "----http://api.example/Life/shopApi/shopInfo");
        PostRequest request = OkGo.post("http://api.example/Life/shopApi/shopInfo")
                .tag(this)
                .params("userId", userID)
                .params("friendUserId", friendUserId);
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<ShopDetailBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<ShopDetailBean>> response) {
                String resCode = response.body().getResCode();
                // Code "200" binds the shop, "300" shows the server message and closes the screen,
                // and any other code shows the message and keeps the screen open.
                if (resCode.equals("200")) {
                    shopDetail = response.body().getResObj();
                    bindShopDetail(shopDetail);
                } else if (resCode.equals("300")) {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                    finish();
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * @param shopDetail 店铺详情信息
     */
    private void bindShopDetail(ShopDetailBean shopDetail) {
        if (detailFragment != null) {
            // Given to the fragment before any header view is filled.
            detailFragment.setShopDetail(shopDetail);
        }
        int browseCount = shopDetail.getBrowsecount();
        int clickTotalNum = shopDetail.getClickTotalNum();
        int trading = shopDetail.getTrading();
        int allcount = shopDetail.getAllcount();
        int isShopFlag = shopDetail.getIsShopFlag();
        String isRenZheng = shopDetail.getIsRenZheng();
        String headUrl = shopDetail.getHeadUrl();
        String shopAddress = shopDetail.getShopAddress();
        String shopContent = shopDetail.getShopContent();
        // This local shopId shadows the field; the goods requests keep using the id from
        // loadShopId.
        int shopId = shopDetail.getShopId();
        String shopLocal = shopDetail.getShopLocal();
        shopName = shopDetail.getShopName();
        String shopTypeName = shopDetail.getShopTypeName();
        kefuPhone = shopDetail.getKefuPhone();
        com.lzy.okgo.MyAdd.utils.LogUtils.log("客服电话 = " + kefuPhone);
        String userMessage = shopDetail.getUserMessage();
        int userId = shopDetail.getUserId();
        int chengjiaoliang = shopDetail.getChengjiaoliang();
        Glide.with(getApplicationContext()).load(headUrl).into(ivUserHead);
        tvShopName.setText(shopName);
        tvshopType.setText(shopTypeName);
        // Location and address are joined by one space, e.g. "A区" and "1号" give "A区 1号".
        tvShopoAddress.setText(shopLocal + " " + shopAddress);
        tvDeal.setText(chengjiaoliang + "");
        tvSkip.setText(browseCount + "");
        tvSumSkip.setText(allcount + "");
        tvShopIntroduce.setText(shopContent);
        //评论
        ShopDetailBean.PinglunBean pinglun = shopDetail.getPinglun();
        String evaluateContent = pinglun.getEvaluateContent();
        String evaluateDate = pinglun.getEvaluateDate();
        String headUrl1 = pinglun.getHeadUrl();
        String nickName = pinglun.getNickName();
        int star = pinglun.getStar();
        // The star rating is set even when the comment block is hidden below.
        ratStar.setRating(star);
        // Empty comment text hides the whole comment block, including one that the "经典样式" style
        // had made visible.
        if (StringUtil.isEmpty(evaluateContent)) {
            llPingjia.setVisibility(View.GONE);
        } else {
            Glide.with(getApplicationContext()).load(headUrl1).into(ivPingHead);
            tvPingName.setText(nickName);
            tvPingContext.setText(evaluateContent);
            tvPingTime.setText(evaluateDate);
        }
        // isRenZheng "1" shows the certificate link and VIP badge and saves SHOPE_RENZHENG as
        // true; any other value hides them, saves false and shows ShopTipDialog to a visitor. The
        // owner check compares the numeric user id from the response.
        if (isRenZheng.equals("1")) { //1是认证
            tvCheckCode.setVisibility(View.VISIBLE);
            preferences.putBoolean("SHOPE_RENZHENG", true);
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
            if (userId != currentUserId) {
                showDialog();
            }
            preferences.putBoolean("SHOPE_RENZHENG", false);
            tvCheckCode.setVisibility(View.INVISIBLE);
        }
        //轮播图
        List<ShopDetailBean.ShopBannerListBean> shopBannerList = shopDetail.getShopBannerList();
        // A null or empty list shows the default placeholder instead of the banner; otherwise the
        // shared list is refilled in order and passed back to the adapter.
        if (shopBannerList == null || shopBannerList.size() == 0) {
            rlMoren.setVisibility(View.VISIBLE);
        } else {
            rlMoren.setVisibility(View.GONE);
            bannerImages.clear();
            for (int i = 0; i < shopBannerList.size(); i++) {
                String banner = shopBannerList.get(i).getShopBannerImg();
                bannerImages.add(banner);
            }
            bannerAdapter.setImageUrls(bannerImages);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SHOP_STYLE is read on every result, but only request code 102 from SettingShopActivity
        // acts on it, whatever the resultCode.
        String shopStyle = preferences.getString("SHOP_STYLE") + "";
        // A "时尚样式" style replaces this screen with ShopDetailActivity2 opened as the owner's view
        // (type 1); any other style keeps this screen and sets entryType to 1 so the next onResume
        // applies SHOP_STYLE.
        if (requestCode == 102 && shopStyle.equals("时尚样式")) {
            Intent intent1 = new Intent(getApplicationContext(), ShopDetailActivity2.class);
            intent1.putExtra("type", 1);
            startActivity(intent1);
            finish();
        } else if (requestCode == 102 && !shopStyle.equals("时尚样式")) {
            entryType = 1;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code must match the 13 passed in onViewClicked. The chat is started here
        // only when every asked permission was granted.
        if (requestCode == 13 && grantResults.length > 0 && EasyPermissions.hasPermissions(this, permissions)) {
            ChatActivity.startChat(getApplicationContext(), shopDetail, "ShopDetailActivity");
        }
    }

    /**
     * Serves the fragments list by index; a null list gives a count of 0 and a null item.
     */
    class FragmentListAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);//解绑
        }
        // Cancels both POST requests, since both are tagged with this activity, so no reply is
        // handled after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        if (locationClient != null) {
            // Stopped, destroyed and nulled, so a later initLocation would build a fresh client.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    @Subscribe
    public void eventMesg(BaseModel baseModel) {
        // Every posted BaseModel is cast to NumberModel, so events reaching here must be
        // NumberModel instances. A number of 1 reloads the shop info with the current user as both
        // viewer and owner, whatever entryType is; other numbers are ignored.
        int localNumber = ((NumberModel) baseModel).getNumber();
        if (localNumber == 1) {
            loadShopInfo(currentUserId + "", currentUserId + "");
        }
    }
}

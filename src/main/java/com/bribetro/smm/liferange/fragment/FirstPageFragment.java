/*
 * Shows nearby shops and users as custom map markers and as a paged list, with two marquee lines,
 * a daily sign-in button and a shopping-cart badge. Once the location permission is granted,
 * initMap makes the fragment the map's location source, so device fixes arrive in
 * onLocationChanged. These fixes, the locate button and map taps call requestLocationInfo, and a
 * successful response redraws the markers through showNearbyMarkers. The device fix
 * (latitude/longitude) and the tapped or searched point (searchLatitude/searchLongitude) are
 * shared with the list requests, the search screen and onResume. nearbyData is shared by the
 * marker drawing, the delayed redraw and the marker-tap lookup.
 */
package com.bribetro.smm.liferange.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.FirstSearchActivity;
import com.bribetro.smm.liferange.activity.MessageBoardActivity;
import com.bribetro.smm.liferange.activity.PrimaryActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity;
import com.bribetro.smm.liferange.activity.ShopDetailActivity2;
import com.bribetro.smm.liferange.activity.ShoppingCarActivity;
import com.bribetro.smm.liferange.adapter.FirstFragmengPagerAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;
import com.bribetro.smm.liferange.bean.ExpandListViewTitleBean;
import com.bribetro.smm.liferange.bean.FirstPageShopOrUserBean;
import com.bribetro.smm.liferange.bean.NearByShopAndUserMapBean;
import com.bribetro.smm.liferange.bean.NearByShopOrUserBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.listener.TextPositionListener;
import com.bribetro.smm.liferange.model.BaseModel;
import com.bribetro.smm.liferange.model.IdTitleModel;
import com.bribetro.smm.liferange.utils.DistanceUtils;
import com.bribetro.smm.liferange.utils.ViewUtils;
import com.bribetro.smm.liferange.view.CircleImageView;
import com.bribetro.smm.liferange.view.MarqueeTextView;
import com.bribetro.smm.liferange.widget.dialog.ChatDialog;
import com.bribetro.smm.liferange.widget.dialog.SignInRewardDialog;
import com.bribetro.smm.liferange.widget.popup.WorkerClassifyPopup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.permission.PermissionCallback;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the map's location source and location listener, its info-window adapter, its camera and
 * click listener, and the list's load-more listener. All of these callbacks read and write the
 * state fields below, so a change to one field's meaning affects several entry points.
 */
@SuppressLint("ValidFragment")
public class FirstPageFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMapClickListener, LocationSource,
        OnRefreshListener, OnLoadMoreListener {
    /*---------------地图使用参数------------*/
    /*声明AMapLocationClient类对象*/
    private AMapLocationClient locationClient = null;
    /*声明定位回调监听器*/
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /*声明AMapLocationClientOption对象*/
    private AMapLocationClientOption locationOption = null;
    /**
     * ButterKnife binds this field, so it stays null until initView calls bind. The fragment must
     * forward its lifecycle to it: onCreate in initView, onResume, onPause and onDestroyView.
     */
    @BindView(R.id.mMapView) MapView mMapView;
    /**
     * Null until initMap runs after the location permission result. Most map methods below call it
     * without a null check, so they depend on initMap having run first.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    //标记
    private Marker positionMarker;
    /*屏幕缩放等级*/
    private float currentZoom = 16f;
    /**
     * Zoom level used whenever moveToLocation recentres the map. It is read once from preferences
     * in initView, with a default of 10.
     */
    private float mapZoom;
    /**
     * Latest successful device fix, written only by onLocationChanged. Zero means no fix yet, and
     * several checks (onVisible, onResume, rl_search) rely on that.
     */
    private double longitude;/*经度*/
    private double latitude;/*纬度*/
    /**
     * Point chosen by a map tap or the locate button. When it is non-zero it replaces the device
     * fix in list requests, in the position handed to the search screen and in onResume reloads.
     */
    private double searchLatitude;
    private double searchLongitude;
    /**
     * Point the location pin is re-added at when handler message 12 or 19 arrives. It is set by
     * map taps and by the locate button.
     */
    private LatLng clickLatLng;
    private LatLng centerLatLng;
    /**
     * Distance between the newest fix and the last position cached after a successful getLocation
     * call, as returned by DistanceUtils.distance.
     */
    private double distanceMoved;
    private List<LatLng> latLngList;
    /**
     * True after a map tap and cleared by the locate button or a first-locate reset. Only while it
     * is true does onLocationChanged reload when the device has moved more than 100.
     */
    private boolean fromMapClick;
    /**
     * Stays true until some getLocation request succeeds. onLocationChanged uses it to decide
     * whether a fix with no cached position, or one matching the cache, still needs a first load.
     */
    private boolean firstLocate = true;
    /**
     * One-based page number for selectLocationList. Tab switches, mode toggles and filter picks
     * reset it to 1, onLoadMore increments it, and a failed later page decrements it again.
     */
    private int pageIndex = 1;
    /**
     * Kind of list shown in list mode, sent as the type parameter; per the tab handlers, 1 is
     * shops and 0 is users. onLoadMore reuses it so later pages stay on the same tab.
     */
    private int listType = 1;//默认为店铺
    /**
     * Filter id sent with the last list request, stored by requestShopList. onLoadMore resends it
     * so later pages keep the same filter; "-1" means no filter.
     */
    private String subinfoTypeId = "-1";//当前筛选的类型，上拉加载沿用
    /**
     * Cleared after every successful getLocation. onCameraChangeFinish calls updateMapCenter on a
     * pan only while this is true.
     */
    private boolean needRefresh;
    /**
     * Last list returned by getLocation. Drawn by showNearbyMarkers, redrawn by refreshRunnable,
     * and searched by MarkerClickListener to match a tapped marker back to its bean.
     */
    private List<NearByShopOrUserBean> nearbyData;
    /**
     * Marquee entries from the getLocation response. Index 0 feeds tvTop and index 1 feeds
     * tvBottom, and the click handlers read them by those same indexes.
     */
    private List<NearByShopAndUserMapBean.GuanggaoListBean> adList;
    /**
     * True in map mode and false in list mode, as derived after each toggle. onResume reloads
     * around the device fix only while this is true.
     */
    private boolean showShopType = true;
    /**
     * markerView, titleLocationView, titleTypeView and headerImage are scratch fields. Each marker
     * build overwrites them, so they only ever refer to the most recently built marker view.
     */
    private View markerView;//自定义标签view
    private CircleImageView headerImage;//用户头像
    private WorkerClassifyPopup filterDialog;//筛选弹框
    /**
     * Bean behind the last tapped map marker. It is kept in a field because
     * onRequestPermissionsResult reads it to start the chat once permission request 13 comes back.
     */
    private NearByShopOrUserBean selectedShopOrUser;
    /**
     * Marquee entry behind the last tapped line. Permission request 17 reads it in
     * onRequestPermissionsResult to start the chat.
     */
    private NearByShopAndUserMapBean.GuanggaoListBean selectedAd;
    /**
     * Preference store shared with other screens. Keys such as FIRST_PAGER_LATITUDE, CATCH_LAT and
     * CURRENT_PAGER pass positions and state between this fragment and them.
     */
    private PrefsHelper sp;
    //代表是否为商铺
    private String shopFlag;
    /**
     * The stored numeric user id turned into a string; a missing preference gives the default 0,
     * so the value becomes "0". Every server request sends it.
     */
    private String userId;
    private TextView titleTypeView;
    /**
     * Both marker bubble backgrounds are loaded once in initView and shared by every marker view:
     * gray for personal accounts, blue for shops.
     */
    private Drawable grayBackground;
    private Drawable blueBackground;
    /**
     * Signature bubble of the last marker view built. getLocation success makes it visible again
     * after a redraw, but only while it is non-null.
     */
    private TextView titleLocationView;
    @BindView(R.id.tv_bottom) MarqueeTextView tvBottom;
    @BindView(R.id.tv_top) MarqueeTextView tvTop;
    /**
     * shopList holds only the last page returned. nearbyList collects all pages, and the adapter
     * is built on that same list instance.
     */
    private List<FirstPageShopOrUserBean> shopList;
    private ArrayList<FirstPageShopOrUserBean> nearbyList;
    /**
     * Set when a chat/shop dialog opens and cleared by any click routed through onViewClicked.
     * While it is true, onResume skips the device-position reload when the user returns from chat
     * or a shop.
     */
    private boolean chatOrShopping;
    //附近列表
    @BindView(R.id.swipe_target) RecyclerView swipeTarget;
    //适配器
    private FirstFragmengPagerAdapter adapter;
    //空布局
    @BindView(R.id.empty) View empty;
    //上拉加载的总布局
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    //附近商家与附近用户
    private TextView nearbyShopTab;
    /**
     * Tabs in the list header. The active tab gets the highlight colour and the other the dim
     * colour, and each tab click reloads page 1 of its kind.
     */
    private TextView nearbyUserTab;
    //选择框
    private ImageView selectImage;
    private View headerView;
    /**
     * Filter categories mapped to their sub-types. A LinkedHashMap keeps the server's order for
     * the popup, and the map is cleared and refilled on every filter fetch.
     */
    private Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> typeMap;
    /**
     * Starts at 1, and each press of R.id.rl adds one. An even count means list mode and an odd
     * count means map mode; for example 1 becomes 2 (list), then 3 (map).
     */
    private int tabClickCount = 1;
    //背景指示条
    private View nearbyShopIndicator;
    /**
     * Underline indicators for the two tabs. The handlers always show exactly one of them,
     * matching the highlighted tab.
     */
    private View nearbyUserIndicator;
    @BindView(R.id.ll_first_one) View llFirstOne;
    @BindView(R.id.ll_first_two) View llFirstTwo;
    @BindView(R.id.iv_liaotian1) TextView ivLiaotian1;
    @BindView(R.id.iv_liaotian2) TextView ivLiaotian2;
    @BindView(R.id.iv_location) ImageView ivLocation;
    /**
     * Whether guide steps 1-2, 3-4 and 5 have been dismissed. They are persisted as
     * FIRST_PAGE_INDEX1..3, so a dismissed step stays hidden on later launches.
     */
    private boolean indexFlag1, indexFlag2, indexFlag3;
    //指引下的图片
    private View guideView1;
    /**
     * Guide overlay views handed in by the second constructor. With the no-arg constructor they
     * stay null, and the guide code in initData and in the list toggle is skipped.
     */
    private View guideView2;
    private View guideView3;
    private View guideView4;
    private View guideView5;
    private View guideView6;
    /**
     * Screen size in pixels. It is passed to ViewUtils.toBitmap whenever a marker layout is
     * rendered to a bitmap.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Sign-in button. It is disabled while requestSignIn runs, and both the success and error
     * callbacks enable it again.
     */
    @BindView(R.id.re_qiandao) View reQiandao;
    @BindView(R.id.rl_first_1_2) View rlFirst12;
    @BindView(R.id.car_number) TextView carNumber;
    /**
     * Posts refreshRunnable 5000 ms after markers are drawn. showNearbyMarkers cancels any pending
     * run, and onDestroyView removes everything queued.
     */
    Handler delayHandler = new Handler();
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Redraws the same nearbyData with titleType 2, which makes addMarkerView and
                // addShopMarker hide the signature bubbles. Five seconds after a load, the markers
                // therefore lose their labels. Exceptions are caught and printed so they do not
                // escape the handler.
                showNearbyMarkers(2, nearbyData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private LoadingDialog loadingDialog;
    /**
     * Moves work onto the main looper after the current call returns. Message 12 (after a marker
     * redraw) and 19 (after an empty result) re-add the location pin at clickLatLng, because
     * aMap.clear() removed it. Message 20 opens the filter popup once typeMap is filled.
     */
    @SuppressLint("HandlerLeak") Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12:
                case 19:
                    if (clickLatLng != null) {
                        moveToLocation(clickLatLng);
                    }
                    break;
                case 20:
                    // A new popup is built from the freshly refilled typeMap each time. Its pick
                    // listener has to be bound before toggle shows it beneath llFirstTwo.
                    filterDialog = new WorkerClassifyPopup(getActivity(), typeMap, 2, 1);
                    bindFilterCallback();
                    filterDialog.toggle(getActivity(), llFirstTwo);
                    break;
            }
        }
    };
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * When built with this constructor, all guide views stay null, so no guide overlays are shown.
     */
    public FirstPageFragment() {
        //无参构造方法
    }

    /*新手引导使用*/

    public FirstPageFragment(View guideView1, View guideView2, View guideView3, View guideView4,
                             View guideView5, View guideView6) {
        // Stores externally owned guide overlays, which the class-level ValidFragment suppression
        // allows. When Android re-creates a fragment it calls the no-arg constructor, so these
        // views are not restored then.
        this.guideView1 = guideView1;
        this.guideView2 = guideView2;
        this.guideView3 = guideView3;
        this.guideView4 = guideView4;
        this.guideView5 = guideView5;
        this.guideView6 = guideView6;
    }

    /**
     * Inflates the page and, separately, the list header, and reads saved zoom, shop flag, user id
     * and guide flags. It then binds views, starts the map lifecycle, asks for the location
     * permission, wires the header controls and registers for EventBus events.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_page, container, false);
        // Inflated without attaching to the container. initRecyclerAdapter later adds it as the
        // adapter's header view.
        headerView = inflater.inflate(R.layout.item_first_page_top, container, false);
        sp = PrefsHelper.getInstance(getContext());
        mapZoom = sp.getFloat("MAP_SCAL", 10.0F);//获取保存的等级
        LogUtils.log("缩放等级 mapScal= " + mapZoom);
        nearbyList = new ArrayList<>();
        shopFlag = sp.getString("SHOP_FLAGE");
        userId = sp.getInt("USER_ID", 0) + "";
        //背景设置
        grayBackground = getResources().getDrawable(R.mipmap.home_message_bg02);
        blueBackground = getResources().getDrawable(R.mipmap.home_blue_bg);
        //筛选等级map
        typeMap = new LinkedHashMap<>();
        //获取屏幕大小
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Pixel size of the default display, used later as the bounds for rendering marker views
        // to bitmaps.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Binding must happen before any bound field is touched, including mMapView.onCreate on
        // the next line.
        unbinder = ButterKnife.bind(this, rootView);
        // Passing savedInstanceState lets the MapView restore its state. This must run before
        // initMap calls getMap.
        mMapView.onCreate(savedInstanceState);/*创建地图*/
        //获取地理位置权限
        requestPermission(101, Manifest.permission.ACCESS_COARSE_LOCATION,
                "生活圈请求定位的权限", new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 初始化地图配置
                        initMap();
                    }
                });
        //下拉刷新设置
        swipeToLoadLayout.setRefreshEnabled(false);
        //上拉加载设置
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        nearbyShopTab = (TextView) headerView.findViewById(R.id.tv_nearby_shop);
        nearbyUserTab = (TextView) headerView.findViewById(R.id.tv_nearby_user);
        selectImage = (ImageView) headerView.findViewById(R.id.iv_select);
        nearbyShopIndicator = headerView.findViewById(R.id.view1);
        nearbyUserIndicator = headerView.findViewById(R.id.view2);
        nearbyShopTab.setOnClickListener(this);
        nearbyUserTab.setOnClickListener(this);
        selectImage.setOnClickListener(this);
        // Starts in map mode, with llFirstOne shown and llFirstTwo hidden, which matches the
        // initial odd tabClickCount of 1.
        llFirstOne.setVisibility(View.VISIBLE);
        llFirstTwo.setVisibility(View.GONE);
        indexFlag1 = sp.getBoolean("FIRST_PAGE_INDEX1", false);
        indexFlag2 = sp.getBoolean("FIRST_PAGE_INDEX2", false);
        indexFlag3 = sp.getBoolean("FIRST_PAGE_INDEX3", false);
        // Shown only while a sign-in request is running.
        loadingDialog = new LoadingDialog(getActivity());
        // Receives the cart-count events handled by event(). onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Routes permission results by request code. For 101, initMap runs without looking at
     * grantResults. For 13 and 17, the chat opens only if allGranted holds: 13 uses the tapped map
     * marker's bean and 17 the tapped marquee entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            initMap();
        } else if (requestCode == 13 && allGranted(grantResults)) {
            ChatActivity.startChat(getContext(), selectedShopOrUser, "FirstPageFragment");
        } else if (requestCode == 17 && allGranted(grantResults)) {
            ChatActivity.startChat(getContext(), selectedAd, "FirstPageFragmentMarquee");
        }
    }

    /**
     * True only when the array is non-empty and every entry is PERMISSION_GRANTED. {GRANTED,
     * GRANTED} gives true, {GRANTED, DENIED} gives false at the second entry, and an empty array
     * (an interrupted request) gives false through the length check.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /**
     * Runs only when the guide views exist. Overlays 1 and 3 are shown unless their flags are
     * already stored, and each dismissal is persisted so the overlay stays hidden on later
     * launches.
     */
    @Override
    protected void initData() {
        // 新手引导提示 1-2
        if (guideView1 != null && guideView2 != null && guideView3 != null && guideView3 != null && guideView4 != null) {
            if (indexFlag1) {
                guideView1.setVisibility(View.GONE);
            } else {
                guideView1.setVisibility(View.VISIBLE);
            }
            // Hides overlay 1 and stores FIRST_PAGE_INDEX1 as true, so the next initView reads the
            // flag and keeps it hidden.
            guideView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexFlag1 = sp.getBoolean("FIRST_PAGE_INDEX1", false);
                    guideView1.setVisibility(View.GONE);
                    sp.putBoolean("FIRST_PAGE_INDEX1", true);//存储新手引导，第一次登录主页1-2
                }
            });
            // 3-4引导提示
            if (indexFlag2) {
                guideView3.setVisibility(View.GONE);
            } else {
                guideView3.setVisibility(View.VISIBLE);
            }
            // The tap target is guideView4, but the view it hides is guideView3, so guideView4
            // acts as the dismiss area for the 3-4 overlay.
            guideView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexFlag2 = sp.getBoolean("FIRST_PAGE_INDEX2", false);
                    guideView3.setVisibility(View.GONE);
                    sp.putBoolean("FIRST_PAGE_INDEX2", true);//存储新手引导，第一次登录主页3-4
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending redraws and handler messages are removed before unbinding, so none of them can
        // run against released views or the destroyed map afterwards.
        delayHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
        // Unbinding nulls the bound fields. mMapView is null after this line, so the check below
        // guards the MapView destroy call.
        unbinder.unbind();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        // EventBus registration is removed in onDestroy rather than onDestroyView. The
        // isRegistered guard makes sure unregister is only called for a registered subscriber.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ButterKnife routes clicks on these ids here. chatOrShopping is cleared first, so only a
     * dialog opened by this click can set it again.
     */
    @OnClick({R.id.tv_liuyan, R.id.rl_car, R.id.rl_search, R.id.rl, R.id.re_qiandao,
            R.id.tv_top, R.id.tv_bottom, R.id.iv_location})
    public void onViewClicked(View view) {
        chatOrShopping = false;
        switch (view.getId()) {
            case R.id.iv_location://调整至定位最新位置
                // Uses the last device fix. Before any fix, both values are 0, so the point is (0,
                // 0).
                clickLatLng = new LatLng(latitude, longitude);//点击之后获取当前位置
                // Removes every marker, including the pin. The request below redraws the nearby
                // markers, and moveToLocation adds the pin again at once.
                aMap.clear();//将原有的marker清除
                requestLocationInfo(userId + "", longitude + "", latitude + "", "0");
                // 要移动的点
                moveToLocation(clickLatLng);
                // Copying the device fix into the search fields makes later list pages, the search
                // screen and onResume use this point. Clearing fromMapClick turns off the
                // move-more-than-100 reload in onLocationChanged.
                searchLatitude = latitude;
                searchLongitude = longitude;
                fromMapClick = false;//从地图点位置为false
                break;
            case R.id.tv_liuyan://留言板
                startActivity(new Intent(getActivity(), MessageBoardActivity.class));
                break;
            case R.id.tv_top://最新消息1
                // The top marquee line always maps to adList entry 0. An entry flagged as
                // blacklisting the user gets a toast and no dialog.
                selectedAd = adList.get(0);
                if (selectedAd.isBlacklistFlag()) {
                    ToastUtil.show(getContext(), "你已被对方拉黑");
                    return;
                }
                // The dialog type sent depends on the line: 11 for the top line and 12 for the
                // bottom line.
                showAdDialog(11, selectedAd);
                break;

            case R.id.tv_bottom://最新消息2
                selectedAd = adList.get(1);
                if (selectedAd.isBlacklistFlag()) {
                    ToastUtil.show(getContext(), "你已被对方拉黑");
                    return;
                }
                showAdDialog(12, selectedAd);
                break;

            case R.id.rl://列表切换与地图切换
                // Trace: 1 becomes 2, which is even, so list mode; the next press gives 3, which
                // is odd, so map mode again.
                tabClickCount++;
                if (tabClickCount % 2 == 0) {//偶数，地图变列表
                    // The adapter and header are created on the first switch to list mode and
                    // reused on later switches.
                    if (adapter == null) {
                        initRecyclerAdapter();
                    }
                    ivLiaotian1.setVisibility(View.VISIBLE);
                    ivLiaotian2.setVisibility(View.GONE);
                    ivLocation.setVisibility(View.GONE);
                    llFirstOne.setVisibility(View.GONE);
                    llFirstTwo.setVisibility(View.VISIBLE);
                    // Entering list mode always starts from page 1 of the shop tab and resets the
                    // tab visuals to match listType 1.
                    pageIndex = 1;
                    nearbyShopIndicator.setVisibility(View.VISIBLE);
                    nearbyUserIndicator.setVisibility(View.INVISIBLE);
                    nearbyShopTab.setTextColor(0xFFA16DDC);
                    nearbyUserTab.setTextColor(0xFFA49BAE);
                    listType = 1;
                    requestNearbyList(1);
                    // 新手引导提示5
                    indexFlag3 = sp.getBoolean("FIRST_PAGE_INDEX3", false);
                    if (guideView5 != null) {
                        if (indexFlag3) {
                            guideView5.setVisibility(View.GONE);
                        } else {
                            guideView5.setVisibility(View.VISIBLE);
                        }
                        // guideView6 is the tap target that hides overlay 5 and stores
                        // FIRST_PAGE_INDEX3.
                        guideView6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                guideView5.setVisibility(View.GONE);
                                sp.putBoolean("FIRST_PAGE_INDEX3", true);
                            }
                        });
                    }
                } else {//列表变地图
                    ivLiaotian2.setVisibility(View.VISIBLE);
                    ivLiaotian1.setVisibility(View.GONE);
                    llFirstOne.setVisibility(View.VISIBLE);
                    llFirstTwo.setVisibility(View.GONE);
                    ivLocation.setVisibility(View.VISIBLE);
                    // Only the page number is reset when going back to the map. The loaded list
                    // data stays as it was.
                    pageIndex = 1;
                }
                // ivLiaotian1 is visible only in list mode, so this sets showShopType to false in
                // list mode and true in map mode.
                if (ivLiaotian1.getVisibility() == View.VISIBLE) {
                    showShopType = false;
                } else {
                    showShopType = true;
                }
                LogUtil.log("点击类型 =" + showShopType);
                break;

            case R.id.re_qiandao://签到界面
                // Disabled so repeated taps cannot send duplicate sign-ins. Every requestSignIn
                // outcome enables it again.
                reQiandao.setEnabled(false);//不能多次点击
                loadingDialog.show();
                requestSignIn(userId + "", longitude, latitude);
                break;
            case R.id.rl_car://右上方购物车界面
                showShopType = true;
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;

            case R.id.rl_search://右上角搜索框
                // The search screen reads its position from these preferences. A zero search
                // latitude means no point was chosen, so the device fix is stored; otherwise the
                // chosen point is.
                if (searchLatitude == 0) {
                    sp.putString("FIRST_PAGER_LATITUDE", latitude + "");
                    sp.putString("FIRST_PAGER_LONGITUDE", longitude + "");
                } else {
                    sp.putString("FIRST_PAGER_LATITUDE", searchLatitude + "");
                    sp.putString("FIRST_PAGER_LONGITUDE", searchLongitude + "");
                }
                startActivity(new Intent(getActivity(), FirstSearchActivity.class));
                break;
        }
    }

    /**
     * Builds the chat/shop dialog for a marquee entry. The chat button refuses entries marked as
     * the user's own (ismine 1) and otherwise goes through openChat with source
     * "FirstPageFragmentMarquee" (request code 17). The shop button opens the detail screen with
     * the entry's friendUserId.
     */
    private void showAdDialog(final int type, final NearByShopAndUserMapBean.GuanggaoListBean bean) {
        final ChatDialog dialog = new ChatDialog(getActivity(), type, bean);
        final int isMine = bean.getIsmine();
        // Set before the dialog shows, so the onResume that follows a return from chat or a shop
        // skips its reload.
        chatOrShopping = true;//点击聊天或者进入店铺
        dialog.setChatListener(new ChatDialog.ChatListener() {
            @Override
            public void onChatClick() {
                if (isMine == 1) {//是自己
                    ToastUtil.show(getContext(), "不能找自己聊天");
                } else {
                    //打开聊天界面并提示获取权限
                    openChat(bean, "FirstPageFragmentMarquee");
                    dialog.dismiss();
                }
            }
        });
        dialog.setShoppingListener(new ChatDialog.ShoppingListener() {
            @Override
            public void onShoppingClick() {//进入店铺
                // Concatenating with "" turns a null preference into the string "null", so the
                // equals call in openShopDetail never runs on null.
                String shopStyle = sp.getString("SHOP_STYLE") + "";
                int friendUserId = bean.getFriendUserId();
                String flag = bean.getFlag();
                openShopDetail(flag, shopStyle, friendUserId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The map object and its listeners are set up only once. The UI settings below are
        // reapplied every time initMap is called.
        if (aMap == null) {
            aMap = mMapView.getMap();
            uiSettings = aMap.getUiSettings();
            aMap.setOnMarkerClickListener(new MarkerClickListener());
            // 自定义弹出窗口
            aMap.setInfoWindowAdapter(this);
        }
        //设置地图logo位置
        uiSettings.setLogoPosition(0);
        //缩放控件不显示
        uiSettings.setZoomControlsEnabled(false);
        //设置地图缩放的手势控件
        uiSettings.setZoomGesturesEnabled(true);
        //设置是否可以显示比例尺控件
        uiSettings.setScaleControlsEnabled(true);
        //是否可以显示指南针控件
        uiSettings.setCompassEnabled(true);
        //是否支持平移手势
        uiSettings.setScrollGesturesEnabled(true);
        //是否显示定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setLogoPosition(2);//改变logo显示位置
        aMap.setLocationSource(this);// 设置定位监听
        // With this fragment set as the location source, enabling the location layer makes the map
        // call activate, which starts the location client. Fixes then arrive in onLocationChanged.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnCameraChangeListener(this);//可视区域变化监听
        // Map taps go to onMapClick, which reloads the nearby data around the tapped point.
        aMap.setOnMapClickListener(this);//地图点击事件
    }

    /**
     * 根据附近商家与用户的经纬度，重置地图并添加标记
     */
    private void showNearbyMarkers(int type, List<NearByShopOrUserBean> nearbyData) {
        // Cancels any pending delayed redraw, so only the schedule set after this draw is left.
        delayHandler.removeCallbacks(refreshRunnable);
        List<NearByShopOrUserBean> markerData = new ArrayList<>();
        latLngList = new ArrayList<>();
        latLngList.clear();
        // Clearing removes every marker, including the position pin. Message 12 is handled after
        // this method returns and re-adds the pin at clickLatLng.
        aMap.clear();//重置地图
        Message message = new Message();
        message.what = 12;
        messageHandler.sendMessage(message);
        // Beans without coordinates are skipped, but an entry is added to both latLngList and
        // markerData for every bean that has them. This keeps the two lists index-aligned for
        // addMarkers. Coordinates are parsed with Double.parseDouble, which throws on non-numeric
        // text.
        for (int j = 0; j < nearbyData.size(); j++) {
            NearByShopOrUserBean bean = nearbyData.get(j);
            String latitude = bean.getLatitude();
            String longitude = bean.getLongitude();
            if (!StringUtil.isEmpty(latitude) && !StringUtil.isEmpty(longitude)) {
                double latitude1 = Double.parseDouble(latitude);
                double longitude1 = Double.parseDouble(longitude);
                latLngList.add(new LatLng(latitude1, longitude1));
                markerData.add(bean);
            }
            String imUuid = bean.getIMuuid();
            String shopName = bean.getShopName();
            LogUtils.log("用户消息 userId = " + bean.getUserId() + "-----shopId = " + bean.getShopId()
                    + "----shopName = " + shopName + "----iMuuid = " + imUuid);
        }
        //分别添加商家与普通个人用户的标记
        addMarkers(type, latLngList, markerData);
    }

    /**
     * 添加标记，分别添加商家与普通个人用户的标记
     */
    private void addMarkers(int type, List<LatLng> latLngList, List<NearByShopOrUserBean> nearbyData) {
        // Index i in both lists refers to the same bean. Beans with ismine 1 (the user's own) get
        // the own-marker layout through addShopMarker, and all others get addUserMarker.
        for (int i = 0; i < latLngList.size(); i++) {
            LatLng latLng = latLngList.get(i);
            NearByShopOrUserBean shopOrUserBean = nearbyData.get(i);
            int isMine = shopOrUserBean.getIsmine();
            if (isMine != 1) {
                addUserMarker(type, latLng, shopOrUserBean);
            } else {
                addShopMarker(type, shopOrUserBean, latLng);
            }
        }
    }

    /*获取当前位置，调用接口*/
    private void requestLocationInfo(String userId, String longitude, String latitude, String localFlag) {
        // Posts the user and coordinates to getLocation. The request is tagged so onPause can
        // cancel it. On resCode "200" it records the cache position, updates the cart badge,
        // redraws or clears the markers and fills the marquee; any other code shows the server's
        // message.
        OkGo.<BaseResponse<NearByShopAndUserMapBean>>post("http://api.example/Life/uApi/getLocation")
                .tag("FirstPageFragment")
                .params("userId", userId)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("localflag", localFlag)
                .execute(new DialogCallback<BaseResponse<NearByShopAndUserMapBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<NearByShopAndUserMapBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            needRefresh = false;
                            firstLocate = false;
                            // Caches the fragment's device-fix fields, not the longitude/latitude
                            // parameters. After a map tap, the cache therefore still holds the
                            // device position, which onLocationChanged compares new fixes against.
                            sp.putString("CATCH_LAT", FirstPageFragment.this.latitude + "");
                            sp.putString("CATCH_LON", FirstPageFragment.this.longitude + "");
                            NearByShopAndUserMapBean resObj = response.body().getResObj();
                            int carcounts = resObj.getCarcounts();
                            if (carNumber != null) {
                                // INVISIBLE hides the badge but keeps its layout space. Any
                                // non-zero count is shown as text, for example 3 becomes "3".
                                if (carcounts == 0) {
                                    carNumber.setVisibility(View.INVISIBLE);
                                } else {
                                    carNumber.setVisibility(View.VISIBLE);
                                    carNumber.setText(carcounts + "");
                                }
                            }
                            nearbyData = resObj.getList();
                            // A non-empty list is drawn and a redraw without labels is scheduled.
                            // An empty or null list clears the map and sends message 19 to put the
                            // pin back at clickLatLng.
                            if (nearbyData != null && nearbyData.size() > 0) {
                                showNearbyMarkers(1, nearbyData);
                                if (titleLocationView != null) {
                                    titleLocationView.setVisibility(View.VISIBLE);
                                }
                                delayHandler.postDelayed(refreshRunnable, 5000);
                            } else {
                                aMap.clear();
                                //刷新附近所有标记，删除原有标注
                                Message message = new Message();
                                message.what = 19;
                                messageHandler.sendMessage(message);
                            }
                            adList = resObj.getGuanggaoList();
                            // With one entry, only the top line shows; with two, both lines show.
                            // The loop writes entry 0 to tvTop and entry 1 to tvBottom, and
                            // entries past index 1 are never shown.
                            if (adList.size() > 0) {
                                if (adList.size() == 1) {
                                    tvTop.setVisibility(View.VISIBLE);
                                    tvBottom.setVisibility(View.GONE);
                                }
                                if (adList.size() == 2 && tvTop != null && tvBottom != null) {
                                    tvTop.setVisibility(View.VISIBLE);
                                    tvBottom.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < adList.size(); i++) {
                                    if (i == 0) {
                                        String newscontent = adList.get(0).getNewscontent();
                                        tvTop.setText(newscontent);
                                    } else if (i == 1) {
                                        String newscontent = adList.get(1).getNewscontent();
                                        tvBottom.setText(newscontent);
                                    }
                                }
                            }
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                        }
                    }
                });
    }

    /*获取当前位置，调用接口（不显示加载框）*/
    private void requestLocationInfoSimple(String userId, String longitude, String latitude, String localFlag) {
        // Same getLocation request and response handling as requestLocationInfo, but sent through
        // JsonCallback without the loading dialog. onResume uses it.
        OkGo.<BaseResponse<NearByShopAndUserMapBean>>post("http://api.example/Life/uApi/getLocation")
                .tag("FirstPageFragment")
                .params("userId", userId)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("localflag", localFlag)
                .execute(new JsonCallback<BaseResponse<NearByShopAndUserMapBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<NearByShopAndUserMapBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            needRefresh = false;
                            firstLocate = false;
                            sp.putString("CATCH_LAT", FirstPageFragment.this.latitude + "");
                            sp.putString("CATCH_LON", FirstPageFragment.this.longitude + "");
                            NearByShopAndUserMapBean resObj = response.body().getResObj();
                            int carcounts = resObj.getCarcounts();
                            if (carNumber != null) {
                                if (carcounts == 0) {
                                    carNumber.setVisibility(View.INVISIBLE);
                                } else {
                                    carNumber.setVisibility(View.VISIBLE);
                                    carNumber.setText(carcounts + "");
                                }
                            }
                            nearbyData = resObj.getList();
                            if (nearbyData != null && nearbyData.size() > 0) {
                                showNearbyMarkers(1, nearbyData);
                                if (titleLocationView != null) {
                                    titleLocationView.setVisibility(View.VISIBLE);
                                }
                                delayHandler.postDelayed(refreshRunnable, 5000);
                            } else {
                                aMap.clear();
                                //刷新附近所有标记，删除原有标注
                                Message message = new Message();
                                message.what = 19;
                                messageHandler.sendMessage(message);
                            }
                            adList = resObj.getGuanggaoList();
                            if (adList.size() > 0) {
                                if (adList.size() == 1) {
                                    tvTop.setVisibility(View.VISIBLE);
                                    tvBottom.setVisibility(View.GONE);
                                }
                                if (adList.size() == 2 && tvTop != null && tvBottom != null) {
                                    tvTop.setVisibility(View.VISIBLE);
                                    tvBottom.setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < adList.size(); i++) {
                                    if (i == 0) {
                                        String newscontent = adList.get(0).getNewscontent();
                                        // Guards tvTop, which is null after onDestroyView if this
                                        // response arrives late.
                                        if (tvTop != null) {
                                            tvTop.setText(newscontent);
                                        }
                                    } else if (i == 1) {
                                        String newscontent = adList.get(1).getNewscontent();
                                        tvBottom.setText(newscontent);
                                    }
                                }
                            }
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getContext(), msg);
                        }
                    }
                });
    }

    /**
     * 添加普通用户标志物
     */
    private void addUserMarker(int type, LatLng latLng, NearByShopOrUserBean nearByShopOrUserBean) {
        // Picks the avatar for other users' markers. With no head URL, the default image is used
        // (headerType 1). With a URL on a personal account (isShopFlag "0"), Glide loads the photo
        // and the marker is added later in its callback. A shop with a URL uses the default image.
        String headUrl = nearByShopOrUserBean.getHeadUrl();//头像
        String isShopFlag = nearByShopOrUserBean.getIsShopFlag();
        String signature = nearByShopOrUserBean.getSignature();
        String shopTypeName = nearByShopOrUserBean.getShopTypeName();
        if (StringUtil.isEmpty(headUrl)) {//图片链接是空的
            addMarkerView(1, 1, type, latLng, signature, isShopFlag, shopTypeName, null);
        } else {
            if (isShopFlag.equals("0")) {
                PrimaryActivity activity = (PrimaryActivity) getActivity();
                // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1). On older devices, and
                // when the activity is gone, no photo marker is added for this bean.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null
                        && !activity.isDestroyed()) {
                    Glide.with(getContext()).load(headUrl).into(
                            new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    // Runs after the download, so photo markers are added after
                                    // the markers built synchronously in the same pass.
                                    addMarkerView(1, 2, type, latLng, signature, isShopFlag,
                                            shopTypeName, drawable);
                                }
                            });
                }
            } else {
                if (getContext() != null) {
                    addMarkerView(1, 1, type, latLng, signature, isShopFlag, shopTypeName, null);
                }
            }
        }
    }

    /**
     * 将自定义View，转换成Bitmap，添加标记
     */
    private void addMarkerView(int type, final int headerType, int titleType, LatLng latLng,
                               final String signature, String isShopFlag, String shopTypeName,
                               GlideDrawable resource) {
        // type 1 builds another user's marker from item_location and type 2 the user's own marker
        // from item_my_header. Both write the shared scratch view fields, which later steps then
        // fill in.
        if (type == 1) {
            markerView = LayoutInflater.from(getContext()).inflate(R.layout.item_location, null);
            titleLocationView = (TextView) markerView.findViewById(R.id.title_location);
            titleTypeView = (TextView) markerView.findViewById(R.id.tv_type);
            headerImage = (CircleImageView) markerView.findViewById(R.id.iv_header_location);
        } else if (type == 2) {
            markerView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_header, null);
            headerImage = (CircleImageView) markerView.findViewById(R.id.iv_header);
            titleLocationView = (TextView) markerView.findViewById(R.id.my_title_location);
            titleTypeView = (TextView) markerView.findViewById(R.id.tv_type);
        }
        //签名显示，非空才显示
        if (titleType == 1) {
            if (!StringUtil.isEmpty(signature)) {
                titleLocationView.setVisibility(View.VISIBLE);
                titleLocationView.setText(signature);
            } else {
                titleLocationView.setVisibility(View.GONE);
            }
        } else if (titleType == 2) {
            titleLocationView.setVisibility(View.GONE);
        }
        // Personal accounts ("0") get one border colour, the gray bubble and no category label.
        // Shops get the other border colour, the blue bubble and their category name. For own
        // markers the avatar is reset to the matching default image here.
        if (isShopFlag.equals("0")) {
            titleTypeView.setVisibility(View.GONE);
            headerImage.setBorderColor(0xFFFC5D38);
            titleLocationView.setBackgroundDrawable(grayBackground);
            if (type == 2) {
                headerImage.setImageResource(R.mipmap.my_head_default);//替换头像
            }
        } else {
            headerImage.setBorderColor(0xFFA16DDC);
            titleLocationView.setBackgroundDrawable(blueBackground);
            titleTypeView.setVisibility(View.VISIBLE);
            titleTypeView.setText(shopTypeName);
            if (type == 2) {
                headerImage.setImageResource(R.mipmap.home_merchant_bg);//替换头像
            }
        }
        // For other users, headerType 1 sets the default image and 2 the loaded photo. For own
        // markers, only a loaded photo (headerType 2) replaces the default set above, and the
        // category label is hidden as well.
        if (type == 1) {
            if (headerType == 1) {
                headerImage.setImageResource(R.mipmap.home_merchant_bg);//替换头像
            } else if (headerType == 2) {
                headerImage.setImageDrawable(resource);
            }
        }
        if (type == 2) {
            if (headerType == 2) {
                headerImage.setImageDrawable(resource);
                titleTypeView.setVisibility(View.GONE);//隐藏用户的Type说明
            }
        }
        // Renders the filled layout into a bitmap bounded by the screen size. The 0.1/1 anchor
        // puts the geographic point near the bottom-left of the image.
        Bitmap bitmap = ViewUtils.toBitmap(markerView, screenWidth, screenHeight);
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.anchor(0.1f, 1f);
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions);
    }

    /**
     * Shared by every marker build, including asynchronous Glide callbacks, so it only holds the
     * options of the latest marker added.
     */
    private MarkerOptions markerOptions;

    /**
     * 添加自己的 Marker
     */
    private void addShopMarker(int type, NearByShopOrUserBean nearByShopOrUserBean,
                               final LatLng latLng) {
        // Returns early once the fragment is detached, because inflating marker layouts needs a
        // context.
        if (getContext() == null) return;
        final String signature = nearByShopOrUserBean.getSignature();
        final String shopTypeName = nearByShopOrUserBean.getShopTypeName();
        final String isShopFlag = nearByShopOrUserBean.getIsShopFlag();
        final String headUrl = nearByShopOrUserBean.getHeadUrl();//头像
        // Copied into a final local so the anonymous Glide callback below can capture it.
        final int titleType = type;
        if (StringUtil.isEmpty(headUrl)) {
            addMarkerView(2, 1, titleType, latLng, signature, isShopFlag, shopTypeName, null);
        } else {
            LogUtils.log("店铺标志 shopFlage = " + isShopFlag);
            if (isShopFlag.equals("0")) {
                PrimaryActivity activity = (PrimaryActivity) getActivity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null
                        && !activity.isDestroyed()) {
                    Glide.with(getContext())
                            .load(headUrl)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource,
                                                            GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    LogUtil.log("用户头像 userHeaderUrl111 = " + headUrl);
                                    // The callback inflates its own view instead of using
                                    // markerView, but it still overwrites the shared headerImage
                                    // and titleLocationView fields.
                                    View markerView1 = LayoutInflater.from(getContext()).inflate(R.layout
                                            .item_my_header, null);
                                    headerImage = (CircleImageView) markerView1.findViewById(R.id.iv_header);
                                    titleLocationView = (TextView) markerView1.findViewById(R.id.my_title_location);
                                    TextView titleTypeView = (TextView) markerView1.findViewById(R.id
                                            .tv_type);
                                    if (titleType == 1) {
                                        if (!StringUtil.isEmpty(signature)) {
                                            titleLocationView.setVisibility(View.VISIBLE);
                                            titleLocationView.setText(signature);
                                        } else {
                                            titleLocationView.setVisibility(View.GONE);
                                        }
                                    } else if (titleType == 2) {
                                        titleLocationView.setVisibility(View.GONE);
                                    }
                                    titleTypeView.setVisibility(View.GONE);
                                    // The colours here come from the shopFlag field read from
                                    // preferences in initView, not from the bean's isShopFlag.
                                    if (shopFlag.equals("0")) {
                                        headerImage.setBorderColor(0xFFFC5D38);
                                        titleLocationView.setBackgroundDrawable(grayBackground);
                                    } else {
                                        headerImage.setBorderColor(0xFFA16DDC);
                                        titleLocationView.setBackgroundDrawable(blueBackground);
                                    }
                                    headerImage.setImageDrawable(resource);
                                    Bitmap bitmap = ViewUtils.toBitmap(markerView1, screenWidth, screenHeight);
                                    markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap
                                            (bitmap));
                                    markerOptions.position(latLng);
                                    markerOptions.anchor(0.1f, 1f);
                                    aMap.addMarker(markerOptions);
                                }
                            });
                }
            } else {
                // A shop with a head URL still gets the default own-marker image, through
                // addMarkerView with headerType 1.
                addMarkerView(2, 1, titleType, latLng, signature, isShopFlag, shopTypeName, null);
            }
        }
    }

    /*激活定位*/
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when the location layer turns on. The client is created and started
        // only while none exists, so repeated activation does not start a second one. It uses
        // high-accuracy mode, prefers GPS and keeps locating every 12000 ms.
        locationChangedListener = onLocationChangedListener;//定位坐标点改变事件监听
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());//AMapLocationClient类对象定位
            locationOption = new AMapLocationClientOption();//AMapLocationClientOption对象
            /*设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式*/
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setGpsFirst(true);
            locationOption.setOnceLocation(false);//持续定位
            locationOption.setInterval(12000);//定位间隔12秒
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(this);
            locationClient.startLocation();//启动定位
        }
    }

    /*停止定位*/
    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so the next activate builds a fresh client.
        // Dropping the map listener makes onLocationChanged ignore any late fixes.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are handled only while the map's listener is attached. A fix with a non-zero error
        // code shows a failure toast.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                longitude = amapLocation.getLongitude();//获取经度
                latitude = amapLocation.getLatitude();//获取纬度
                // Every good fix overwrites these keys, so the search screen sees the latest
                // device position until rl_search stores a chosen point.
                sp.putString("FIRST_PAGER_LATITUDE", latitude + "");
                sp.putString("FIRST_PAGER_LONGITUDE", longitude + "");
                LatLng latLng = new LatLng(latitude, longitude);
                String catchLat = sp.getString("CATCH_LAT");
                String catchLon = sp.getString("CATCH_LON");
                // With no cached position on the first locate, it loads and centres at once.
                // Otherwise the fix is compared with the cache, and each condition below that
                // holds sends its own request, so one fix can trigger more than one load.
                if (StringUtil.isEmpty(catchLat) && firstLocate) {
                    requestLocationInfo(userId + "", longitude + "", latitude + "", "1");
                    moveToLocation(latLng);
                } else {
                    double catchLatitude = Double.parseDouble(catchLat);
                    double catchLongitude = Double.parseDouble(catchLon);
                    distanceMoved = DistanceUtils.distance(longitude, latitude, catchLongitude, catchLatitude);
                    // Reloads only after a map tap and only when the device is more than 100 away
                    // from the cached position, in DistanceUtils units.
                    if (distanceMoved > 100 && fromMapClick) {
                        requestLocationInfo(userId + "", longitude + "", latitude + "", "1");
                        moveToLocation(latLng);
                    }
                    // Trace: cache (30.0, 120.0), a new fix at the same point and firstLocate
                    // still true give a distance of 0. The cache is then dropped, and a new load
                    // refills it on success.
                    if (distanceMoved == 0 && firstLocate) {
                        fromMapClick = false;
                        sp.remove("CATCH_LON");
                        sp.remove("CATCH_LAT");
                        requestLocationInfo(userId + "", longitude + "", latitude + "", "1");
                        moveToLocation(latLng);
                    }
                    // A cached latitude of 0 is treated as if no position had been cached, and the
                    // data is loaded again.
                    if (catchLatitude == 0) {
                        requestLocationInfo(userId + "", longitude + "", latitude + "", "1");
                        moveToLocation(latLng);
                    }
                }
            } else {
                ToastUtil.show(getContext(), "定位失败");
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Longitude 0 means no fix has arrived yet, so a fragment that becomes visible before
        // locating skips this request.
        if (longitude != 0) {
            requestLocationInfo(userId + "", longitude + "", latitude + "", "1");
        }
    }

    /**
     * 添加定位标志并移动到指定位置
     **/
    private void moveToLocation(LatLng latLng) {
        // Each call adds a new pin; earlier pins stay until aMap.clear() runs. positionMarker
        // refers only to the newest one, which updateMapCenter uses.
        positionMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.location)));
        positionMarker.setPosition(latLng);
        // 移动到指定位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoom));
        // 缩放到保存的等级
        aMap.animateCamera(CameraUpdateFactory.zoomTo(mapZoom), 1000, null);//animateCamera带有移动动画效果
    }

    /**
     * AMap.InfoWindowAdapter接口中有两个方法getInfoWindow和getInfoContents
     **/
    @Override
    public View getInfoWindow(Marker arg0) {
        // Inflates an item_location view and fills its title from the marker, then returns null
        // instead of that view.
        fillInfoWindow(arg0, getLayoutInflater().inflate(R.layout.item_location, null));
        return null;
    }

    /**
     * Also returns null, so the adapter builds no custom view for the marker.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 填充infowindow条目的标题
     */
    public void fillInfoWindow(Marker marker, View view) {
        // The view passed in must contain a MarqueeTextView with id title, or the cast fails.
        String title = marker.getTitle();
        MarqueeTextView title_location = (MarqueeTextView) view.findViewById(R.id.title);
        title_location.setText(title);
    }

    /**
     * Left empty; only the end of a camera move is acted on.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // currentZoom starts at 16 and records the last zoom seen. A move that changes the zoom
        // (16 to 17) only stores the new level. A move at an unchanged zoom is a pan, which calls
        // updateMapCenter while needRefresh is set.
        if (currentZoom != cameraPosition.zoom) {//说明进行了放大或缩小
            currentZoom = cameraPosition.zoom;
        } else {
            if (needRefresh) {
                //更新可视区域数据
                updateMapCenter();
            }
        }
    }

    /**
     * 功能描述:更新地图可视区的中心坐标
     **/
    public void updateMapCenter() {
        int left = mMapView.getLeft();
        int top = mMapView.getTop();
        int right = mMapView.getRight();
        int bottom = mMapView.getBottom();
        //获得中心点的屏幕坐标。
        int centerX = (int) (mMapView.getX() + ((right - left) / 2));
        int centerY = (int) (mMapView.getY() + ((bottom - top) / 2));
        centerLatLng = aMap.getProjection().fromScreenLocation(new Point(centerX, centerY));
        double latitude = centerLatLng.latitude;//中心点纬度坐标
        double longitude = centerLatLng.longitude;//中心点经度坐标
        LogUtils.log("用户头像 222=" + latitude + "--------" + longitude);
        LogUtils.log("屏幕中心的位置 latitude = " + latitude + "----longitude = " + longitude +
                "----mapHeader =" + sp.getBoolean("MAP_XIANSHI_HEADER_IMAGE_TYPE", false));
        // Needs a pin added by moveToLocation earlier. The only map change here is resetting that
        // pin's anchor; the centre is logged and kept in centerLatLng.
        positionMarker.setAnchor(0.1f, 1f);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap marks the next fixes as following a map click, stores the point for re-centring
        // and later list requests, and loads around it. The redraw on success then sends message
        // 12, which moves the pin and camera to the tap.
        fromMapClick = true;
        clickLatLng = latLng;//点击地图之后，获取点击位置
        searchLatitude = latLng.latitude;
        searchLongitude = latLng.longitude;
        // Logs the device fix, not the tapped point.
        LogUtil.log("点击类型 111 = " + latitude + "-----" + longitude);
        requestLocationInfo(userId + "", latLng.longitude + "", latLng.latitude + "", "1");
    }

    /**
     * Marker chats use request code 13 and marquee chats 17, so onRequestPermissionsResult knows
     * whether selectedShopOrUser or selectedAd holds the bean. The onGranted path starts the chat
     * directly with the captured bean.
     */
    private void openChat(final BaseBean baseBean, final String source) {
        //聊天需要录音权限
        requestPermission(source.equals("FirstPageFragment") ? 13 : 17, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                , "生活圈请求打开录音的权限",
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ChatActivity.startChat(getContext(), baseBean, source);
                    }
                });
    }


    /**
     * A null, empty or "0" flag opens a shop screen, and "1" shows a closed-shop toast; any other
     * value does nothing. The style string decides between ShopDetailActivity2 and
     * ShopDetailActivity, and both get the same extras.
     */
    private void openShopDetail(String shopBusinessState, String shopStyle, int friendUserId) {
        //判断店铺是否是歇业
        if (StringUtil.isEmpty(shopBusinessState) || shopBusinessState.equals("0")) {
            if (shopStyle.equals("时尚样式")) {//时尚功能
                Intent intent = new Intent(getContext(), ShopDetailActivity2.class);
                intent.putExtra("type", 0);
                intent.putExtra("userId", userId);
                intent.putExtra("friendUserId", friendUserId);
                startActivity(intent);
            } else {//普通商铺功能
                Intent intent = new Intent(getContext(), ShopDetailActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("userId", userId);
                intent.putExtra("friendUserId", friendUserId);
                startActivity(intent);
            }
        } else if (shopBusinessState.equals("1")) {
            ToastUtil.show(getContext(), "店铺已停业，请联系客服");
        }
    }

    /*调用生命周期方法*/
    @Override
    public void onResume() {
        super.onResume();
        // The MapView resume must be forwarded on every resume, before any reload.
        mMapView.onResume();
        boolean visible = isFragmentVisible();
        LogUtil.log("点击类型 chatOrShopping = " + chatOrShopping + "---" + visible + "---" + latitude + "----" + longitude + "----" + showShopType);
        // Reloads only when the CURRENT_PAGER preference is 0; the default when unset is 1. A
        // chosen search point always wins. Otherwise the device fix is used only when it exists,
        // the fragment is visible, the map is in map mode and the user is not returning from a
        // chat/shop dialog.
        int currentPager = sp.getInt("CURRENT_PAGER", 1);
        if (currentPager == 0) {
            if (searchLatitude != 0) {
                requestLocationInfoSimple(userId + "", searchLongitude + "", searchLatitude + "", "1");
            } else if (latitude != 0 && visible && showShopType && !chatOrShopping) {
                requestLocationInfoSimple(userId + "", longitude + "", latitude + "", "1");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Cancels the in-flight requests tagged with this name: getLocation, the shop list and
        // sign-in. The filter-type request carries no tag, so this does not cancel it.
        OkGo.getInstance().cancelTag("FirstPageFragment");
    }

    /*附近商家标记点击事件*/
    private class MarkerClickListener implements AMap.OnMarkerClickListener {
        /**
         * Markers carry no bean, so a tap is matched by position. The bean closest to the marker,
         * and within a starting limit of 50 DistanceUtils units, is chosen. Because <= is used,
         * ties go to the later bean in nearbyData.
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (aMap != null) {
                double markerLatitude = marker.getPosition().latitude;
                double markerLongitude = marker.getPosition().longitude;
                NearByShopOrUserBean tapped = null;//点中的是最近的那个
                double nearest = 50;
                for (int j = 0; j < nearbyData.size(); j++) {
                    //当前用户
                    NearByShopOrUserBean bean = nearbyData.get(j);
                    String latitude = bean.getLatitude();
                    String longitude = bean.getLongitude();
                    if (StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude)) {
                        continue;
                    }
                    double jLatitude = Double.parseDouble(latitude);
                    double jLongitude = Double.parseDouble(longitude);
                    double distance2Window = DistanceUtils.distance(markerLongitude, markerLatitude, jLongitude, jLatitude);
                    if (distance2Window <= nearest) {
                        nearest = distance2Window;
                        tapped = bean;
                    }
                }
                if (tapped != null) {
                    selectedShopOrUser = tapped;
                    // Own beans open dialog type 1, and beans flagged as blacklisting the user
                    // only show a toast. Everyone else opens dialog type 0.
                    if (selectedShopOrUser.getIsmine() == 1) {//自己
                        showMarkerDialog(1, selectedShopOrUser);
                    } else if (selectedShopOrUser.isBlacklistFlag()) {
                        ToastUtil.show(getContext(), "你已被对方拉黑");
                    } else {
                        showMarkerDialog(0, selectedShopOrUser);
                    }
                }
            }
            // Returning true marks the tap as handled, so the map's own default marker-click
            // behaviour does not run.
            return true;
        }

        /**
         * Works like showAdDialog, but the chat source is "FirstPageFragment" (request code 13)
         * and the shop button passes the bean's userId as friendUserId.
         */
        private void showMarkerDialog(final int type, final NearByShopOrUserBean bean) {
            final ChatDialog dialog = new ChatDialog(getActivity(), type, bean);
            final int isMine = bean.getIsmine();
            chatOrShopping = true;//点击聊天或者进入店铺
            dialog.setChatListener(new ChatDialog.ChatListener() {
                @Override
                public void onChatClick() {
                    if (isMine == 1) {//是自己
                        ToastUtil.show(getContext(), "不能找自己聊天");
                    } else {
                        //打开聊天界面并提示获取权限
                        openChat(bean, "FirstPageFragment");
                        dialog.dismiss();
                    }
                }
            });
            dialog.setShoppingListener(new ChatDialog.ShoppingListener() {
                @Override
                public void onShoppingClick() {
                    String shopStyle = sp.getString("SHOP_STYLE") + "";
                    int userId = bean.getUserId();
                    String flag = bean.getFlag();
                    openShopDetail(flag, shopStyle, userId);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void initRecyclerAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        swipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter is built once over the nearbyList instance and gets the header once. Later
        // calls only reattach the same adapter.
        if (adapter == null) {
            adapter = new FirstFragmengPagerAdapter(R.layout.item_first_fragment_adapter, nearbyList, getContext());
            adapter.addHeaderView(headerView);
        }
        //设置适配器
        swipeTarget.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        // Either tab click resets to page 1, sets listType and reloads without a filter. The
        // filter icon instead fetches the categories and opens the popup.
        switch (v.getId()) {
            //选择商家和用户切换
            case R.id.tv_nearby_shop://附近商家
                pageIndex = 1;
                nearbyShopIndicator.setVisibility(View.VISIBLE);
                nearbyUserIndicator.setVisibility(View.INVISIBLE);
                nearbyShopTab.setTextColor(0xFFA16DDC);
                nearbyUserTab.setTextColor(0xFFA49BAE);
                listType = 1;
                requestNearbyList(1);//1代表商家，0代表用户
                break;
            case R.id.tv_nearby_user://附近用户
                pageIndex = 1;
                listType = 0;
                nearbyShopIndicator.setVisibility(View.INVISIBLE);
                nearbyUserIndicator.setVisibility(View.VISIBLE);
                nearbyUserTab.setTextColor(0xFFA16DDC);
                nearbyShopTab.setTextColor(0xFFA49BAE);
                requestNearbyList(0);//1代表商家，0代表用户
                break;
            case R.id.iv_select://选择图标
                llFirstOne.setVisibility(View.INVISIBLE);
                llFirstTwo.setVisibility(View.VISIBLE);
                // Disabled until the filter request returns; both the success and error callbacks
                // enable it again.
                selectImage.setEnabled(false);
                requestFilterTypes();
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        Log.i("下拉刷新", "下拉刷新");
        // Only stops the refresh indicator; no data is reloaded.
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {

        // Increments before requesting. If the page fails, requestShopList's callbacks step back,
        // for example from 3 back to 2 after an error.
        pageIndex++;
        if (searchLatitude == 0) {
            requestShopList(longitude + "", latitude + "", subinfoTypeId, pageIndex + "", listType + "");
        } else {
            requestShopList(searchLongitude + "", searchLatitude + "", subinfoTypeId, pageIndex + "", listType + "");
        }
    }

    /**
     * 进行数据的请求
     */
    private void requestNearbyList(int listType) {
        // Always sends the unfiltered id "-1". requestShopList stores it, so a tab switch also
        // drops any earlier filter for later pages.
        if (searchLatitude == 0) {
            requestShopList(longitude + "", latitude + "", "-1", pageIndex + "", listType + "");
        } else {
            requestShopList(searchLongitude + "", searchLatitude + "", "-1", pageIndex + "", listType + "");
        }
    }

    /******************** 筛选功能 *****************/
    private void requestFilterTypes() {
        // Untagged request. A non-null result refills typeMap with each top-level category and its
        // sub-types, then message 20 opens the popup on the main looper. A null result shows a "no
        // filter" toast.
        OkGo.<BaseResponse<List<ExpandListViewTitleBean>>>post("http://api.example/Life/uApi/selectInfoTypeList")
                .execute(new DialogCallback<BaseResponse<List<ExpandListViewTitleBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ExpandListViewTitleBean>>> response) {
                        List<ExpandListViewTitleBean> resObj = response.body().getResObj();
                        if (resObj != null) {
                            //展开数据请求
                            typeMap.clear();
                            for (int i = 0; i < resObj.size(); i++) {
                                typeMap.put(resObj.get(i), resObj.get(i).getSecondShopType());
                            }
                            Message message = new Message();
                            message.what = 20;
                            messageHandler.sendMessage(message);
                        } else {
                            ToastUtil.show(getContext(), "暂无筛选消息");
                        }
                        selectImage.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<ExpandListViewTitleBean>>> response) {
                        super.onError(response);
                        selectImage.setEnabled(true);
                    }
                });
    }

    private void requestShopList(String longitude, String latitude, String subinfoTypeId, String page,
                                 String type) {
        // Stored so onLoadMore resends the same filter for the pages that follow.
        this.subinfoTypeId = subinfoTypeId;
        OkGo.<BaseResponse<List<FirstPageShopOrUserBean>>>post("http://api.example/Life/uApi/selectLocationList")
                .tag("FirstPageFragment")
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("subinfoTypeId", subinfoTypeId)
                .params("page", page)
                .params("type", type)
                .params("shopName", "-1")
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<List<FirstPageShopOrUserBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<FirstPageShopOrUserBean>>> response) {
                        if (response.body().getResCode().equals("200")) {
                            shopList = response.body().getResObj();
                            LogUtils.log("附近 resObj = " + shopList.toString());
                            // pageIndex is read when the response arrives, not when it was sent.
                            // Page 1 replaces the list and toggles the empty view, and later pages
                            // append and stop the load-more indicator.
                            if (pageIndex == 1) {
                                nearbyList.clear();
                                nearbyList.addAll(shopList);
                                if (adapter != null) {
                                    adapter.setNewData(nearbyList);//第一页刷新
                                }
                                if (nearbyList.size() > 0) {
                                    empty.setVisibility(View.GONE);
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                nearbyList.addAll(shopList);
                                adapter.setNewData(nearbyList);
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        } else {
                            // A non-200 result on page 1 empties the list and shows the empty
                            // view. On a later page it undoes onLoadMore's increment, so the same
                            // page is requested next time.
                            if (pageIndex == 1) {
                                nearbyList.clear();
                                empty.setVisibility(View.VISIBLE);
                                if (nearbyList != null && adapter != null) {
                                    adapter.setNewData(nearbyList);
                                }
                            } else {
                                pageIndex--;
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<FirstPageShopOrUserBean>>> response) {
                        super.onError(response);
                        // Only a failed later page is rolled back; a failure on page 1 leaves the
                        // current list and page number as they are.
                        if (pageIndex > 1) {
                            pageIndex--;
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                });
    }

    private void requestSignIn(String userId, double longitude, double
            latitude) {
        // Parses the raw body with Gson. resCode "200" passes resObj as a string to the reward
        // dialog, and any other code shows msg. Every completed or failed request dismisses the
        // loading dialog and enables the button again.
        OkGo.<String>post("http://api.example/Life/uApi/signlifecoin")
                .tag("FirstPageFragment")
                .params("userId", userId)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        JsonObject jsonObject1 = new JsonParser().parse(result).getAsJsonObject();
                        String s1 = jsonObject1.get("resCode").getAsString();
                        if (s1.equals("200")) {
                            String resObj = jsonObject1.get("resObj").getAsString();
                            SignInRewardDialog signInRewardDialog = new SignInRewardDialog(getContext(), resObj);
                            signInRewardDialog.bindDismissButton();
                            signInRewardDialog.show();
                            reQiandao.setEnabled(true);
                        } else {
                            String msg = jsonObject1.get("msg").getAsString();
                            ToastUtil.show(getContext(), msg);
                            reQiandao.setEnabled(true);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        reQiandao.setEnabled(true);
                    }
                });
    }

    /*筛选功能实现*/

    private void bindFilterCallback() {
        // A pick resets to page 1 and reloads around the search point when one is set, or the
        // device fix otherwise. Empty text sends the unfiltered "-1". Otherwise the sub-type
        // position is sent as the id, for example position 5 becomes subinfoTypeId "5".
        filterDialog.setListener(new TextPositionListener() {
            @Override
            public void onTextPositionPicked(String text, int shopPosition, int subTypePosition) {
                pageIndex = 1;
                LogUtils.log("首页筛选 =" + text + "----" + shopPosition + "-----" + subTypePosition + "----" + listType);
                if (StringUtil.isEmpty(text)) {
                    if (searchLatitude == 0) {
                        requestShopList(longitude + "", latitude + "", "-1", pageIndex + "", listType + "");
                    } else {
                        requestShopList(searchLongitude + "", searchLatitude + "", "-1", pageIndex + "", listType + "");
                    }
                } else {
                    if (searchLatitude == 0) {
                        requestShopList(longitude + "", latitude + "", subTypePosition + "", pageIndex + "", listType + "");
                    } else {
                        requestShopList(searchLongitude + "", searchLatitude + "", subTypePosition + "", pageIndex + "", listType + "");
                    }
                }
            }
        });
    }
    /*根据事件总线的消息，显示或隐藏购物车数量*/

    @Subscribe
    public void event(BaseModel baseModel) {
        // Every posted BaseModel is cast to IdTitleModel. Title "0" hides the cart badge with
        // GONE, and any other title is shown as the count.
        String title = ((IdTitleModel) baseModel).getTitle();
        if (title.equals("0")) {
            carNumber.setVisibility(View.GONE);
        } else {
            carNumber.setVisibility(View.VISIBLE);
            carNumber.setText(title);
        }
    }
}

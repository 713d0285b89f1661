/*
 * Builds the life-circle feed screen: a paged, pull-to-refresh list of posts that the "shui"
 * intent extra configures into one of four variants. In mode 2 the first successful location fix
 * triggers the first page request, which sends coordinates, user, flag and friend id. In mode 1
 * onCreate loads the "my" list at once from a second endpoint. Both loaders write into one shared
 * list that the adapter displays, and both keep the page field in step with onRefresh and
 * onLoadMore. Tapping an avatar asks for permissions and then opens a chat, and any BaseModel
 * event on the EventBus reloads the first page.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.homerangeradapter.HomeRangerAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.homeranger.HomeRangeBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.model.BaseModel;
import com.bribetro.smm.liferange.model.TextModel;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 生活圈页面 0  默认 1 聊天对话页面来的 显示我的圈友 2 生活圈首页 显示附近圈友和自己的圈文
 */
public class HomeRangeActivity extends BaseActivity implements AMapLocationListener,LocationSource,OnLoadMoreListener,OnRefreshListener {


    /**
     * Backing list handed to the adapter in initAdapter. Every loader replaces its contents on
     * page 1 and appends on later pages, then passes the same instance back to setNewData.
     */
    private List<HomeRangeBean> rangeList;
    private HomeRangerAdapter adapter;
    /**
     * Becomes true after the first successful location fix, so later fixes from the periodic
     * client are ignored and do not re-request the list.
     */
    private boolean located;
    /*声明AMapLocationClient类对象*/
    private AMapLocationClient locationClient = null;
    /*声明AMapLocationClientOption对象*/
    private AMapLocationClientOption locationOption = null;

    /**
     * Stays at 0 until onLocationChanged stores a fix, so refreshes made earlier send 0,0.
     */
    private double longitude;
    private double latitude;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Current page of the list. onLoadMore increments it, a failed load rolls it back, and
     * onRefresh, reloadFirstPage and a page-1 load of the "my" list reset it to 1.
     */
    private int page=1;
    /**
     * Items from the most recent successful response. It is null until the first one arrives, and
     * onLoadMore compares its size to decide whether another page may exist.
     */
    private List<HomeRangeBean> currentList;
    @BindView(R.id.empty)
    View empty;
    /**
     * 2 means the nearby/friend feed loaded from LifeMessageList after location; 1 means the "my
     * circle" list loaded from myLifeMessageList. Refresh, load-more and the EventBus handler
     * branch on it.
     */
    private int mode;
    private int userId;
    /**
     * Sent as the "flag" parameter to LifeMessageList: 1 for the "piaoliu" entry, and the default
     * 0 for the other entries.
     */
    private int flag;
    /**
     * -1 for the user's own feed and the "piaoliu" feed, otherwise the "fridentId" extra. It is
     * sent as friendUserId and passed to the adapter.
     */
    private int friendId;
    private int screenWidth;
    /**
     * Only set by the "chatDialog" entry. A value of 1 shows the "my circle friends" title and
     * publish button, and the value is sent as "flag" to myLifeMessageList.
     */
    private int userFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_range);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        EventBus.getDefault().register(this);
        //登录时保存的信息
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        //获取跳转标识
        Intent intent = getIntent();
        // The extra is compared with equals, so it must be present. Its value selects title, flag,
        // friendId and mode below.
        String shui = intent.getStringExtra("shui");
        if (shui.equals("ziji")) {//点击底部生活圈
            titleTvBarSecond.setVisibility(View.VISIBLE);
            initToolbar(this, toobar, "圈友", "发布");
            friendId=-1;
            flag =0;
            mode=2;
            View piaoliu = findViewById(R.id.tv_piaoliu);
            piaoliu.setVisibility(View.VISIBLE);
            // Opens a second instance of this same activity in the "piaoliu" configuration instead
            // of reloading this one.
            piaoliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), HomeRangeActivity.class).putExtra("shui", "piaoliu"));
                }
            });
        } else if (shui.equals("frident")) {//点击会话点击返回箭头
            titleTvBarSecond.setVisibility(View.INVISIBLE);
            friendId = intent.getIntExtra("fridentId", 0);
            String shopName = intent.getStringExtra("shopName");
            initToolbar(this, toobar, shopName, "");
            mode=2;
        }else if(shui.equals("piaoliu")){//点击换一批
            titleTvBarSecond.setVisibility(View.VISIBLE);
            initToolbar(this, toobar, "附近圈友", "发布");
            friendId=-1;
            flag=1;
            mode=2;
        }else if(shui.equals("chatDialog")){//会话列表点击进入圈友列表
            friendId = intent.getIntExtra("fridentId", 0);
            String shopName = intent.getStringExtra("shopName");
            userFlag = intent.getIntExtra("userFlag", 0);
            if(userFlag==1){
                titleTvBarSecond.setVisibility(View.VISIBLE);
                initToolbar(this, toobar, "我的圈友", "发布");
            }else{
                titleTvBarSecond.setVisibility(View.INVISIBLE);
                initToolbar(this, toobar, shopName, "");
            }
            // This is the only entry that loads right away; the others wait for the first location
            // fix in onLocationChanged.
            mode=1;
            loadMyRangeList(page,friendId);
        }

        // Passed to the adapter, which receives it together with mode and friendId.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        rangeList = new ArrayList<>();
        initLocation();
        // Must run after the branch above, because the adapter is built with the mode and friendId
        // values chosen there.
        initAdapter();

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        TextModel textModel = new TextModel();
        textModel.setText("未读");
        EventBus.getDefault().post(textModel);

    }
    /**
     * 适配器初始化
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(mLayoutManager);
        adapter = new HomeRangerAdapter(R.layout.adapter_home_ranger, rangeList, this,screenWidth,mode,friendId);
        swipeTarget.setAdapter(adapter);
        adapter.setAvatarClickListener(new BeanListener() {
            @Override
            public void onBeanReceived(BaseBean beanBase) {
                // Kept in a field because the chat is started later, from the permission callback
                // or from onRequestPermissionsResult, after the user answers the permission
                // dialog.
                selectedBean = (HomeRangeBean) beanBase;
                int ismine = selectedBean.getIsmine();//1 自己发的圈文
                boolean blFlag = selectedBean.isBlacklistFlag();//true 被拉黑
                // A blacklisted post only shows a toast, and a post the user wrote (ismine == 1)
                // does nothing; only other users' posts lead to the permission request and chat.
                if(blFlag){
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"你已被对方拉黑");
                }else{
                    if (ismine == 1) {
                        //自己点自己
                    } else {
                        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                        // Request code 13 matches the check in onRequestPermissionsResult, which
                        // also starts the chat with selectedBean.
                        requestPermission(13, permissions,"生活圈请求打开录音的权限", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                ChatActivity.startChat(getApplicationContext(), selectedBean,"HomeRangerAdapter");
                            }
                        });

                    }
                }


            }
        });
    }
    private HomeRangeBean selectedBean;

    @OnClick(R.id.title_tv_bar_second)
    public void onViewClicked(){
        startActivity(new Intent(getApplicationContext(),AddHomeRangActivity.class));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The loader sees page 1 and therefore clears and replaces the list instead of appending
        // to it.
        page=1;
        if(mode==2){
            requestRangeList(longitude ,latitude,userId,page,flag,friendId);
        }else{
            loadMyRangeList(page,friendId);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // With no response yet there is no size to test, so no request is made and only the
        // indicator is stopped.
        if(currentList!=null){
            // The threshold is 9.1, so another page is fetched only when the last page held 10 or
            // more items. For example, 10 items lead to page++ and a request, while 9 items show
            // "no more data".
            double divnum =10*0.91;
            if(mode==2){
                if(divnum<currentList.size()){
                    page++;
                    requestRangeList(longitude ,latitude,userId,page,flag,friendId);
                }else{
                    swipeToLoadLayout.setLoadingMore(false);
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"没有更多数据啦");
                }
            }else{
                if(divnum<currentList.size()){
                    page++;
                    loadMyRangeList(page,friendId);
                }else{
                    swipeToLoadLayout.setLoadingMore(false);
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"没有更多数据啦");
                }
            }

        }
        // Runs on every path, so the load-more indicator is cleared even while the next page is
        // still loading.
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 生活圈固定接口
     */
    private void requestRangeList(double longitude, double latitude, int user_id, int page, int flag,int friendUserId) {
        PostRequest<BaseResponse<List<HomeRangeBean>>> request = OkGo.<BaseResponse<List<HomeRangeBean>>>post("http://api.example/Life/uApi/LifeMessageList")
                .tag(this)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("userId", user_id)
                .params("page",page)
                .params("flag",flag)
                .params("friendUserId",friendUserId);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<HomeRangeBean>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<HomeRangeBean>>> response) {
                String resCode = response.body().getResCode();
                // Only resCode "200" updates the list. Any other code hides the list and shows the
                // empty view, even during load-more.
                if (resCode.equals("200")) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    //设置数据源
                    currentList = response.body().getResObj();
                    if (HomeRangeActivity.this.page == 1) {
                        rangeList.clear();
                        rangeList.addAll(currentList);
                        //设置数据源
                        adapter.setNewData(rangeList);
                        // The empty view is toggled only on page 1. An empty later page just
                        // appends nothing and leaves it as it was.
                        if (currentList.size() == 0) {//没有数据
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    } else if(HomeRangeActivity.this.page > 1) {
                        rangeList.addAll(currentList);
                        //设置数据源
                        adapter.setNewData(rangeList);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                    response.body().getMsg();
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<HomeRangeBean>>> response) {
                super.onError(response);
                // Rolls back a failed load-more only if no newer page change happened meanwhile.
                // For example, if page 3 fails while the field is still 3, the field returns to 2
                // and the next load-more asks for 3 again. A failed page 1 is left unchanged.
                if (page > 1 && HomeRangeActivity.this.page == page) {
                    HomeRangeActivity.this.page = page - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }
    /**
     * 重新请求第一页数据
     */
    public void reloadFirstPage() {
        // Always asks for page 1 using the current fields, regardless of how far the user has
        // scrolled. Unlike the other loaders, it does not touch the empty view or list visibility.
        PostRequest<BaseResponse<List<HomeRangeBean>>> request = OkGo.<BaseResponse<List<HomeRangeBean>>>post("http://api.example/Life/uApi/LifeMessageList")
                .tag(this)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("userId", userId)
                .params("page", 1)
                .params("flag",flag)
                .params("friendUserId",friendId);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<HomeRangeBean>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<HomeRangeBean>>> response) {
                String resCode = response.body().getResCode();
                if (resCode.equals("200")) {
                    //设置数据源
                    currentList = response.body().getResObj();
                    // Resets paging so the next load-more continues from page 2.
                    page = 1;
                    if (page == 1) {
                        rangeList.clear();
                        rangeList.addAll(currentList);
                        //设置数据源
                        adapter.setNewData(rangeList);
                    } else if(page > 1) {
                        rangeList.addAll(currentList);
                        //设置数据源
                        adapter.setNewData(rangeList);
                    }
                }
            }
        });
    }
    /**
     * 加载我的生活圈列表
     * @param page
     * @param userId
     */
    public void loadMyRangeList(final int page, int userId){
        PostRequest<BaseResponse<List<HomeRangeBean>>> request = OkGo.<BaseResponse<List<HomeRangeBean>>>post("http://api.example/Life/uApi/myLifeMessageList")
                .tag(this)
                .params("userId", userId)
                .params("page", page)
                .params("flag",userFlag);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<HomeRangeBean>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<HomeRangeBean>>> response) {
                String resCode = response.body().getResCode();
                if (resCode.equals("200")) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    //设置数据源
                    currentList = response.body().getResObj();
                    if (page == 1) {
                        // Keeps the field in step when the event handler loads page 1 directly, so
                        // that later load-more calls continue from 2.
                        HomeRangeActivity.this.page = 1;
                        rangeList.clear();
                        rangeList.addAll(currentList);
                        //设置数据源
                        adapter.setNewData(rangeList);
                        if (currentList.size() == 0) {//没有数据
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                    } else if(page > 1) {
                        rangeList.addAll(currentList);
                        //设置数据源
                        adapter.setNewData(rangeList);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<BaseResponse<List<HomeRangeBean>>> response) {
                super.onError(response);
                // Same rollback rule as requestRangeList: a failed page n returns the field to n-1
                // only if the field still equals n.
                if (page > 1 && HomeRangeActivity.this.page == page) {
                    HomeRangeActivity.this.page = page - 1;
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
     * 定位初始化数据
     */
    private void initLocation() {
        // Guards against creating a second client once a fix has been accepted.
        if (!located) {
            /*创建高德地图的定位客户端*/
            locationClient = new AMapLocationClient(this);
            /*创建高德地图的配置*/
            locationOption = new AMapLocationClientOption();
            /*设置定位监听*/
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位
            // The client re-locates every 6000 ms until onDestroy stops it, but only the first
            // successful result is used.
            locationOption.setInterval(6000);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 开始定位，每隔固定时间会发起一次定位请求
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-zero error code leaves located false, so the next periodic callback gets another
        // chance to start the first load.
        if (null != aMapLocation && !located) {
            /*错误码*/
            int errorCode = aMapLocation.getErrorCode();
            if (errorCode == 0) {
                // In mode 1 the coordinates are not stored or sent, because that list does not use
                // location.
                if(mode==2){
                    int locationtype = aMapLocation.getLocationType();//获取当前定位结果来源
                    latitude = aMapLocation.getLatitude();//获取纬度
                    longitude = aMapLocation.getLongitude();//获取经度
                    double accuracy = aMapLocation.getAccuracy();//获取精度信息
                    requestRangeList(longitude,latitude,userId,page,flag,friendId);
                }
                // Set in every mode after a successful fix, which blocks any later fix from
                // reloading the list.
                located = true;
            }
        }
    }

    /**
     * Both LocationSource callbacks are empty, because location comes from the AMapLocationClient
     * listener instead of a map layer.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the chat only for request 13 and only when every requested permission is now
        // held.
        if(requestCode==13 && grantResults.length > 0 && EasyPermissions.hasPermissions(this, permissions)){
            ChatActivity.startChat(getApplicationContext(), selectedBean,"HomeRangerAdapter");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback updates the views after
        // destroy.
        OkGo.getInstance().cancelTag(this);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Stops the periodic location updates started in initLocation and releases the client.
        if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Subscribe
    public void event(BaseModel loginModel) {
        if(mode==1){
            loadMyRangeList(1,friendId);
        }else{
            //刷新数据
            reloadFirstPage();
        }
    }

}

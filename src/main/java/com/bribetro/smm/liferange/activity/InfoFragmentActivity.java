/*
 * Shows a paged list of nearby messages filtered by an info type, fetched from the server with the
 * device's location. The first fetch waits for the first successful AMap location fix. Later
 * fetches come from load-more, a confirmed delete, or a CountModel event on the EventBus. Every
 * fetch goes through loadMessages, which shares the page counter, infoList and the adapter with
 * those callers. Requests are tagged with the activity so onDestroy can cancel them, and it also
 * stops the location client.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.CountModel;
import com.bribetro.smm.liferange.adapter.InfomationFragmentAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ExpandListViewContextBean;
import com.bribetro.smm.liferange.bean.ExpandListViewTitleBean;
import com.bribetro.smm.liferange.bean.InfomationBean;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.widget.dialog.TextDialog;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AMapLocationListener delivers the fix that starts loading. The LocationSource methods are empty
 * here. Load-more drives paging, and onRefresh is only reached through the listener interface.
 */
public class InfoFragmentActivity extends BaseActivity implements
        AMapLocationListener, LocationSource, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.title_tv_bar_second)
    TextView titleSecond;
    /**
     * Shown in place of the swipe layout when the first page comes back with no items.
     */
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_bar_back)
    LinearLayout llBarBack;
    private InfomationFragmentAdapter adapter;
    /**
     * The same list instance is passed to the adapter and then changed in place: it is cleared for
     * page 1 and appended to for later pages.
     */
    private List<InfomationBean> infoList;
    private Map<ExpandListViewTitleBean, List<ExpandListViewContextBean>> expandMap;
    private PrefsHelper prefs;
    private int userId;
    /**
     * The 1-based page most recently requested. onLoadMore raises it before the request, and
     * onError lowers it again so the failed page is retried.
     */
    private int page = 1;
    /**
     * Replaced in onCreate by the "infoType" intent extra, and sent as subinfoTypeId on every list
     * request.
     */
    private String infoType = "-1";
    //经度
    private double longitude;
    //纬度
    private double latitude;
    private TextDialog deleteDialog;
    /**
     * Holds the last page the server returned. It is only read inside the success callback.
     */
    private List<InfomationBean> resultBeans;
    private EventBus eventBus;
    private AMapLocationClient locationClient;//定位
    private AMapLocationClientOption locationOption;//定位参数
    /**
     * Set once the first fix succeeds. After that, startLocation does nothing and later location
     * callbacks are ignored.
     */
    private boolean locationFixed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_fragment);
        ButterKnife.bind(this);
        this.infoList = new ArrayList<>();
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // Falls back to 0 when no user id is stored, and is sent as userId with every list
        // request.
        userId = prefs.getInt("USER_ID", 0);
        titleSecond.setVisibility(View.INVISIBLE);
        //设置标题栏
        initToolbar(this, toobar, "信息港", "");
        expandMap = new LinkedHashMap<>();
        //获取传入的信息类型
        infoType = getIntent().getStringExtra("infoType");
        //定位
        requestPermission(192, "android.permission.ACCESS_COARSE_LOCATION", "生活圈请求定位的权限",
                new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Location starts only once permission is granted.
                        // onRequestPermissionsResult also calls startLocation for a grant that
                        // arrives later.
                        startLocation();
                    }
                });
        // Pull-to-refresh is turned off, so only scrolling to the bottom triggers a fetch
        // (onLoadMore).
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        initList();
        // Subscribes Event to CountModel posts. onDestroy unregisters it.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (this.getApplicationContext());
        swipeTarget.setLayoutManager(layoutManager);
        this.adapter = new InfomationFragmentAdapter(R.layout.item_info_adapter,
                infoList, getApplicationContext(),infoType);
        swipeTarget.setAdapter(adapter);
        //adapter监听器
        adapter.setItemClickListener(new BeanListener() {
            @Override
            public void onBeanReceived(final BaseBean item) {
                InfomationBean infomationBean = (InfomationBean) item;
                int usermessage_id = infomationBean.getUsermessage_id();
                    // Opens the detail screen with Type 2, the whole bean, and the message id as a
                    // string.
                    Intent intent = new Intent(getApplicationContext(),
                            NearShopAndUserActivity.class);
                    intent.putExtra("Type",2);
                    intent.putExtra("chatMesg",infomationBean);
                    intent.putExtra("usermessage_id",""+usermessage_id);
                    startActivity(intent);
            }
        });
        adapter.setDeleteClickListener(new BeanListener() {
            @Override
            public void onBeanReceived(final BaseBean item) {
                // A new dialog is built on each delete tap. The field keeps the latest one so
                // deleteMessage can dismiss it once the server answers.
                deleteDialog = new TextDialog(InfoFragmentActivity.this);
                deleteDialog.setTitle("提示")
                        .setContent("确定删除吗？")
                        .setRightText("确定")
                        .setLeftTextColor(0xff888888)
                        .setRightTextColor(0xffa16ddc)
                        .setLeftText("取消")
                        .show();
                // Confirming does not close the dialog at once. It is dismissed in deleteMessage's
                // success callback.
                deleteDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfomationBean infomationBean = (InfomationBean) item;
                        int usermessage_id = infomationBean.getUsermessage_id();
                        deleteMessage(infomationBean,""+usermessage_id);
                    }
                });
                deleteDialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
            }
        });
    }
    private void deleteMessage(final InfomationBean infomationBean, String usermessage_id) {
        PostRequest<BaseResponse<BaseBean>> postRequest = OkGo.post("http://api.liferange.example/Life/uApi/deletemymessage");
        postRequest.tag(this)
                .params("usermessage_id",usermessage_id)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // The dialog closes on any server reply, whatever its code.
                        deleteDialog.dismiss();
                        BaseResponse<BaseBean> body = response.body();
                        String resCode = body.getResCode();
                        String msg = body.getMsg();
                        // Only resCode "200" counts as deleted. The list is then reloaded from
                        // page 1 so the removed item disappears. The server's msg is toasted in
                        // every case.
                        if (resCode.equals("200")){
                            page = 1;
                            loadMessages(""+longitude,""+latitude,""+infoType,page);
                        }
                        com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),msg);
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list and delete requests tagged with this activity, so their callbacks do
        // not touch views after destruction.
        OkGo.getInstance().cancelTag(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onRefresh() {//刷新时调用
        // Restarts from the first page, so the success callback clears infoList instead of
        // appending.
        page = 1;
        loadMessages(""+longitude, ""+latitude,""+ infoType,page);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before sending. If the request fails, onError moves it back.
        page += 1;
        loadMessages(""+longitude, ""+latitude,""+ infoType,page);
    }

    /* 消息列表
               经度，longitude
               纬度，latitude
     *         二级消息类型id，subinfotypeid
     */
    private void loadMessages(String longitude, String latitude, String
            subinfoTypeId, final int page) {
        // Sends the current coordinates as strings; they are "0.0" before any fix. The callback
        // branches on the page field rather than the parameter.
        PostRequest<BaseResponse<List<InfomationBean>>> postRequest = OkGo.post
                ("http://api.liferange.example/Life/uApi/selectUserMessageList");
        postRequest.tag(this)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("subinfoTypeId", subinfoTypeId)
                .params("userId", userId)
                .params("page", page)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<InfomationBean>>>(this,false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<InfomationBean>>> response) {
                        BaseResponse<List<InfomationBean>> body = response.body();
                        resultBeans = body.getResObj();
                        // The field is checked, so a later reset to page 1 makes this response
                        // replace the list rather than extend it.
                        if (InfoFragmentActivity.this.page == 1) {
                            // Only a first page decides between the empty view and the list. An
                            // empty later page just adds nothing.
                            if (resultBeans.size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            } else {
                                empty.setVisibility(View.GONE);
                                swipeToLoadLayout.setVisibility(View.VISIBLE);
                            }
                            infoList.clear();
                            infoList.addAll(resultBeans);
                            adapter.setNewData(infoList);
                        } else {
                            infoList.addAll(resultBeans);
                            adapter.setNewData(infoList);
                        }
                        // Stops the load-more indicator after both first and later pages.
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<InfomationBean>>> response) {
                        super.onError(response);
                        // Rolls back only when the field still points at this request's page.
                        // Example: page 3 fails while the field is 3, so it becomes 2 and the next
                        // load-more asks for 3 again. If a reset to 1 happened meanwhile, the
                        // field is left alone.
                        if (page > 1 && InfoFragmentActivity.this.page == page) {
                            InfoFragmentActivity.this.page = page - 1;
                        }
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    // 定位操作开始
    private void startLocation() {
        // Sets up a high-accuracy client with a 6000 ms interval. onLocationChanged stops it after
        // the first good fix, so the interval matters only until then.
        if (!locationFixed) {
            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(6000L);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    //定位结果回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result, or any result after the first fix, is ignored. A non-zero error code
        // leaves the client running and waits for the next attempt.
        if (amapLocation != null && !locationFixed) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                //获取当前定位结果来源
                int locationType = amapLocation.getLocationType();
                //获取纬度
                latitude = amapLocation.getLatitude();
                //获取经度
                longitude = amapLocation.getLongitude();
                //准确度
                float accuracy = amapLocation.getAccuracy();
                // Set before stopping the client so no further callback can start a second first
                // load.
                locationFixed = true;
                locationClient.stopLocation();
                // The first list request, using the current page, which is 1 unless load-more
                // already ran.
                loadMessages(""+longitude, ""+latitude,""+ infoType,page);
            }
        }
    }

    /**
     * Required by LocationSource but not used. Fixes arrive through onLocationChanged instead.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // 请求被取消时结果数组为空
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // An empty grant array means the request was cancelled, so location is not started.
            startLocation();//开始定位
        }
    }

    /**
     * Runs on the main thread because it may update the list. Only a value of 1 reloads, from page
     * 1; other values are just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountModel countModel) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("涮新数据 = " + countModel.getValue());
        if (countModel.getValue()== 1){
            //重新获取消息
            page = 1;
            loadMessages(""+ longitude, "" + latitude,""+ infoType, page);
        }
    }
}

/*
 * Lists the goods in one shop category. onCreate reads the shop id from preferences and the
 * category from the "data" intent extra, then posts both ids to the goods endpoint once. Results
 * are appended to goodsList, which is handed to the adapter for display. Pull-to-refresh and
 * load-more are turned off, and their callbacks only stop a running indicator. Requests carry this
 * activity as their tag and are cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ShopManagerAdapter;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.bean.ShopManagerBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺某一分类下的商品
 */
public class CheckShoCommidityActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private ShopManagerAdapter adapter;
    /**
     * Owned by this activity and handed to the adapter through setNewData, so it collects the
     * items from every successful response.
     */
    private List<ShopManagerBean> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_sho_commidity);
        ButterKnife.bind(this);
        // Disabling both gestures leaves the list fixed after the single load started in onCreate.
        swipeToLoadLayout.setLoadMoreEnabled(false);  //上拉
        swipeToLoadLayout.setRefreshEnabled(false);  //下拉
        initToolbar(this, toobar, "商品分类管理",
                "");
        Intent intent = getIntent();
        String shopId = PrefsHelper.getInstance(getApplicationContext()).getString("SHOPE_ID");
        // The category arrives as a Serializable extra under "data". Only its good_typeId is used,
        // and it is sent as a string.
        ShopFenLeiManagerBean shopFenLeiManagerBean = (ShopFenLeiManagerBean) intent.getSerializableExtra("data");
        int good_typeId = ((ShopFenLeiManagerBean) shopFenLeiManagerBean).getGood_typeId();
        setStatusBar();
        // goodsList must exist before loadGoods runs, because the success callback appends to it.
        goodsList = new ArrayList<>();
        initRecycler();
        loadGoods(shopId,good_typeId+"");
        //仅为构造时的副作用而创建
        new ChatLoginManager(CheckShoCommidityActivity.this);
    }

    private void loadGoods(String shopId,String good_typeId) {
        PostRequest<BaseResponse<List<ShopManagerBean>>> request = OkGo.<BaseResponse<List<ShopManagerBean>>>post("http://service.example/Life/shopApi/selectGoodBygoodtype")
                .tag(this)
                .params("shopId" , shopId)
                .params("good_typeId" , good_typeId);
        request.execute(new DialogCallback<BaseResponse<List<ShopManagerBean>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ShopManagerBean>>> response) {
                String resCode = response.body().getResCode();
                // On "200" the received items are appended, and the whole accumulated list is set
                // on the adapter again.
                if(resCode.equals("200")){
                    List<ShopManagerBean> shopBeans = response.body().getResObj();
                    goodsList.addAll(shopBeans);
                    adapter.setNewData(goodsList);
                    // The empty view follows the size of this response, not of goodsList: zero
                    // items shows it, while two items hide it.
                    if(shopBeans.size()==0){
                        empty.setVisibility(View.VISIBLE);
                    }else{
                        empty.setVisibility(View.GONE);
                    }


                }else{
                    // A code other than "200" shows the empty view and toasts the server message,
                    // leaving goodsList unchanged.
                    empty.setVisibility(View.VISIBLE);
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext() , msg);
                }
            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        adapter = new ShopManagerAdapter(R.layout.item_shop_manager_fragment_adapter , null);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh indicator; no data is loaded again.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }


}

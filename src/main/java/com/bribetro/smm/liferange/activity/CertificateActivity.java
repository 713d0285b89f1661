/*
 * Shows a shop's certification images loaded from the server. onCreate reads SHOPE_ID from
 * preferences, turns off both pull gestures, builds the list and then posts the id. On code "200"
 * the shop's image list replaces the adapter data and the empty view is shown only when that list
 * has no items; any other code shows the empty view. Requests are tagged with the activity and
 * cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.CertificateAdapter;
import com.bribetro.smm.liferange.bean.CreateShopBean;
import com.bribetro.smm.liferange.bean.ImageBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.List;

public class CertificateActivity extends BaseActivity
{

    @BindView(R.id.toobar)
    Toolbar                     toobar;
    @BindView(R.id.swipe_target)
    RecyclerView                swipeTarget;
    @BindView(R.id.empty)
    View                        empty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout           swipeToLoadLayout;
    private CertificateAdapter  adapter;
    private List<ImageBean>     imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "认证资料", "");
        String string = PrefsHelper.getInstance(getApplicationContext()).getString("SHOPE_ID");
        // The list is loaded once; both gestures are turned off so neither refresh nor load-more
        // can be triggered.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        setupRecyclerView();
        loadCertificates(string);
        new ChatLoginManager(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        // imageList is still null here, so the adapter starts empty until the response fills it.
        adapter = new CertificateAdapter(R.layout.adapter_certificate, imageList);
        swipeTarget.setAdapter(adapter);
    }

    private void loadCertificates(String shopId) {
        ((PostRequest) OkGo.post("http://api.example/Life/shopApi/selectShopById").tag(this))
                .params("shopId", shopId)
                .execute(new DialogCallback<BaseResponse<CreateShopBean>>(this, false)
                {
                    @Override
                    public void onSuccess(Response<BaseResponse<CreateShopBean>> response) {
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("认证商铺 response=" + response.body().getResObj());
                        if (response.body().getResCode().equals("200")) {
                            CreateShopBean shopBean = response.body().getResObj();
                            // The field is replaced by the server's list; getImglist must return
                            // non-null, since size() is called on it next.
                            imageList = shopBean.getImglist();
                            if (imageList.size() == 0) empty.setVisibility(View.VISIBLE);
                            else empty.setVisibility(View.GONE);
                            adapter.setNewData(imageList);
                        }
                        else empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged request so its callback does not update views after the screen is
        // destroyed.
        OkGo.getInstance().cancelTag(CertificateActivity.this);
    }
}

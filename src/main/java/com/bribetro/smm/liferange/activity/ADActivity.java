/*
 * Shows a full-screen banner pager while the start banners load, and moves on after a fixed three
 * seconds whether or not they arrive. onCreate starts the request and posts nextRunnable on the
 * main-thread handler; nextRunnable reads LOGIN_STATE to choose the next screen. onDestroy removes
 * the pending runnable and cancels requests tagged with this activity, so leaving early neither
 * launches the next screen nor lets a late reply touch the pager.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bribetro.smm.liferange.adapter.AdAdapter;
import com.bribetro.smm.liferange.bean.StartBannerBean;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.song.bannerviews.RollPagerView;

import java.util.List;

/**
 * 启动广告页：显示启动轮播图，3 秒后进入主页（已登录）或登录页
 */
public class ADActivity extends BaseActivity {

    private RollPagerView rollPagerView;
    private final Handler handler = new Handler();
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // LOGIN_STATE defaults to false, so a missing value leads to MainActivity and true
            // leads to PrimaryActivity; finish keeps this page off the back stack.
            boolean login = PrefsHelper.getInstance(getApplicationContext()).getBoolean("LOGIN_STATE", false);
            startActivity(new Intent(ADActivity.this, login ? PrimaryActivity.class : MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rollPagerView = new RollPagerView(this, null);
        setContentView(rollPagerView);
        loadStartBanner();
        handler.postDelayed(nextRunnable, 3000);
    }

    private void loadStartBanner() {
        OkGo.<BaseResponse<List<StartBannerBean.ListBean>>>post("http://api.example/Life/uApi/startBanner").tag(this)
                .execute(new JsonCallback<BaseResponse<List<StartBannerBean.ListBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<StartBannerBean.ListBean>>> response) {
                        List<StartBannerBean.ListBean> banners = response.body().getResObj();
                        // The adapter is set only for code 200 with a non-empty list; otherwise
                        // the pager stays without an adapter until the timer fires.
                        if (response.body().getResCode().equals("200") && banners != null && !banners.isEmpty()) {
                            rollPagerView.setAdapter(new AdAdapter(rollPagerView, banners));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(nextRunnable);
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Shows a list titled by the "type" intent extra. Only for "生活币支付" does it fetch the user's
 * life-coin records, which are flattened by LifeRangeGrouper and shown through SysMesgAdapter. For
 * any other type, no request is sent and no adapter is set. Refresh and load-more are both off,
 * and onDestroy cancels any request tagged with the activity. Each creation also posts an
 * InputModel with "lifeMoney" on the default EventBus.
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
import com.bribetro.smm.liferange.model.InputModel;
import com.bribetro.smm.liferange.adapter.SysMesgdapter.SysMesgAdapter;
import com.bribetro.smm.liferange.bean.LifeNetBean;
import com.bribetro.smm.liferange.bean.lifeabean.LifeBaseBean;
import com.bribetro.smm.liferange.group.LifeRangeGrouper;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LifeMoneyAndSysMesgActivity extends BaseActivity implements
        OnLoadMoreListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty)
    View empty;
    /**
     * Filled by showLifeBeans from the flattened server data, then passed to a new adapter.
     */
    private List<LifeBaseBean> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_money_and_sys_mesg);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        String type = getIntent().getStringExtra("type");
        // The intent's "type" sets the title and also decides below whether anything is loaded.
        initToolbar(this, toobar, type, "");
        int userId = PrefsHelper.getInstance(getApplicationContext()).getInt
                ("USER_ID", 0);
        // Both gestures are off, so the list loads once per creation. The load-more listener only
        // clears the indicator.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only this type triggers a request. The userId, 0 when none is stored, is sent as a
        // string.
        if (type.equals("生活币支付")) {
            loadLifeCoins("" + userId);
        }
        // Posted on every creation, whether or not a request was made.
        InputModel inputModel = new InputModel();
        inputModel.setInput("lifeMoney");
        EventBus.getDefault().post(inputModel);
    }

    private void showLifeBeans(List<LifeNetBean> lifeBeans) {
        // The server list is turned into display rows. The empty view depends on the row count
        // after that step, not on the raw list size.
        items = LifeRangeGrouper.flattenLifeItems(lifeBeans);
        if (items.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        setupRecycler();
    }

    /**
     * Builds a new layout manager and adapter on each call instead of updating an existing
     * adapter.
     */
    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(linearLayoutManager);
        SysMesgAdapter sysMesgAdapter = new SysMesgAdapter(this, items);
        swipeTarget.setAdapter(sysMesgAdapter);
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Load-more is disabled above. If it ever fires, this only stops the indicator.
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * 获取生活币
     */
    private void loadLifeCoins(String userId) {
        PostRequest<BaseResponse<List<LifeNetBean>>> postRequest = OkGo.post
                ("http://api" +
                        ".liferange.example/Life/uApi/mylifecoin");
        postRequest.tag(this)
                .params("userId", userId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<LifeNetBean>>>
                        (this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<LifeNetBean>>> response) {
                        BaseResponse<List<LifeNetBean>> body = response.body();
                        String resCode = body.getResCode();
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("生活币 resCode = " + resCode);
                        // Only "200" shows data. Any other code shows the empty view and toasts
                        // the server's message.
                        if (resCode.equals("200")) {
                            List<LifeNetBean> lifeBeans = body.getResObj();
                            showLifeBeans(lifeBeans);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            String msg = body.getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the life-coin request if it is still pending, so its callback does not touch
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
    }
}

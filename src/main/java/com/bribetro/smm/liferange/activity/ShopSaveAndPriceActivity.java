/*
 * Edits stock and price for each spec row of one good, whose id arrives as the "data" extra.
 * onCreate loads the current rows from the server into a list adapter. Tapping tv_peizhi reads the
 * adapter's result map, checks that every row has a non-zero stock and price, and posts them as
 * four comma-joined lists. After a successful save it opens ShopManagerActivity, closes the
 * spec-creation screen and finishes each activity the base class returns from getActivities.
 */
package com.bribetro.smm.liferange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ShopSaveAndPriceAdapter;
import com.bribetro.smm.liferange.bean.ShopSaveAndPriceActivityBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 库存 价格 设置
 */
public class ShopSaveAndPriceActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Raw list from the last successful load; its items are copied into beans.
     */
    private List<ShopSaveAndPriceActivityBean> responseBeans;
    private ShopSaveAndPriceAdapter adapter;
    private String goodId;
    /**
     * The same list instance the adapter was built with in initList, so adding to it and calling
     * setNewData shows the loaded rows.
     */
    List<ShopSaveAndPriceActivityBean> beans;
    @BindView(R.id.empty)
    View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_save_and_price);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        setStatusBar();
        // Refresh and load-more are both off, so rows come only from the single loadStock call
        // below.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        // Registers this screen with the base class; saveStock later finishes each activity that
        // getActivities returns.
        addActivity(this);
        initToolbar(this, toobar, "库存价格", "");

        goodId = getIntent().getStringExtra("data");
        // The request is sent before initList runs, and its callback touches beans, adapter and
        // empty, so it relies on the response arriving after initList has created them.
        loadStock(goodId);

        initList();
    }


    // 初始化 适配器
    private void initList() {
        beans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new ShopSaveAndPriceAdapter(getApplicationContext(), R.layout.item_shop_save_price_adapter, beans);
        swipeTarget.setAdapter(adapter);
    }

    /**
     * Builds the save request from the adapter's map. Each key is split into two spec ids and each
     * value into stock and price, and every part goes into its own comma-terminated buffer so the
     * four strings stay index-aligned.
     */
    @OnClick(R.id.tv_peizhi)
    public void onViewClicked() {

        //商品 规格id
        StringBuffer key1Sb = new StringBuffer();
        //商品 规格id
        StringBuffer key2Sb = new StringBuffer();

        //商品 规格 库存
        StringBuffer value1Sb = new StringBuffer();
        //商品 规格 价格
        StringBuffer value2Sb = new StringBuffer();
        Map<String, String> map = adapter.buildResult();

        //是否全部设置了 价格
        boolean priceB = true;
        //是否全部设置了 库存
        boolean stockB = true;

        // Example: key "3,7" with value "10,2.5" appends "3," to key1Sb, "7," to key2Sb, "10," to
        // value1Sb and "2.5," to value2Sb. The loop stops at the first row with an empty or zero
        // stock or price, which leaves the buffers partly filled, but nothing is sent in that
        // case.
        for (String key : map.keySet()) {
            String value = map.get(key);
            LogUtils.log("商品 库存 key = " + key + "------value =" + value);
            String[] split1 = key.split(",");
            String[] split2 = value.split(",");

            key1Sb.append(split1[0] + ",");
            key2Sb.append(split1[1] + ",");

            String stockStr = split2[0];
            String priceStr = split2[1];

            // Stock must be non-empty and non-zero; a value that is not an integer makes parseInt
            // throw NumberFormatException.
            boolean emptyB1 = TextValidator.isEmpty(stockStr);
            if (emptyB1) {
                stockB = false;
                break;
            } else {
                int i = Integer.parseInt(stockStr);
                if (i == 0) {
                    stockB = false;
                    break;
                }
            }

            value1Sb.append(split2[0] + ",");

            //是否有空的 价格
            boolean emptyB = TextValidator.isEmpty(priceStr);
            if (emptyB) {
                priceB = false;
                break;
            } else {
                // Price is parsed as a float, so "0", "0.0" and "0.00" all count as unset.
                Float priceF = Float.valueOf(Float.parseFloat(priceStr));
                if (priceF == 0) {
                    priceB = false;
                    break;
                }
            }

            value2Sb.append(split2[1] + ",");
        }
        LogUtils.log("商品配置  priceB= " + priceB + "----stockB = " + stockB);
        // Each failure breaks right after clearing one flag, so at most one flag is false. A stock
        // failure shows the stock toast and a price failure shows the price toast.
        if (priceB && stockB) {
            saveStock(goodId + "", key1Sb + "", key2Sb + "", value1Sb + "", value2Sb + "");
        } else if (!priceB) {
            ToastUtil.show(getApplicationContext(), "请设置价格");
        } else if (!stockB) {
            ToastUtil.show(getApplicationContext(), "请设置库存");
        }

    }

    // 加载 库存 价格
    private void loadStock(String goodId) {
        OkGo.<BaseResponse<List<ShopSaveAndPriceActivityBean>>>post("http://shop.example/Life/shopApi/selectgoodstock")
                .tag(this)
                .params("goodId", goodId)
                .execute(new DialogCallback<BaseResponse<List<ShopSaveAndPriceActivityBean>>>(ShopSaveAndPriceActivity.this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopSaveAndPriceActivityBean>>> response) {
                        // resCode is compared as the string "200"; any other code, or an empty
                        // list, shows the empty view.
                        if (response.body().getResCode().equals("200")) {
                            responseBeans = response.body().getResObj();
                            beans.addAll(responseBeans);
                            adapter.setNewData(beans);
                            if (beans.size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                empty.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    // 保存 库存 价格
    private void saveStock(String goodId, String key1, String key2, String value1, String value2) {
        // The four buffers go out as spec1, spec2, stocknum and specPrice, each keeping its
        // trailing comma.
        OkGo.<BaseResponse<List<ShopSaveAndPriceActivityBean>>>post("http://shop.example/Life/shopApi/savegoodstock")
                .tag(this)
                .params("spec1", key1)
                .params("spec2", key2)
                .params("stocknum", value1)
                .params("specPrice", value2)
                .params("goodId", goodId)
                .execute(new DialogCallback<BaseResponse<List<ShopSaveAndPriceActivityBean>>>(ShopSaveAndPriceActivity.this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopSaveAndPriceActivityBean>>> response) {
                        if (response.body().getResCode().equals("200")) {

                            //已经配置 返回到编辑界面
                            Intent intent = new Intent(getApplicationContext(), ShopManagerActivity.class);
                            intent.putExtra("type", "1");
                            startActivity(intent);

                            //关闭生成规格界面
                            ShopCreatGuiGeActivity.closeActivity();
                            // Runs after the manager screen has been started; it finishes every
                            // activity in the base class list, including this one if addActivity
                            // put it there.
                            List<Activity> activities = getActivities();
                            for (int i = 0; i < activities.size(); i++) {
                                Activity activity = activities.get(i);
                                LogUtils.log("保存的activity = " + activity);
                                activity.finish();
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so that their callbacks do not touch views
        // after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}

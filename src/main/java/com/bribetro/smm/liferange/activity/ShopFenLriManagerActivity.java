/*
 * Shows the current shop's goods categories in a pull-to-refresh list and lets the user add,
 * rename, delete and open them, each action posting to the shop API. The shop id read from
 * preferences in onCreate is reused by every load and add request. dataList is the one list shared
 * by the adapter and every callback: loadGoodTypes replaces its contents, deleteGoodType removes
 * from it, and the rename path edits an entry in place. The toolbar's second title also acts as a
 * mode switch, and its text decides whether rows are flagged for setting, whether the add button
 * shows, and whether tapping a row opens the category.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.ShopFenLeiAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.widget.dialog.ShopCategoryDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so that a pull on swipeToLoadLayout reloads the category list.
 */
public class ShopFenLriManagerActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.leftLayout)
    FrameLayout leftLayout;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    /**
     * Backing list handed to the adapter in initList. Positions reported by the adapter listeners
     * are used as indexes into it, so it has to match the order of the rows shown.
     */
    private List<ShopFenLeiManagerBean> dataList;
    private ShopFenLeiAdapter adapter;
    /**
     * Holds the most recently created dialog, and a new one replaces it on every add or rename.
     */
    private ShopCategoryDialog inputDialog;
    /**
     * Read once in onCreate from the "SHOPE_ID" preference and sent with every load and add
     * request.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_fen_lri_manager);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        setStatusBar();
        shopId = PrefsHelper.getInstance(getApplicationContext()).getString("SHOPE_ID");
        // The request starts before initList runs later in this method, but its callback reads
        // dataList and adapter, which only initList creates.
        loadGoodTypes(shopId);
        titleTvBarSecond.setVisibility(View.VISIBLE);
        // Sets the second title to "编辑" (edit). onViewClicked and the row-check listener both
        // compare against this text to decide the mode.
        initToolbar(this, toobar, "商品分类管理", "编辑");
        // Only pull-to-refresh is enabled. loadGoodTypes sends no paging parameters and fetches
        // the whole list in one request.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        initList();
    }

    /**
     * Creates the shared list and adapter first, then attaches the row listeners, which need both
     * to exist.
     */
    private void initList() {
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new ShopFenLeiAdapter(R.layout.item_shop_fen_lei_manager_adapter, dataList);
        swipeTarget.setAdapter(adapter);
        setListeners();
    }

    /**
     * Sets the given mode flag on every entry and redraws, so the adapter can render rows for that
     * mode. On an empty list only the redraw happens.
     */
    private void setAllSettings(boolean isSetting) {
        for (int i=0;i < dataList.size();i++){
            dataList.get(i).setSetting(isSetting);
        }
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires three adapter callbacks. Each one receives a row position that is used as an index
     * into dataList.
     */
    private void setListeners() {
        if (adapter != null && dataList != null) {
            com.lzy.okgo.MyAdd.utils.LogUtils.log("点击事件 adapter =" + adapter + "----dataList = " + dataList.size());
            adapter.setDeleteListener(new CountListener() {
                @Override
                public void onCountChanged(int count) {
                    // The entry itself is passed on, not its index, so the delete callback can
                    // later remove it by object.
                    ShopFenLeiManagerBean shopFenLeiManagerBean = dataList.get(count);
                    deleteGoodType(shopFenLeiManagerBean);
                }
            });
            adapter.setSettingListener(new CountListener() {
                @Override
                public void onCountChanged(int count) {
                    // Type 2 opens the dialog in rename mode for the entry at this position.
                    showNameDialog(2,count);
                }
            });
        }
      adapter.setCheckListener(new CountListener() {
          @Override
          public void onCountChanged(int count) {
              // A row opens only while the title reads "编辑", that is, outside edit mode. In edit
              // mode the tap is ignored here.
              if (titleTvBarSecond.getText().toString().equals("编辑")){
                  ShopFenLeiManagerBean shopFenLeiManagerBean = dataList.get(count);
                  Intent intent = new Intent(getApplicationContext(), CheckShoCommidityActivity.class);
                  // CheckShoCommidityActivity receives the tapped category under the "data" key.
                  intent.putExtra("data", shopFenLeiManagerBean);
                  startActivity(intent);
              }
          }
      });
    }

    /**
     * The binding class routes clicks on both the add button and the second toolbar title to this
     * method.
     */
    @OnClick({R.id.tv_add, R.id.title_tv_bar_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
               // Type 1 means add, and -1 marks that no row is involved.
               showNameDialog(1,-1);
                break;
            case R.id.title_tv_bar_second:
                String string = titleTvBarSecond.getText().toString();
                // Toggles between the two labels. "编辑" switches to edit mode, hiding the add
                // button and flagging all rows, while "完成" (done) reverses this. Any other text
                // does nothing.
                if (string.equals("编辑")){
                    titleTvBarSecond.setText("完成");
                    tvAdd.setVisibility(View.GONE);
                    setAllSettings(true);
                } else if (string.equals("完成")) {
                    titleTvBarSecond.setText("编辑");
                    tvAdd.setVisibility(View.VISIBLE);
                    setAllSettings(false);
                }
                break;
        }
    }

    /**
     * Builds a fresh category-name dialog. Type 1 adds a category and type 2 renames the entry at
     * index count. Any other type gets no title, and confirming it does nothing.
     */
    private void showNameDialog(int type,int count) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("点击");
        inputDialog = new ShopCategoryDialog(ShopFenLriManagerActivity.this);
        if (type==1){
            inputDialog.setTitle("增加分类名称");
        }else if (type==2){
            inputDialog.setTitle("编辑分类名称");
        }
        inputDialog.setOnCategoryConfirmListener(new ShopCategoryDialog.OnCategoryConfirmListener() {
            @Override
            public void onConfirm(String categoryName) {
                if (type==1) {
                    //发送到服务端增加一个新的分类
                    addGoodType(shopId, categoryName);
                } else if (type == 2) {
                //更改
                    ShopFenLeiManagerBean shopFenLeiManagerBean = dataList.get(count);
                    // The entry is renamed locally and redrawn right away, without waiting for the
                    // response to updateGoodType.
                    int good_typeId = shopFenLeiManagerBean.getGood_typeId();
                    shopFenLeiManagerBean.setGood_typeName(categoryName);
                    updateGoodType(good_typeId,categoryName);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        inputDialog.show();
    }


    /**
     * 增加分类
     * @param shopId
     * @param good_typeName
     */
    private void addGoodType(final String shopId, String good_typeName) {
        // Posts the shop id and name. On resCode "200" the whole list is reloaded so the new
        // category appears as the server returns it; otherwise the server's msg is toasted.
        OkGo.<BaseResponse<BaseBean>>post("http://api.shop.example/Life/shopApi/saveGoodType")
                .tag(this)
                .params("shopId",shopId)
                .params("good_typeName",good_typeName)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("添加分类 response = " + response.toString());
                        if (response.body().getResCode().equals("200")) {
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"添加成功");
                            loadGoodTypes(shopId);
                        }else {
                            String errorMessage = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),errorMessage);
                        }
                    }
                });
    }

    /**
     * 加载商品分类
     * @param shopId
     */
    private void loadGoodTypes(String shopId) {
        // Fetches every category for the shop and replaces the list contents with the result.
        OkGo.<BaseResponse<List<ShopFenLeiManagerBean>>>post("http://api.shop.example/Life/shopApi/selectGoodTypeByShopId")
                .tag(this)
                .params("shopId", shopId)
                .execute(new DialogCallback<BaseResponse<List<ShopFenLeiManagerBean>>>(this,false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<List<ShopFenLeiManagerBean>>> response) {
                        if (response.body().getResCode().equals("200")) {
                            List<ShopFenLeiManagerBean> data = response.body().getResObj();
                            // Clears and refills the same list instance instead of assigning a new
                            // one, because the adapter and the row listeners hold references to
                            // dataList.
                            dataList.clear();
                            dataList.addAll(data);
                            adapter.setNewData(dataList);
                            // The empty view shows when the server returns no categories, for
                            // example 0 items makes it visible and 3 items hide it.
                            if (dataList.size()==0){
                                empty.setVisibility(View.VISIBLE);
                            }else {
                                empty.setVisibility(View.GONE);
                            }
                        } else {
                            // On a code other than "200", the old rows stay in dataList but the
                            // empty view is shown.
                            empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after the request ends, whether or not it succeeded, so
                        // the refresh indicator is stopped either way.
                        super.onFinish();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 更改商品分类
     * @param good_typeId
     * @param good_typeName
     */
    private void updateGoodType(int good_typeId, String good_typeName) {
        // Reads the raw string response with Gson's JsonParser, taking "resCode" and, on failure,
        // "msg". Only a toast results, and the list is not touched here.
        OkGo.<String>post("http://api.shop.example/Life/shopApi/updateGoodType")
                .tag(this)
                .params("good_typeId",good_typeId)
                .params("good_typeName",good_typeName)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonParser jsonParser = new JsonParser();
                JsonObject importData = jsonParser.parse(response.body()).getAsJsonObject();
                String resCode = importData.get("resCode").getAsString();
                if (resCode.equals("200")) {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"修改成功");
                }else {
                    String msg = importData.get("msg").getAsString();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),msg);
                }
            }
        });
    }

    /**
     * 删除商品分类
     * @param shopFenLeiManagerBean
     */
    private void deleteGoodType(ShopFenLeiManagerBean shopFenLeiManagerBean) {
        // Sends only the category id. On "200" the entry is dropped from dataList and the list
        // redrawn, so no reload request is needed; otherwise the server's msg is toasted.
        OkGo.<String>post("http://api.shop.example/Life/shopApi/deleteGoodType")
                .tag(this)
                .params("good_typeId",shopFenLeiManagerBean.getGood_typeId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject importData = jsonParser.parse(response.body()).getAsJsonObject();
                        String resCode = importData.get("resCode").getAsString();
                        if (resCode.equals("200")) {
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),"删除成功");
                            // Removes by object rather than by index, so the row's position at the
                            // time of the click does not matter.
                            dataList.remove(shopFenLeiManagerBean);
                            adapter.notifyDataSetChanged();
                        }else {
                            String msg = importData.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),msg);
                        }

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Triggered by the pull gesture. onFinish in loadGoodTypes stops the refreshing indicator.
        loadGoodTypes(shopId);
    }
}

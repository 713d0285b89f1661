/*
 * Searches nearby shops by a typed name and shows the results in a paged list. Each text change
 * stores the keyword, and a send action or Enter key resets the page to 1 and posts a search with
 * the stored latitude, longitude and user id. Load-more asks for the next page only while the last
 * page held ten or more items. The response callback reads the shared page field to decide whether
 * to replace or extend shopList, and it rolls the page back when a later page fails. Requests
 * carry the activity as their tag and are cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.FirstFragmengPagerAdapter;
import com.bribetro.smm.liferange.bean.FirstPageShopOrUserBean;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;

import java.util.ArrayList;
import java.util.List;

public class FirstSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty)
    View empty;
    private FirstFragmengPagerAdapter adapter;
    /**
     * Current page number, starting at 1. The editor listener, onLoadMore and the response
     * callback all share it, and the callback compares it with 1 to choose between replacing and
     * appending.
     */
    private int page = 1;
    private List<FirstPageShopOrUserBean> shopList;
    private String latitude;
    private String longitude;
    /**
     * Last text seen by the watcher, sent as shopName; it stays null until the first edit.
     */
    private String keyword;
    private int userId;
    /**
     * Raw list from the latest successful response. It is null until one arrives, and onLoadMore
     * uses its size to decide whether another page can exist.
     */
    private List<FirstPageShopOrUserBean> pageResults;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_search);
        ButterKnife.bind(this);

        // Only load-more is turned on, so this activity is registered only as the load-more
        // listener.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        shopList = new ArrayList<>();
        new ChatLoginManager(this);
        PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
        latitude = prefsHelper.getString("FIRST_PAGER_LATITUDE");
        longitude = prefsHelper.getString("FIRST_PAGER_LONGITUDE");
        // Falls back to 0 when no user id is stored.
        userId = prefsHelper.getInt("USER_ID", 0);
        initRecyclerView();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                keyword = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A search starts on either the IME send action or an Enter key event; event is
                // null for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;

                    // Reset before searching so the callback sees page 1 and replaces the list
                    // instead of appending to it.
                    page = 1;
                    searchShops(longitude, latitude, page + "", keyword);
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.tv_dismiss)
    public void onViewClicked() {
        finish();
    }


    /**
     * 初始化店铺列表
     */
    private void initRecyclerView() {

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        if (adapter == null) {
            // The adapter is built once around shopList, the same list that is later filled and
            // passed back through setNewData.
            adapter = new FirstFragmengPagerAdapter(R.layout.item_first_fragment_adapter, shopList, getApplicationContext());
        }
        swipeTarget.setAdapter(adapter);


    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        if (pageResults != null) {
            // A size of 10 passes the 9.1 comparison and fetches the next page, while 9 or fewer
            // ends paging with a toast.
            if (pageResults.size() >= (double) 9.1) {
                page = page + 1;
                searchShops(longitude,latitude,page+"",keyword);
            } else {
                swipeToLoadLayout.setLoadingMore(false);
                ToastUtil.show(getApplicationContext(), "没有更多数据啦");
            }
        } else {
            // No successful search has happened yet, so there is nothing to page through.
            swipeToLoadLayout.setLoadingMore(false);
            ToastUtil.show(getApplicationContext(), "没有更多数据啦");
        }
    }

    private void searchShops(String longitude, String latitude, String page, String shopName) {
        OkGo.<BaseResponse<List<FirstPageShopOrUserBean>>>post("http://api.example/Life/uApi/selectLocationList")//
                .tag(this)//
                .params("longitude", longitude)
                .params("latitude", latitude)
                .params("subinfoTypeId", "-1")
                .params("page", page)
                .params("type", "-1")
                .params("shopName", shopName)
                .params("userId", userId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<FirstPageShopOrUserBean>>>(FirstSearchActivity.this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<FirstPageShopOrUserBean>>> response) {
                        if (response.body().getResCode().equals("200")) {

                            pageResults = response.body().getResObj();
                            // Reads the activity field rather than the page string passed in, so
                            // it reflects the page that is current when the response arrives.
                            if (FirstSearchActivity.this.page == 1) {
                                shopList.clear();
                                shopList.addAll(pageResults);
                                adapter.setNewData(shopList);
                                if (shopList.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else {
                                shopList.addAll(pageResults);
                                adapter.setNewData(shopList);
                                swipeToLoadLayout.setLoadingMore(false);
                            }

                        } else {
                            if (FirstSearchActivity.this.page == 1) {
                                empty.setVisibility(View.VISIBLE);
                                shopList.clear();
                                adapter.setNewData(shopList);
                                ToastUtil.show(getApplicationContext(), "暂无数据");
                            } else {
                                // Rolls the counter back so the next load-more asks for the same
                                // page again; for example, a failed page 3 leaves page at 2.
                                FirstSearchActivity.this.page--;
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<FirstPageShopOrUserBean>>> response) {
                        super.onError(response);
                        // On page 1 nothing is rolled back, and the list keeps its earlier
                        // contents.
                        if (FirstSearchActivity.this.page > 1) {
                            FirstSearchActivity.this.page--;
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

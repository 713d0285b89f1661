/*
 * Lists user reviews for the stored shop page by page, with pull-to-refresh and load-more.
 * commendList is the one list shared by the activity and the adapter. Refresh resets page to 1 and
 * replaces the list's contents; load-more increments page and appends the next page's items.
 * pageData holds the most recent page and decides whether load-more fetches again.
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
import com.bribetro.smm.liferange.adapter.UserCommendAdapter;
import com.bribetro.smm.liferange.bean.UserCommendBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCommendActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty)
    View empty;

    private UserCommendAdapter adapter;
    /**
     * Shared with the adapter and never replaced, only cleared and refilled, so setNewData always
     * receives the same instance.
     */
    private List<UserCommendBean> commendList;
    /**
     * Holds only the latest page; it is null until the first successful response.
     */
    private List<UserCommendBean> pageData;

    /**
     * One-based page number. onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    private int page = 1;
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_commend);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this,toobar,"用户评价","");
        PrefsHelper preferences = PrefsHelper.getInstance(getApplicationContext());
        shopId = preferences.getString("SHOPE_ID");
        commendList = new ArrayList<>();
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        initRecyclerView();
        loadComments(shopId, page);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        adapter = new UserCommendAdapter(R.layout.adapter_user_commend, commendList, getApplicationContext());
        swipeTarget.setAdapter(adapter);
    }

    /**
     * page is final so the callback can read it: page 1 replaces the list and any other page
     * appends.
     */
    private void loadComments(String shopId, final int page) {
        OkGo.<BaseResponse<List<UserCommendBean>>>post("http://app.example/Life/uApi/selectallpinglun")
                .tag(this)
                .params("shopId", shopId)
                .params("page", page)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<List<UserCommendBean>>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<UserCommendBean>>> response) {
                        //查看结果
                        BaseResponse body = response.body();
                        if (body.getResCode().equals("200")) {
                            // The raw result object is cast to the item list. Items are appended
                            // without deduplication, so loading the same page twice shows its
                            // items twice.
                            pageData = (List<UserCommendBean>) body.getResObj();
                            if (page == 1) {
                                commendList.clear();
                                commendList.addAll(pageData);
                                adapter.setNewData(commendList);
                                // Only the first page toggles the empty view, so an empty later
                                // page leaves it as it was.
                                if (pageData.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                }
                            } else {
                                commendList.addAll(pageData);
                                adapter.setNewData(commendList);
                            }
                        } else {
                            // Any non-200 code shows the empty view, even when earlier pages are
                            // already listed.
                            empty.setVisibility(View.VISIBLE);
                            String msg = body.getMsg();
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(shopId, page);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested only when the last page held more than 9.1 items. With 10
        // items, 9.1 > 10.0 is false, so page+1 is fetched. With 9 items, 0 items or no page yet,
        // the no-more toast appears.
        Double douPage = 9.1;
        // no page loaded yet counts as an empty page
        Double douSize = pageData == null ? 0.0 : (double) pageData.size();
        if (douPage > douSize) {
            ToastUtil.show(getApplicationContext(), "没有更多数据啦");
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            page++;
            loadComments(shopId, page);
        }
        // The loading indicator is turned off right after the request is issued, without waiting
        // for its result.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Shows a user's auction records in a RecyclerView inside a SwipeToLoadLayout and switches to an
 * empty view when there is nothing to show. initView binds the views, reads USER_ID from prefs and
 * calls initRecords. initRecords attaches a LinearLayoutManager and an AuctionRecoderAdapter over
 * the shared records list, then loads with flag 1. loadAuctionRecords saves the flag under
 * AD_TYPE, posts userId and flag, and refills records in place from the response. Refresh and
 * load-more only stop their indicators. onDestroyView unbinds the views and onDestroy cancels the
 * tagged request.
 */
package com.bribetro.smm.liferange.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.AuctionRecoderAdapter;
import com.bribetro.smm.liferange.bean.AuctionRecoderBean;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;
import com.lzy.okgo.swipeToLoadLayout.OnLoadMoreListener;
import com.lzy.okgo.swipeToLoadLayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AuctionRecoderFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    Unbinder unbinder;

    private AuctionRecoderAdapter adapter;

    /**
     * The adapter is built over this same list, and responses only clear and refill it, so the
     * field and the adapter keep sharing one list object.
     */
    private  List<AuctionRecoderBean> records;//拍卖记录


    private int userId;
    private PrefsHelper prefs;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        prefs = PrefsHelper.getInstance(getContext());
        // USER_ID falls back to 0 when it is not stored, and that 0 is still sent as userId.
        userId = prefs.getInt("USER_ID", 0);
        // initRecords must run after ButterKnife.bind, because swipeTarget stays null until the bind.
        initRecords();
        return view;
    }




    /**
     * Left empty; all loading starts from initView through initRecords.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind call throws, so this must run exactly once for each view created in initView.
        unbinder.unbind();
    }


    private void initRecords() {
        records = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new AuctionRecoderAdapter(getContext(), R.layout.item_auction_recoder_adapter, records);
        swipeTarget.setAdapter(adapter);
        // The first load always uses flag 1 with the userId that initView read just before.
        loadAuctionRecords(userId, 1);
    }

    /**
     * Only hides the refresh indicator; no request is sent, so the list keeps its current data.
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Only stops the load-more indicator; no further page is requested.
     */
    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }


    /**
     * 按 flag 加载记录列表，无数据时显示空视图
     */
    public void loadAuctionRecords(int userId, int flag) {
        // The flag is written under AD_TYPE before the request is sent, so it stays saved even
        // when the request fails.
        prefs.putInt("AD_TYPE",flag);
        // This tag must match the string in onDestroy, where cancelTag drops any request still
        // pending.
        PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post("http://api.example/Life/uApi/mynewsList")
                .tag("AuctionRecoderFragment")).params("userId", userId))
                .params("flag", flag);
        postRequest.execute(new DialogCallback<BaseResponse<List<AuctionRecoderBean>>>(getActivity(), false) {

            @Override
            public void onSuccess(Response<BaseResponse<List<AuctionRecoderBean>>> response) {
                String resCode = response.body().getResCode();
                // Only resCode "200" counts as success; any other code clears the list, shows the
                // empty view and toasts the server's msg.
                if (resCode.equals("200")) {
                    List<AuctionRecoderBean> resObj = response.body().getResObj();
                    // Clearing and then adding keeps the adapter's list object: a reply of 3 items
                    // after one of 5 leaves exactly 3 rows.
                    records.clear();
                    records.addAll(resObj);
                    adapter.setNewData(records);
                    // An empty success reply shows the empty view, and a non-empty one hides it.
                    if (resObj.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else
                        empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    String msg = response.body().getMsg();
                    records.clear();
                    adapter.setNewData(records);
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getContext(), msg);
                }
            }


        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests sent with the same tag in loadAuctionRecords, whose handler writes to
        // views that unbind has already set to null.
        OkGo.getInstance().cancelTag("AuctionRecoderFragment");
    }


}

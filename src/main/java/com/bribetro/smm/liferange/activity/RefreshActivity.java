/*
 * Shows the signed-in user's incoming friend requests in a vertical list and links to the friend
 * search screen. The list is fetched again from the requestList endpoint on every onResume, using
 * the user id read from preferences, so coming back from the search screen reloads it. Fetched
 * rows are copied into one list instance that the adapter shares for the life of the screen, and
 * an empty-state view is shown or hidden from each response. Requests are tagged with the activity
 * so onDestroy can cancel any still in flight.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.RefreshFridentAdapter;
import com.bribetro.smm.liferange.bean.RefreshBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class RefreshActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_mesg)
    TextView tvMesg;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in initAdapter together with the friends list; that call must run before any load,
     * because the success callback uses both.
     */
    private RefreshFridentAdapter friendAdapter;
    /**
     * The list handed to the adapter. Each successful load clears and refills it in place rather
     * than replacing it.
     */
    private List<RefreshBean> friends;
    private int userId;
    private PrefsHelper preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        preferences = PrefsHelper.getInstance(getApplicationContext());
        // Both swipe gestures are off, so onResume is the only trigger for a reload.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        initToolbar(this, toobar, "新的朋友", "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        initAdapter();

        // Tapping the message row opens the search screen. Nothing is passed back from it; the
        // reload happens in onResume instead.
        tvMesg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击 搜索好友
                Intent intent = new Intent(getApplicationContext(), SearchFridentActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume rather than once in onCreate. A missing key gives 0, which is
        // still sent as the userId.
        userId = preferences.getInt("USER_ID", 0);
        LogUtils.log("用户的id = " + userId);
        loadRequestList(userId);
    }

    private void initAdapter() {
        friends = new ArrayList<>();
        friendAdapter = new RefreshFridentAdapter(R.layout.adapter_refresh, friends, this);
        swipeTarget.setAdapter(friendAdapter);
    }

    private void loadRequestList( int userId) {
        OkGo.<BaseResponse<List<RefreshBean>>>post("http://api.service.example/Life/uApi/requestList")
                .tag(this)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<List<RefreshBean>>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<RefreshBean>>> response) {
                        // The result code is compared as a string, and anything other than "200"
                        // counts as a failure.
                        if (response.body().getResCode().equals("200")) {
                            final List<RefreshBean> resObj = response.body().getResObj();
                            friends.clear();
                            friends.addAll(resObj);
                            // setNewData receives the same list the adapter already holds.
                            friendAdapter.setNewData(friends);

                            // For example, a response with three requests hides the empty view,
                            // and an empty array shows it.
                            if (resObj.size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                empty.setVisibility(View.GONE);
                            }

                        } else {
                            // On failure the empty view is shown and the server's message is
                            // toasted; the list is left as it was.
                            empty.setVisibility(View.VISIBLE);
                            String msg = response.body().getMsg();
                            ToastUtil.show(getApplicationContext(), msg);

                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback touches views after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Lists the current user's group chats and opens a chat screen for the tapped group. onCreate
 * builds the list and adapter once, and onResume reloads groups for USER_ID each time the screen
 * comes back to the foreground, then clears the EXIT_GROUP flag. A load replaces the contents of
 * the one groupList instance the adapter holds, and the empty view is shown when that list ends up
 * empty. The toolbar's second action opens ContractActivity for a result with select_type 430.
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
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.GroupChatListAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.GroupChatListBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.hyphenate.easeui.EaseUI;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.swipeToLoadLayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupListActivity extends BaseActivity
{

    @BindView(R.id.toobar)
    Toolbar                    toobar;
    @BindView(R.id.swipe_target)
    RecyclerView               swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout          swipeToLoadLayout;
    @BindView(R.id.title_tv_bar_second)
    TextView                   titleTvBarSecond;
    @BindView(R.id.empty)
    View                       empty;
    private List<GroupChatListBean>  groupList;
    private GroupChatListAdapter adapter;
    private int                userId;
    private PrefsHelper                  prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_list);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "群聊", "新建群聊");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        // Read once in onCreate; a change to the stored id while this activity lives is not picked
        // up.
        userId = prefs.getInt("USER_ID", 0);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        setupList();
        new ChatLoginManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes the list refresh whenever the user returns
        // from a chat or from the contact picker.
        loadGroups(userId);
        // The flag is cleared on every resume, after the reload has been requested.
        prefs.putBoolean("EXIT_GROUP", false);
    }

    @OnClick(R.id.toolbar_right_second)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), ContractActivity.class);
        intent.putExtra("select_type", 430);
        startActivityForResult(intent, 1);
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        groupList = new ArrayList<>();
        adapter = new GroupChatListAdapter(R.layout.item_group_chat_list_adapter, groupList, getApplicationContext());
        swipeTarget.setAdapter(adapter);
        adapter.setGroupClickListener(new BeanListener() {
            @Override
            public void onBeanReceived(BaseBean bean) {
                GroupChatListBean groupBean = (GroupChatListBean) bean;
                String groupName = groupBean.getGroupName();
                // A blank group name falls back to a fixed placeholder label before it is handed
                // to EaseUI as the chat title.
                if (TextValidator.isEmpty(groupName)) groupName = "未命名".replaceAll("\"", "");
                EaseUI easeUI = EaseUI.getInstance();
                easeUI.setFridentName(groupName);
                // Chat type 2 is set both on EaseUI and in the intent; the group's uuid is passed
                // under the userId extra.
                easeUI.setChatType(2);

                Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", groupBean.getGroupUuid());
                startActivity(intent);
            }
        });
    }

    private void loadGroups(int userId) {
        ((PostRequest) OkGo.post("http://api.example/Life/uApi/groupList").tag(this))
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<List<GroupChatListBean>>>(this, false)
                {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<GroupChatListBean>>> response) {
                        // The response code is not checked; only whether resObj is null decides
                        // which branch runs.
                        List<GroupChatListBean> groupChatList = response.body().getResObj();
                        if (groupChatList != null) {
                            // Clears and refills the same list object instead of replacing it, so
                            // this field and the adapter keep sharing one instance.
                            groupList.clear();
                            groupList.addAll(groupChatList);
                            adapter.setNewData(groupList);
                            if (groupChatList.size() == 0) empty.setVisibility(View.VISIBLE);
                            else empty.setVisibility(View.GONE);
                        }
                        else {
                            // A null result also clears rows from an earlier load, so stale groups
                            // are not left on screen.
                            empty.setVisibility(View.VISIBLE);
                            groupList.clear();
                            adapter.setNewData(groupList);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so a late response cannot update the list
        // after destruction.
        OkGo.getInstance().cancelTag(ChatGroupListActivity.this);
    }
}

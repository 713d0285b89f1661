/*
 * Shows a chat group's details and lets the current user leave the group or, as owner, disband it.
 * `onCreate` decides ownership once from the locally cached Hyphenate group, and that choice sets
 * both the button label and the exit path. Each `onResume` fetches the group's name and members
 * from the server. Leaving or disbanding takes two steps: a blocking SDK call on a worker thread,
 * then a server POST back on the UI thread. Only a server `resCode` of "200" makes the screen
 * return `RESULT_OK`, finish, close the chat screen and set the `EXIT_GROUP` preference. Requests
 * are tagged with this activity and cancelled in `onDestroy`.
 */
package com.bribetro.smm.liferange.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.GroupImagesAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.GroupInfo;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.view.MyGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.StringUtil;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GroupDetailActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_chat_group_name)
    TextView tvChatGroupName;
    @BindView(R.id.tv_add_frident)
    TextView tvAddFrident;
    @BindView(R.id.my_gv)
    MyGridView myGv;

    private LoadingDialog loadingDialog;
    private PrefsHelper prefs;
    /**
     * Taken from the "userName" extra. It serves as the Hyphenate group id and as the group key
     * sent to the server.
     */
    private String groupId;
    /**
     * Read from the `USER_ID` preference, defaulting to 0. It is sent when removing the user from
     * the group on the server.
     */
    private int userId;
    /**
     * Null until the first successful load. It is passed to the rename screen so that screen can
     * show the current name.
     */
    private String groupName;
    /**
     * Stays false if the group is not in the local cache, so an unknown group takes the leave
     * path.
     */
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        loadingDialog = new LoadingDialog(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getInt("USER_ID", 0);
        initToolbar(this, toobar, "群资料", "");
        groupId = getIntent().getStringExtra("userName");
        // Reads the SDK's local copy of the group and returns null if that copy is absent.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            isOwner = isGroupOwner(group);
        }

        // The label is chosen once here and is not updated later, even if ownership changes while
        // the screen is open.
        if (isOwner){
            tvAddFrident.setText("解散群组");
        }else {
            tvAddFrident.setText("退出群组");
        }

    }
    /**
     * 查看该群是否是自己创建的
     */
    boolean isGroupOwner(EMGroup group){

        // A null or empty owner returns false, so a group without owner data is treated as not
        // owned by the current user.
        String owner = group.getOwner();
        if(owner != null && !owner.isEmpty()){
            String username = EMClient.getInstance().getCurrentUser();
            return owner.equals(username);
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen, for example after the rename
        // screen closes.
        loadGroupInfo(groupId);
    }

    @OnClick({R.id.ll_set_name, R.id.tv_add_frident})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_name:
                // Request code 100 is matched in `onActivityResult`; `chatType` 2 goes with the
                // group id and name.
                Intent intent = new Intent(this, FridentInfoRemarkActivity.class);
                intent.putExtra("GroupId",groupId);
                intent.putExtra("chatType",2);
                intent.putExtra("groupName",groupName);
                startActivityForResult(intent,100);
                break;
            case R.id.tv_add_frident:
                // The dialog is shown before either path, and each success or failure branch below
                // dismisses it.
                loadingDialog.show();
                // Owners go through `handler` message 100 to `destroyGroup2`, while other users
                // start the leave thread directly.
                if (isOwner){
                    Message message = new Message();
                    message.what= 100;
                    handler.sendMessage(message);
                }else {
                    // `leaveGroup` runs off the UI thread. The server is told only if it returns
                    // without throwing; any exception only dismisses the dialog and shows a toast.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                EMClient.getInstance().groupManager().leaveGroup(groupId);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted back to the UI thread because `removeGroupUser`
                                        // touches `tvAddFrident`.
                                        removeGroupUser(groupId, userId);
                                    }
                                });
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.Exit_the_group_chat_failure), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }).start();
                }
                break;
        }
    }

    private void showMembers(List<GroupInfo.GroupUserBean> groupUsers) {
        // A new adapter is built on each load, replacing the previous member list.
        GroupImagesAdapter adapter = new GroupImagesAdapter(this, groupUsers);
        myGv.setAdapter(adapter);
    }

    private void loadGroupInfo(String uuid) {
        OkGo.<BaseResponse<GroupInfo>>post("http://api.example/Life/uApi/selectGroupInfo")                 // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params("groupUuid", uuid)      // 上传的参数
                .execute(new DialogCallback<BaseResponse<GroupInfo>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<GroupInfo>> response) {
                        // A `resCode` other than "200" leaves the current name and members in
                        // place and shows the server's message.
                        if (response.body().getResCode().equals("200")) {
                            GroupInfo body = response.body().getResObj();
                            applyGroupInfo(body);
                        } else {
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }

                    }
                });
    }

    /**
     * 删除群用户
     */
    private void removeGroupUser(String groupUuid, int userId) {
        // Disabled while the request is in flight, so a second tap cannot send it again. Only a
        // non-"200" reply enables it again.
        tvAddFrident.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/uApi/deleteGroupUser")                 // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params("groupUuid", groupUuid)      // 上传的参数
                .params("userId", userId)           // 上传的参数
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            // `setResult` comes before `finish` so the calling screen receives
                            // `RESULT_OK`.
                            setResult(RESULT_OK);
                            finish();
                            ChatActivity.finishChat();
                            prefs.putBoolean("EXIT_GROUP", true);
                            loadingDialog.dismiss();
                        } else {
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                            loadingDialog.dismiss();
                            tvAddFrident.setEnabled(true);
                        }

                    }
                });
    }


    /**
     * The no-argument `Handler` binds to the looper of the thread that builds the activity, so
     * `handleMessage` runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 100 is the only message handled, and only `onViewClicked` sends it, for owners.
                case 100:
                    destroyGroup2();
                    break;
                    default:
                        break;
            }

        }
    };

    /**
     * Mirrors the leave path: `destroyGroup` runs on a worker thread, and the server request is
     * sent only after it succeeds. Only `HyphenateException` is caught here; on that failure the
     * error is logged and a toast shown.
     */
    private void destroyGroup2() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // destroy group
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dismissGroupRequest(groupId);
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Log.e("解散群 ",e.getMessage() + "");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Exit_the_group_chat_failure), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 解散群请求
     */
    private void dismissGroupRequest(String groupId) {
        // Same flow as `removeGroupUser`, except the server parameter is named "groupid".
        tvAddFrident.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/uApi/dismissgroup")                 // 请求方式和请求url
                .tag(this)                       // 请求的 tag, 主要用于取消对应的请求
                .params("groupid", groupId)      // 上传的参数
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            setResult(RESULT_OK);
                            finish();
                            ChatActivity.finishChat();
                            prefs.putBoolean("EXIT_GROUP", true);
                            loadingDialog.dismiss();
                        } else {
                            tvAddFrident.setEnabled(true);
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                            loadingDialog.dismiss();
                        }
                    }
                });
    }


    private void applyGroupInfo(GroupInfo groupInfo) {
        groupInfo.getGroupId();
        // Stored so the rename screen can show it. An empty name leaves the existing label
        // unchanged.
        groupName = groupInfo.getGroupName();
        List<GroupInfo.GroupUserBean> groupUser = groupInfo.getGroupUser();
        if (!StringUtil.isEmpty(groupName)) {
            tvChatGroupName.setText(groupName);
        }
        showMembers(groupUser);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls this before `onResume`, so the name returned by the rename screen shows at
        // once and is then replaced by the server reload.
        if (requestCode == 100){
            if (data != null) {
                String name = data.getStringExtra("GroupName");
                tvChatGroupName.setText(name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no callback runs against a destroyed
        // screen.
        OkGo.getInstance().cancelTag(this);
    }
}

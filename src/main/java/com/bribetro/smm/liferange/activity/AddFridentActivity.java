/*
 * Sends a friend request in two steps: the app server records it first, then the chat server
 * receives it. onCreate reuses the rename layout, taking the target IM id from the username extra
 * and putting the userNick extra into the hint, and the toolbar's send item passes the typed text
 * to sendRequest. After the server accepts, the chat request runs on its own thread while the
 * screen shows its toast and closes at once, so the outcome of that second step is only logged.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 添加好友：填写验证信息后发送好友申请
 */
public class AddFridentActivity extends BaseActivity {

    private EditText etReason;
    private View sendView;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        new ChatLoginManager(this);
        // IM id of the person to add; sent to the server as IMuuid and to the chat server as the
        // contact name.
        username = getIntent().getStringExtra("username");
        etReason = (EditText) findViewById(R.id.et_name);
        etReason.setHint("填写给" + getIntent().getStringExtra("userNick") + "的验证信息");
        sendView = findViewById(R.id.title_tv_bar_second);
        sendView.setVisibility(View.VISIBLE);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest(etReason.getText().toString());
            }
        });
        initToolbar(this, (Toolbar) findViewById(R.id.toobar), "添加好友", "发送");
    }

    private void sendRequest(final String reason) {
        // Disabled so repeated taps don't send duplicate requests; it is re-enabled only when the
        // server returns a code other than 200.
        sendView.setEnabled(false);
        // userId falls back to 0 when no user id is stored; the reason may be empty and is sent as
        // remarks either way.
        OkGo.<BaseResponse<BaseBean>>post("http://life.example/Life/uApi/addFriend").tag(this)
                .params("userId", PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0))
                .params("IMuuid", username)
                .params("remarks", reason)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (!response.body().getResCode().equals("200")) {
                            sendView.setEnabled(true);
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                            return;
                        }
                        // 聊天服务器的好友申请会阻塞，放到子线程
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Runs after finish has already been called, so nothing here
                                    // touches the UI; a failure is only logged.
                                    EMClient.getInstance().contactManager().addContact(username, reason);
                                } catch (HyphenateException e) {
                                    LogUtils.log("添加好友失败 " + e.getMessage());
                                }
                            }
                        }).start();
                        ToastUtil.show(getApplicationContext(), "好友申请已发送");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

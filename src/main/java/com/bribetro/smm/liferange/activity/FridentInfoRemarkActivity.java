/*
 * Edits one name on a single screen in two modes chosen by the chatType extra: 2 renames a group,
 * and any other value, 1 by default, sets a friend's remark. onCreate fills chatId, the text and
 * the hint from mode-specific extras, and save picks the endpoint and parameter names by the same
 * test, so the two branches must stay in step. On server success a remark is written to the local
 * database and the screen closes; a group rename also goes to the chat server on a background
 * thread and only then returns GroupName to the caller.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.CommData;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.hyphenate.easeui.utils.StringUtil;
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
 * chatType 1：设置好友备注；chatType 2：修改群名称（结果 GroupName 回传给群资料）
 */
public class FridentInfoRemarkActivity extends BaseActivity {

    private EditText etName;
    private View saveView;
    /**
     * 2 for a group, anything else for a friend remark; read once in onCreate and reused by save
     * and its callback.
     */
    private int chatType;
    /**
     * Group id in group mode and the friend's IM id otherwise; sent as groupUuid or IMuuid.
     */
    private String chatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        new ChatLoginManager(this);
        Intent intent = getIntent();
        chatType = intent.getIntExtra("chatType", 1);
        etName = (EditText) findViewById(R.id.et_name);
        saveView = findViewById(R.id.title_tv_bar_second);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(etName.getText().toString());
            }
        });
        if (chatType == 2) {
            chatId = intent.getStringExtra("GroupId");
            etName.setText(intent.getStringExtra("groupName"));
            etName.setHint("请输入群名称");
            initToolbar(this, (Toolbar) findViewById(R.id.toobar), "修改群名称", "保存");
        } else {
            chatId = intent.getStringExtra("chatId");
            etName.setText(intent.getStringExtra("beizhu"));
            etName.setHint(intent.getStringExtra("nickName"));
            initToolbar(this, (Toolbar) findViewById(R.id.toobar), "设置备注", "保存");
        }
    }

    private void save(final String name) {
        // Empty text is rejected before the button is disabled, so this path never leaves save
        // disabled.
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show(getApplicationContext(), "没有需要保存的内容");
            return;
        }
        saveView.setEnabled(false);
        String url;
        if (chatType == 2) {
            url = "http://life.example/Life/uApi/updateGroupName";
        } else {
            url = "http://life.example/Life/uApi/updateBeizhu";
        }
        // In group mode the body is userId, groupUuid and groupName; in remark mode it is userId,
        // IMuuid and beizhu.
        OkGo.<BaseResponse<BaseBean>>post(url).tag(this)
                .params("userId", PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0))
                .params(chatType == 2 ? "groupUuid" : "IMuuid", chatId)
                .params(chatType == 2 ? "groupName" : "beizhu", name)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // A non-200 code re-enables save and shows the server message, leaving the
                        // screen open for another try.
                        if (!response.body().getResCode().equals("200")) {
                            saveView.setEnabled(true);
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        } else if (chatType == 2) {
                            renameGroup(name);
                        } else {
                            // 聊天界面按 IM id + "ceshe" 读取备注
                            String key = chatId + CommData.DB_UP_USER_NAME;
                            // Tries an update first; a false return means no row exists for the
                            // key yet, so the remark is inserted instead.
                            if (!HandleDBUtils.upDate(getApplicationContext(), key, name)) {
                                HandleDBUtils.insert(getApplicationContext(), key, name);
                            }
                            finish();
                        }
                    }
                });
    }

    // 聊天服务器的群改名会阻塞，放到子线程，完成后回传新群名
    private void renameGroup(final String name) {
        // The result is posted through runOnUiThread so setResult and finish run on the main
        // thread; this happens after the chat call returns or its exception is logged, and the
        // name sent back is the one the app server accepted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().changeGroupName(chatId, name);
                } catch (HyphenateException e) {
                    LogUtils.log("修改群名称失败 " + e.getMessage());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra("GroupName", name));
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

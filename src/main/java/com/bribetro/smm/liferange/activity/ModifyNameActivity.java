/*
 * Edits one line of text and hands it back to the caller: a nickname or a personal signature,
 * chosen by the "title" extra. onCreate sets the hint from the extras, and the second title-bar
 * view acts as the done button. A click on it returns the entered text as the "content" extra with
 * RESULT_OK and finishes the activity; empty input only shows a toast.
 */
package com.bribetro.smm.liferange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.et_name)
    EditText etName;
    private String userSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        titleTvBarSecond.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        initToolbar(this, toobar, title, "完成");
        titleTvBarSecond.setBackgroundColor(0xFFFEA651);
        // The "title" extra is required, because it is compared without a null check. A title
        // other than "修改昵称" (modify nickname) or "个性签名" (signature) keeps the layout's default
        // hint.
        if (title.equals("修改昵称")) {
            etName.setHint("请输入昵称");
        } else if (title.equals("个性签名")) {
            userSignature = intent.getStringExtra("userSignature");
            if (StringUtil.isEmpty(userSignature)) {
                etName.setHint("填写签名");
            } else {
                // An existing signature is shown only as a hint, not as editable text, so keeping
                // it unchanged means typing it again.
                etName.setHint(userSignature);
            }
        }
    }

    @OnClick(R.id.title_tv_bar_second)
    public void onViewClicked() {
        saveName();

    }

    private void saveName() {
        String name = etName.getText().toString();
        // Empty input keeps the activity open and sets no result; the caller gets nothing until
        // text is entered.
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show(getApplicationContext(), "没有需要保存的内容");
        } else {
            Intent intent = new Intent();
            intent.putExtra("content", name);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}

/*
 * Lets the user bid for an advertising slot. On creation it reads the slot's content and time from
 * the launching intent and asks the server for the current highest amount for that time, which it
 * shows in tvMoney. Pressing confirm checks a stored flag. If a payment password is set and the
 * typed amount is valid, it opens PayActivity with money, content and time, then finishes. If no
 * password is set, it opens SetPayPWActivity instead. The confirm button is disabled on each
 * launch and re-enabled in onResume.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 广告拍卖支付页面
 */
public class ADAuctionPayActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_much_money)
    EditText etMuchMoney;

    /**
     * content and time come from the intent extras and are passed on unchanged to PayActivity.
     */
    private String content;
    private String time;
    private PrefsHelper prefs;
    /**
     * Filled by validateMoney with the raw typed text, and that text, not a parsed number, is what
     * PayActivity receives.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adauction_pay);
        ButterKnife.bind(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        this.initToolbar(this, toobar, "广告拍卖", "");

        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        time = intent.getStringExtra("time");

        // The request is tagged with this activity so onDestroy can cancel it.
        loadMaxMoney(time);

        new ChatLoginManager(this);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // The flag defaults to false, so a user with no stored value is sent to set a payment
        // password first.
        boolean isSettLifePW = prefs.getBoolean("IS_SETT_LIFE_PW", false);
        if (isSettLifePW) {
            if (validateMoney()) {
                // Disabled before launching so a second tap cannot start PayActivity twice.
                tvConfirm.setEnabled(false);
                Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                intent.putExtra("MESSAGE_ISSUE", "广告拍卖");
                intent.putExtra("money", money);
                intent.putExtra("content", content);
                intent.putExtra("time", time);
                startActivity(intent);
                finish();
            }
        } else {
            // This activity stays open on this path, so onResume re-enables the button when the
            // user returns from setting the password.
            tvConfirm.setEnabled(false);
            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
            intent.putExtra("type", "设置支付密码");
            startActivity(intent);
        }
    }

    private boolean validateMoney() {

        boolean ret = false;
        money = etMuchMoney.getText().toString();
        // Empty input gets its own message. Any other text goes through parseMoney: "0", "0.00"
        // and unparseable text such as "abc" all become 0 and are rejected, while "12.5" passes.
        if (StringUtil.isEmpty(money)) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.showLong(getApplicationContext(), "请输入金额");
        } else if (parseMoney(money) == 0) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.showLong(getApplicationContext(), "输入金额不能为0");
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Folds parse failures into 0, so validateMoney treats bad input and a zero amount the same
     * way.
     */
    private static float parseMoney(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvConfirm.setEnabled(true);
    }

    private void loadMaxMoney(String time) {
        PostRequest<String> request = OkGo.<String>post("http://api.example/Life/uApi/selectMaxMoney")
                .tag(this);
        request.params("paimaiTime", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("更新广告 =" + response.body());
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                        // The body is expected as {resCode, resObj:{newsMoney}}. For any resCode
                        // other than "200", tvMoney keeps its current text.
                        String resCode = jsonObject.get("resCode").getAsString();
                        if (resCode.equals("200")) {
                            String newsMoney = jsonObject.get("resObj").getAsJsonObject().get("newsMoney").getAsString();
                            tvMoney.setText(newsMoney);
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged request, so its callback does not write to views after the activity
        // is gone.
        OkGo.getInstance().cancelTag(this);
    }
}

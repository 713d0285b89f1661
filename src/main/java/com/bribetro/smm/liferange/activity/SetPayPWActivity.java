/*
 * Runs a step-driven pay-password screen whose mode comes from the "type" intent extra, which also
 * becomes the toolbar title. Each step installs a new listener on the password view with the step
 * number captured. Step 0 checks the old password with the server, step 1 stores a new password,
 * and step 2 compares a second entry against it and reveals the confirm button on a match.
 * Changing the password starts at step 0, while resetting or setting it for the first time starts
 * at step 1; a verified old password also returns to step 1. Tapping confirm posts the stored
 * password and closes the screen at once.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.huanxin.view.PayPsdInputView;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SetPayPWActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.password)
    PayPsdInputView password;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_confirm_bg)
    TextView tvConfirmBg;
    @BindView(R.id.ll_wancheng)
    RelativeLayout llWancheng;
    private PrefsHelper preferences;
    /**
     * Written by step 1 and read by step 2 and by the confirm click. It is null until step 1
     * finishes.
     */
    private String firstPassword;
    private int userId;
    /**
     * type and pageType hold the same extra. The click handler tests type, while the step helpers
     * test pageType.
     */
    private String type;
    private String pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pw);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        type = getIntent().getStringExtra("type");
        pageType = type;
        initToolbar(this, toobar, type, "");

        this.preferences = PrefsHelper.getInstance(getApplicationContext());
        //得到用户的id
        userId = preferences.getInt("USER_ID", 0);
        //根据类型设置页面
        configureByType(type);
    }

    /**
     * Only three mode strings are recognised; any other value leaves the password view without a
     * listener.
     */
    private void configureByType(String pageType) {
        if (pageType.equals("修改支付密码")) {
            // Change mode goes through setupInputStep, whose else branch asks for the old password
            // at step 0.
            setupInputStep();
        } else if (pageType.equals("忘记支付密码")) {
            // Reset mode skips the old password and starts at step 1.
            showResetPrompt();
        } else if (pageType.equals("设置支付密码")) {
            tvType.setText("设置支付密码");
            setupInputStep();
        }
    }

    private void showResetPrompt() {
        tvType.setText("请重新设置支付密码");
        setupPasswordInput(1);
    }

    private void setupInputStep() {
        // Setting a password for the first time needs no old password, so it starts at step 1.
        if (pageType.equals("设置支付密码")) {
            tvType.setText("设置支付密码");
            setupPasswordInput(1);
        } else {
            tvType.setText("请输入旧的支付密码，已验证身份");
            // Hidden while the old password is entered; step 1 shows it again.
            llWancheng.setVisibility(View.INVISIBLE);
            setupPasswordInput(0);
        }
    }

    /**
     * Both buttons route here, but only tv_confirm is handled. Taps on tv_confirm_bg, the
     * alternate button shown while the second entry is pending, do nothing.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_confirm_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (type.equals("修改支付密码") || type.equals("设置支付密码")) {
                    // Both branches send the same request. Any other type skips saving but still
                    // finishes.
                    savePassword(userId+"", firstPassword);
                } else if (type.equals("忘记支付密码")) {
                    savePassword(userId+"", firstPassword);
                }
                // Runs right after the request is queued, without waiting for its result.
                finish();
                break;
        }
    }

    /**
     * Each call replaces the view's listener, so the step number from the most recent call is the
     * one in effect.
     */
    private void setupPasswordInput(final int step) {

        password.setComparePassword(new PayPsdInputView.ComparePasswordListener() {
            @Override
            public void onEqual(String psd) {
                //密码通过
                LogUtils.log("输入密码 onEqual");
            }

            // onDifference toasts only during step 2; at other steps it is silent.
            @Override
            public void onDifference(String oldPsd, String newPsd) {
                // 密码不通
                if (step == 2) {
                    ToastUtil.show(getApplicationContext(), "两次输入的密码不一致");
                    LogUtils.log("输入密码 onDifference");
                }
            }

            @Override
            public void inputFinished(String psd) {
                //密码输入完毕
                LogUtils.log("输入密码 inputFinished");

                //如果 是第一步 验证原始密码是否正确
                if (step == 0) {
                    // For example, in change mode the old password entered at step 0 goes to the
                    // server, and if it matches, resetInputStep installs step 1.
                    verifyOldPassword(userId + "", psd);
                }
                //如果是第2步  记录密码
                if (step == 1) {
                    //在密码输入框时显示完成按钮
                    llWancheng.setVisibility(View.VISIBLE);
                    // Until the second entry matches, the confirm area shows tvConfirmBg in place
                    // of tvConfirm.
                    tvConfirm.setVisibility(View.GONE);
                    tvConfirmBg.setVisibility(View.VISIBLE);

                    tvType.setText("请确认支付密码");
                    // The step 2 listener is installed and the first entry kept for comparison
                    // before the field is cleared.
                    setupPasswordInput(2);
                    firstPassword = psd;

                    //清空密码框的前内容  准备第二步输入的密码
                    password.cleanPsd();
                }
                //如果是第3步  比对密码是否一致
                if (step == 2) {
                    // For example, a first entry A followed by A shows tvConfirm. A followed by B
                    // toasts a mismatch and leaves step 2 in place for another try.
                    if (firstPassword.equals(psd)) {
                        //完成按钮的展示
                        llWancheng.setVisibility(View.VISIBLE);
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirmBg.setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(getApplicationContext(), "两次输入的密码不一致");
                    }
                }

            }
        });
    }

    /**
     * Returns the screen to step 1 with an empty field. Used after the old password is verified
     * and after a successful save.
     */
    private void resetInputStep() {
        if (pageType.equals("设置支付密码")) {
            tvType.setText("设置支付密码");
        } else {
            tvType.setText("请重新设置支付密码");
        }

        //清空密码框
        password.cleanPsd();
        //设置回调
        setupPasswordInput(1);
    }

    //验证旧密码
    private void verifyOldPassword(final String userId, String lifepwd) {
        //如果 是设置支付密码 直接跳过验证 重置输入步骤
        if (pageType.equals("设置支付密码")) {
            // First-time setting has nothing to verify, so it goes straight back to step 1.
            resetInputStep();
        } else {

            OkGo.<BaseResponse<BaseBean>>post("https://api.service.example/Life/uApi/lifepwdflag")
                    .tag(this)
                    .params("userId", userId)
                    .params("lifepwd", lifepwd)
                    .execute(new DialogCallback<BaseResponse<BaseBean>>(this, false) {
                        @Override
                        public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                            if (response.body().getResCode().equals("200")) {
                                // Only a "200" result moves on. Otherwise the step 0 listener
                                // stays, so the next entry is checked again.
                                resetInputStep();
                            } else {
                                String msg = response.body().getMsg();
                                ToastUtil.show(getApplicationContext(), msg);
                            }
                        }
                    });
        }
    }

    //保存密码
    private void savePassword(String userId, String firstPassword) {
        // not tagged: the screen finishes as soon as this is sent, and onDestroy cancels what is tagged
        OkGo.<BaseResponse<BaseBean>>post("https://api.service.example/Life/uApi/saveUserPwd")
                .params("userId", userId)
                .params("lifepwd", firstPassword)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // Only "200" counts as saved. Any other code toasts the server's message
                        // and sets no flag.
                        if (response.body().getResCode().equals("200")) {
                            resetInputStep();
                            //用户已经设置过支付密码
                            preferences.putBoolean("IS_SETT_LIFE_PW",true);
                        } else {
                            String msg = response.body().getMsg();
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged old-password check; the untagged save is not affected.
        OkGo.getInstance().cancelTag(this);
    }

}

/*
 * Lets a user reset or change a password with a phone number, an SMS verification code and a new
 * password entered twice. The "title" intent extra both titles the toolbar and picks the mode:
 * "修改密码" fills in the stored account phone, locks that field and submits flag "2", while "忘记密码"
 * submits flag "1". Tapping the code view checks the phone, starts a countdown on that view and
 * sends the code. Tapping confirm checks the phone and the form, which store phone, code and
 * password in fields that submitPassword then posts. The confirm view stays disabled while a
 * request is pending and is re-enabled on failure.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.utils.CodeButtonHelper;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.utils.VerifyCodeTimer;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 忘记密码界面
 */
public class ForgetPwActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.aut_tv_phone)
    AutoCompleteTextView autTvPhone;
    @BindView(R.id.aut_tv_vercode)
    AutoCompleteTextView autTvVercode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.aut_tv_first_pw)
    AutoCompleteTextView autTvFirstPw;
    @BindView(R.id.aut_tv_commend_again_pw)
    AutoCompleteTextView autTvCommendAgainPw;
    @BindView(R.id.aut_tv_commend_phone)
    AutoCompleteTextView autTvCommendPhone;
    @BindView(R.id.ll_commend_phone_number)
    LinearLayout llCommendPhoneNumber;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_confirm_login)
    View tvConfirmLogin;
    /**
     * Compared with the two literal titles below to pick the mode.
     */
    private String pageTitle;
    private String phone;
    private String verificationCode;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_pw);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
        pageTitle = intent.getStringExtra("title");
        initToolbar(ForgetPwActivity.this, toobar, pageTitle, "");
        if (pageTitle.equals("修改密码")) {
            String userPhone = prefsHelper.getString("USER_ACCOUNT");
            autTvPhone.setText(userPhone);
            // Disabled so the prefilled number cannot be edited.
            autTvPhone.setEnabled(false);

        }
    }

    @OnClick({R.id.tv_confirm_login, R.id.tv_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_login:
                // Because && short-circuits, form errors appear only once the phone is valid; both
                // checks must run first because they fill the fields that submitPassword reads.
                if (validatePhone() && validateForm()) {
                    tvConfirmLogin.setEnabled(false);
                    if (pageTitle.equals("忘记密码")) {
                        submitPassword(phone, verificationCode, confirmPassword, "1");
                    } else if (pageTitle.equals("修改密码")) {
                        submitPassword(phone, verificationCode, confirmPassword, "2");
                    }
                }
                break;
            case R.id.tv_verification_code:
                if (validatePhone()) {
                    new VerifyCodeTimer(120 * 1000, 1000, tvVerificationCode).start();
                    CodeButtonHelper.sendCode(phone, tvVerificationCode);
                }
                break;
        }
    }

    private boolean validatePhone() {
        // Stores the text in the phone field as a side effect, which the code sender and the
        // submit both use.
        phone = autTvPhone.getText().toString();
        if (TextValidator.isEmpty(phone) || !TextValidator.isPhoneNumber(phone)) {
            autTvPhone.requestFocus();
            autTvPhone.setError(getString(R.string.phone_number));
            return false;
        }
        return true;
    }

    private boolean validateForm() {
        String firstPassword = autTvFirstPw.getText().toString();
        confirmPassword = autTvCommendAgainPw.getText().toString();
        verificationCode = autTvVercode.getText().toString();
        // Checks run in order and stop at the first failure: the new password, its confirmation, a
        // match, then the code; for example, "abc" and "abd" put the mismatch error on the
        // confirmation field.
        if (TextValidator.isEmpty(firstPassword)) {
            autTvFirstPw.requestFocus();
            autTvFirstPw.setError("请输入新密码");
            return false;
        } else if (TextValidator.isEmpty(confirmPassword)) {
            autTvCommendAgainPw.requestFocus();
            autTvCommendAgainPw.setError("请确认新密码");
            return false;
        } else if (!firstPassword.equals(confirmPassword)) {
            autTvCommendAgainPw.requestFocus();
            autTvCommendAgainPw.setError("两次输入的密码不一致");
            return false;
        } else if (TextValidator.isEmpty(verificationCode)) {
            ToastUtil.show(getApplicationContext(), "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Only confirmPassword is sent, and validateForm has already checked that it equals the first
     * entry.
     */
    private void submitPassword(String phone, String verificationCode, String confirmPassword, String flag) {
        tvConfirmLogin.setEnabled(false);
        OkGo.<BaseResponse<Object>>post("https://api.example/Life/uApi/changepwd")//
                .tag(this)//
                .params("telphone", phone)
                .params("authCode", verificationCode)
                .params("loginpwd", confirmPassword)
                .params("flag", flag)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<Object>>(ForgetPwActivity.this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {
                        // Any resCode other than "200" keeps the page open and re-enables confirm
                        // so the user can retry.
                        if (response.body().getResCode().equals("200")) {
                            ForgetPwActivity.this.finish();
                        } else {
                            tvConfirmLogin.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Object>> response) {
                        super.onError(response);
                        tvConfirmLogin.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}

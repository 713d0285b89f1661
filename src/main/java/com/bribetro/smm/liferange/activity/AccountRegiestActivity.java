/*
 * Registers an account from the phone, verification code, password twice and an optional referrer
 * phone, reusing the forget-password layout with its referrer row made visible. The code button
 * and the submit button share onClick, and both run validatePhone first, which also stores the
 * phone field that sending the code and register read. Submit then checks the rest of the form and
 * shows the user agreement; register runs only from the dialog's dismiss callback. register
 * disables the submit view while its request is out and re-enables it on any failure.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.listener.SimpleActionListener;
import com.bribetro.smm.liferange.utils.CodeButtonHelper;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.utils.VerifyCodeTimer;
import com.bribetro.smm.liferange.widget.dialog.AgreementDialog;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 注册账号（与忘记密码同一布局：手机号、验证码、两次密码、推荐人手机号），同意用户协议后提交
 */
public class AccountRegiestActivity extends BaseActivity implements View.OnClickListener {

    private AutoCompleteTextView autTvPhone, autTvVercode, autTvFirstPw, autTvCommendAgainPw, autTvCommendPhone;
    private TextView tvVerificationCode;
    private View tvConfirmLogin;
    /**
     * Set by validatePhone and left holding the last text checked, so register must run only after
     * validatePhone has passed.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);
        autTvPhone = (AutoCompleteTextView) findViewById(R.id.aut_tv_phone);
        autTvVercode = (AutoCompleteTextView) findViewById(R.id.aut_tv_vercode);
        autTvFirstPw = (AutoCompleteTextView) findViewById(R.id.aut_tv_first_pw);
        autTvCommendAgainPw = (AutoCompleteTextView) findViewById(R.id.aut_tv_commend_again_pw);
        autTvCommendPhone = (AutoCompleteTextView) findViewById(R.id.aut_tv_commend_phone);
        tvVerificationCode = (TextView) findViewById(R.id.tv_verification_code);
        tvConfirmLogin = findViewById(R.id.tv_confirm_login);
        findViewById(R.id.ll_commend_phone_number).setVisibility(View.VISIBLE);
        autTvFirstPw.setHint("请输入密码");
        tvVerificationCode.setOnClickListener(this);
        tvConfirmLogin.setOnClickListener(this);
        initToolbar(this, (Toolbar) findViewById(R.id.toobar), "注册", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verification_code:
                if (validatePhone()) {
                    // The countdown is built with 120,000 ms in total and 1,000 ms steps on the
                    // code button, and it starts before the code request is sent.
                    new VerifyCodeTimer(120 * 1000, 1000, tvVerificationCode).start();
                    CodeButtonHelper.sendVerifyCode(phone, tvVerificationCode);
                }
                break;
            case R.id.tv_confirm_login:
                if (validatePhone() && validateForm()) {
                    AgreementDialog agreement = new AgreementDialog(this, getString(R.string.user_agreement));
                    agreement.setOnAgreeListener(new SimpleActionListener() {
                        @Override
                        public void onDismiss() {
                            register();
                        }
                    });
                    agreement.show();
                }
                break;
        }
    }

    private boolean validatePhone() {
        phone = autTvPhone.getText().toString();
        // Empty or badly formed text puts focus and an error on the phone field; the phone member
        // still holds the rejected text.
        if (TextValidator.isEmpty(phone) || !TextValidator.isPhoneNumber(phone)) {
            autTvPhone.requestFocus();
            autTvPhone.setError(getString(R.string.phone_number));
            return false;
        }
        return true;
    }

    /**
     * Checks the code, then the password, then the confirmation, and stops at the first failure,
     * so only one error shows at a time; the referrer phone is not checked and may be empty.
     */
    private boolean validateForm() {
        String password = autTvFirstPw.getText().toString();
        if (TextValidator.isEmpty(autTvVercode.getText())) {
            ToastUtil.show(getApplicationContext(), "请输入验证码");
            return false;
        } else if (TextValidator.isEmpty(password)) {
            autTvFirstPw.requestFocus();
            autTvFirstPw.setError("请输入密码");
            return false;
        } else if (!password.equals(autTvCommendAgainPw.getText().toString())) {
            autTvCommendAgainPw.requestFocus();
            autTvCommendAgainPw.setError("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * Sends the stored phone and the code, password and referrer texts as they are at this moment.
     * Only code 200 counts as success and closes the screen; any other code shows the server
     * message.
     */
    private void register() {
        tvConfirmLogin.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/Life/uApi/userRegister").tag(this)
                .params("telphone", phone)
                .params("authCode", autTvVercode.getText().toString())
                .params("loginpwd", autTvFirstPw.getText().toString())
                .params("commendPhone", autTvCommendPhone.getText().toString())
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            ToastUtil.show(getApplicationContext(), "注册成功");
                            finish();
                        } else {
                            tvConfirmLogin.setEnabled(true);
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        // On a request failure the super call keeps the callback's own handling,
                        // and the submit view is enabled again for a retry.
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

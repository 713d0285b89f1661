/*
 * Serves two flows chosen by the intent's "type" extra, which also becomes the toolbar title. One
 * changes the account's bound phone number and shows the current account; the other checks a
 * forgotten payment password and hides it. Both share one form: the get-code click validates the
 * phone, starts a 120-second countdown on that view and requests an SMS code. The confirm click
 * validates both inputs and posts to the endpoint for the current type. The validators store the
 * entered text in phoneCode and verifyCode, and the submit methods send those fields.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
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
 * 账号与安全
 */
public class UserAccountSafeActivity extends BaseActivity {


    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_current_number)
    TextView tvCurrentNumber;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_current_number)
    LinearLayout llCurrentNumber;

    private String phoneCode;//手机号码
    private String verifyCode;//验证码

    /**
     * type is compared with the two literal titles. Any other value leaves the account row in its
     * layout state and makes confirm send nothing.
     */
    private String type;//页面类型
    private PrefsHelper preferences;
    private String userAccount;
    /**
     * Read with default 0 and sent as text, e.g. 42 becomes "42".
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_safe);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        //获取Preferences配置
        preferences = PrefsHelper.getInstance(getApplicationContext());
        userAccount = preferences.getString("USER_ACCOUNT");
        userId = preferences.getInt("USER_ID", 0);
        type = getIntent().getStringExtra("type");
        initToolbar(this, toobar, type, "");

        if (type.equals("账号与安全")) {
            //显式原来的账号
            llCurrentNumber.setVisibility(View.VISIBLE);
            tvCurrentNumber.setText(userAccount);
        } else if (type.equals("忘记支付密码")) {
            //隐藏原来的账号
            llCurrentNumber.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                //获取验证码
                if (isPhoneValid()) {
                    //开始倒计时
                    VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(120000, 1000, tvGetCode);
                    verifyCodeTimer.start();
                    //发送请求
                    CodeButtonHelper.sendVerifyCode(phoneCode, tvGetCode);
                } else {
                    ToastUtil.show(getApplicationContext(), "请输入正确的手机号码");
                }
                break;
            case R.id.tv_confirm:
                //确认
                if (isCodeFilled() && isPhoneValid()) {
                    if (type.equals("账号与安全")) {
                        //修改绑定手机号码
                        submitUpdatePhone(userAccount,phoneCode,verifyCode);
                    } else if (type.equals("忘记支付密码")) {
                        //忘记支付密码
                        submitForgetPwd(userId + "", phoneCode, verifyCode);
                    }
                }
                break;

        }
    }

    /**
     * 检查手机号码是否正确
     */
    private boolean isPhoneValid() {
        // Reads the edit text into phoneCode as a side effect, so callers must call this before
        // using phoneCode. The number passes only if it is non-empty and
        // TextValidator.isPhoneNumber accepts it.
        boolean isOk = true;
        phoneCode = etPhoneCode.getText().toString();
        if (!TextValidator.isEmpty(phoneCode) && TextValidator.isPhoneNumber(phoneCode)) {
            isOk = true;
        } else {
            isOk = false;
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号码");
        }
        return isOk;
    }

    /**
     * 检查验证码是否填写
     */
    private boolean isCodeFilled() {
        boolean isOk = true;
        // Stores the entered code in verifyCode. Only emptiness is checked, so any non-empty text
        // passes.
        verifyCode = etCode.getText().toString();
        if (TextValidator.isEmpty(verifyCode)) {
            isOk = false;
            ToastUtil.show(getApplicationContext(), "请输入验证码");
        } else {
            isOk = true;
        }
        return isOk;
    }


    private void submitForgetPwd(String userId, String phone, String code) {
        // Confirm stays disabled while the request is pending and is re-enabled on a non-200
        // result or an error, so a second tap cannot send a duplicate meanwhile.
        tvConfirm.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("https://app.example/Life/uApi/forgetpwd")
                .tag(this)
                .params("userId", userId)
                .params("telphone", phone)
                .params("code", code)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse body = response.body();
                        String resCode = body.getResCode();
                        // On "200" the user moves to SetPayPWActivity with the same type, and this
                        // screen finishes so back does not return to the form.
                        if (resCode.equals("200")) {
                            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
                            intent.putExtra("type",type);
                            startActivity(intent);
                            finish();
                        } else {
                            String msg = body.getMsg();
                            ToastUtil.show(getApplicationContext(), msg);
                            tvConfirm.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        super.onError(response);
                        tvConfirm.setEnabled(true);
                    }
                });
    }

    /**
     * 修改绑定手机号码
     */
    private void submitUpdatePhone(String old_telephone, String telephone, String code) {
        tvConfirm.setEnabled(false);
        OkGo.<BaseResponse<Object>>post("https://app.example/Life/uApi/updatePhone")
                .tag(this)
                .params("oldTelphone", old_telephone)
                .params("telphone", telephone)
                .params("authCode", code)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<Object>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {
                        BaseResponse body = response.body();
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("账号安全111 = " + body.getResCode());
                        ToastUtil.show(getApplicationContext(), body.getMsg());
                        // The server message is shown for both outcomes. After success, confirm
                        // stays disabled and the new number is saved as USER_ACCOUNT, while
                        // tvCurrentNumber keeps the old text.
                        if (!body.getResCode().equals("200")) {
                            tvConfirm.setEnabled(true);
                        } else {
                            preferences.putString("USER_ACCOUNT", telephone);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<Object>> response) {
                        super.onError(response);
                        tvConfirm.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Handles phone login and the register-tab layout, and skips straight to PrimaryActivity when a
 * login is already saved. Taps are routed through one click handler. Confirming checks the phone
 * and password, asks for coarse location permission, then posts the credentials together with the
 * stored push id. A successful response saves the user and sets LOGIN_STATE, which sends later
 * launches straight past this screen.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.LoginBean;
import com.bribetro.smm.liferange.utils.CodeButtonHelper;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.bribetro.smm.liferange.utils.UserInfoStore;
import com.bribetro.smm.liferange.utils.VerifyCodeTimer;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.callback.PermissionCallback;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class MainActivity extends BaseActivity {

    private PrefsHelper prefs;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_confirm_login)
    TextView tv_confirm_login;
    @BindView(R.id.aut_tv_phone)
    AutoCompleteTextView autTvPhone;
    @BindView(R.id.aut_tv_vercode)
    AutoCompleteTextView autTvVercode;
    @BindView(R.id.aut_tv_commend_phone)
    AutoCompleteTextView autTvCommendPhone;
    @BindView(R.id.ll_commend_phone_number)
    LinearLayout ll_commend_phone_number;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    private String codePhone;
    private String vercode;
    private String loginPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The local EaseUI database helper's deleteAll runs on each start, before the saved login
        // state is checked.
        HandleDBUtils.deleteAll(getApplicationContext());
        prefs = PrefsHelper.getInstance(getApplicationContext());

        // A saved login skips this screen. finish() does not return, so the Weibo SDK setup below
        // still runs.
        if (prefs.getBoolean("LOGIN_STATE", false)){
            Intent intent = new Intent(this, PrimaryActivity.class);
            intent.setType("1");
            startActivity(intent);
            finish();
        }
        // Sets up the Weibo SDK with an app key, a redirect URL and an empty scope.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "http://www.sina.com", ""));
    }

    /**
     * One handler serves every listed view id, and the switch below picks the action by view id.
     */
    @OnClick({2131231585, 2131231641, 2131231704, 2131231118, 2131231533, 2131231178, 2131231705})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // The two tabs share one form: the active tab's text turns white and its indicator
                // image shows. The register tab also reveals the referrer phone row and changes
                // the button text.
                tvLogin.setTextColor(Color.WHITE);
                tvRegister.setTextColor(0xFFD9B8FF);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                ll_commend_phone_number.setVisibility(View.GONE);
                tv_confirm_login.setText("立即登录");
                break;
            case R.id.tv_register:
                tvRegister.setTextColor(Color.WHITE);
                tvLogin.setTextColor(0xFFD9B8FF);
                iv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.GONE);
                ll_commend_phone_number.setVisibility(View.VISIBLE);
                tv_confirm_login.setText("立即注册");
                break;
            case R.id.ll_zhuce:
                startActivity(new Intent(getApplicationContext(), AccountRegiestActivity.class));
                break;
            case R.id.tv_wanji_pw:
                Intent wjmm = new Intent(getApplicationContext(), ForgetPwActivity.class);
                wjmm.putExtra("title", "忘记密码");
                startActivity(wjmm);
                break;
            case R.id.tv_confirm_login:
                if (checkLoginInput()) {
                    // Login waits for coarse location permission under request code 107, and
                    // continues only from onGranted or onRequestPermissionsResult.
                    requestPermission(107, Manifest.permission.ACCESS_COARSE_LOCATION,
                            "生活圈请求定位的权限", new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    loginWithPushId();
                                }
                            });
                }
                break;
            case R.id.tv_verification_code:
                if (checkPhone()) {
                    // The 2-minute countdown ticks once a second on the code button while the code
                    // is sent.
                    new VerifyCodeTimer(2 * 60000, 1000, tvVerificationCode).start();
                    CodeButtonHelper.sendVerifyCode(codePhone, tvVerificationCode);
                }
                break;
        }
    }

    private void loginWithPushId() {
        // The push id saved under "JPUSH_ID" goes with the login so the server can link this
        // device.
        String jiguangId = prefs.getString("JPUSH_ID");
        login(loginPhone, vercode, jiguangId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 107 is the code used when confirming login, so this result also moves on to login.
            case 107:
                loginWithPushId();
                break;

            default:
                break;
        }
    }

    private boolean checkPhone() {
        boolean isok = true;
        codePhone = autTvPhone.getText().toString();
        // Sending a code needs a non-empty phone number in a valid format; otherwise focus moves
        // to the phone field and an error shows there.
        if (TextValidator.isEmpty(codePhone) || !TextValidator.isPhoneNumber(codePhone)) {
            isok = false;
            autTvPhone.requestFocus();
            autTvPhone.setError(getString(R.string.phone_number));
        }
        return isok;
    }


    private boolean checkLoginInput() {
        boolean isOk = true;
        loginPhone = autTvPhone.getText().toString();
        vercode = autTvVercode.getText().toString();
        // The phone is validated first, and the password is checked only when the phone passes, so
        // only one error shows at a time.
        if (TextValidator.isEmpty(loginPhone) || !TextValidator.isPhoneNumber(loginPhone)) {
            isOk = false;
            autTvPhone.requestFocus();
            autTvPhone.setError(getString(R.string.phone_number));
        } else if (TextValidator.isEmpty(vercode)) {
            isOk = false;
            autTvVercode.requestFocus();
            autTvVercode.setError("请输入密码");
        }
        return isOk;
    }

    private void login(String loginPhone, String vercode, String id) {
        // The button stays disabled while the request runs so a double tap cannot send two logins;
        // each failure path turns it back on.
        tv_confirm_login.setEnabled(false);
        // Tagging the request with this activity lets onDestroy cancel it.
        PostRequest<BaseResponse<LoginBean>> postRequest = OkGo
                .<BaseResponse<LoginBean>>post("https://app.example/Life/uApi/userLogin").tag(this)
                .params("jiguangopenid", id)
                .params("telphone", loginPhone)
                .params("loginpwd", vercode);
        postRequest.execute(new DialogCallback<BaseResponse<LoginBean>>(this, true) {
            @Override
            public void onSuccess(Response<BaseResponse<LoginBean>> response) {
                String resCode = response.body().getResCode();
                // Only resCode "200" counts as success; any other code shows the server message
                // and clears LOGIN_STATE.
                if (resCode.equals("200")) {
                    LoginBean user = response.body().getResObj();
                    UserInfoStore.saveUserInfo(prefs, user);
                    Intent intent = new Intent(MainActivity.this, PrimaryActivity.class);
                    intent.setType("1");
                    startActivity(intent);
                    // LOGIN_STATE is set after the user data is saved, so the next launch skips
                    // this screen.
                    prefs.putBoolean("LOGIN_STATE", true);
                    finish();
                } else {
                    tv_confirm_login.setEnabled(true);
                    prefs.putBoolean("LOGIN_STATE", false);
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResponse<LoginBean>> response) {
                super.onError(response);
                tv_confirm_login.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any login request still in flight so its callback does not act on a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}

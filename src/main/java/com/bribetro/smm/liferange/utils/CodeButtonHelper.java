/*
 * Posts a phone number to the SMS-code endpoint. If the server answers with a result code other
 * than 200, it restores the code button and shows the server's message. The request is tagged with
 * the button's context, so it can be cancelled along with that context's other requests.
 */
package com.bribetro.smm.liferange.utils;

import android.widget.TextView;

import com.bribetro.smm.liferange.bean.BaseBean;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 获取短信验证码；调用方已对按钮启动 VerifyCodeTimer 倒计时
 */
public class CodeButtonHelper {

    private static final String SEND_CODE_URL = "http://api.example/Life/uApi/sendCode";

    public static void sendVerifyCode(String phone, final TextView codeButton) {
        OkGo.<BaseResponse<BaseBean>>post(SEND_CODE_URL).tag(codeButton.getContext())
                .params("telphone", phone)
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> body = response.body();
                        // A 200 response leaves the button untouched so the caller's countdown
                        // keeps running. Any other code ends the wait early so the user can ask
                        // again.
                        if (!"200".equals(body.getResCode())) {
                            codeButton.setEnabled(true);
                            codeButton.setClickable(true);
                            codeButton.setText("重新获取");
                            ToastUtil.show(codeButton.getContext(), body.getMsg());
                        }
                    }
                });
    }

    /**
     * Same as sendVerifyCode.
     */
    public static void sendCode(String phone, TextView codeButton) {
        sendVerifyCode(phone, codeButton);
    }
}

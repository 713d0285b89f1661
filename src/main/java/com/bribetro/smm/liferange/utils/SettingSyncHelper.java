/*
 * Sends user settings to the server as POST form fields: either one field per call, or a start and
 * end hour pair. Each public method builds a request tagged with the activity and passes it to
 * save. save shows the server's message as a toast when the reply code is not "200" and does
 * nothing on success.
 */
package com.bribetro.smm.liferange.utils;

import android.app.Activity;

import com.bribetro.smm.liferange.bean.BaseBean;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 把一项用户设置保存到服务器（读取为 selectoverSet）
 */
public class SettingSyncHelper {

    private static final String SAVE_SET_URL = "http://api.example/Life/uApi/saveoverSet";

    /**
     * flagName becomes the form field name itself, so the caller picks which setting is written;
     * userId is sent with every request.
     */
    public static void updateSetting(Activity activity, String userId, String flagName, String value) {
        // Tagging with the activity groups the request under that tag, so OkGo can cancel every
        // request for it at once.
        save(activity, OkGo.<BaseResponse<BaseBean>>post(SAVE_SET_URL).tag(activity)
                .params("userId", userId)
                .params(flagName, value));
    }

    /**
     * Delegates unchanged to updateSetting.
     */
    public static void updateFlag(Activity activity, String userId, String flagName, String value) {
        updateSetting(activity, userId, flagName, value);
    }

    public static void updateTime(Activity activity, String userId, String begin, String end) {
        save(activity, OkGo.<BaseResponse<BaseBean>>post(SAVE_SET_URL).tag(activity)
                .params("userId", userId)
                .params("startHour", begin)
                .params("endHour", end));
    }

    private static void save(final Activity activity, PostRequest<BaseResponse<BaseBean>> request) {
        request.execute(new JsonCallback<BaseResponse<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                BaseResponse<BaseBean> body = response.body();
                // Only a code other than "200" is surfaced to the user; a successful save gives no
                // feedback.
                if (!"200".equals(body.getResCode())) {
                    ToastUtil.show(activity, body.getMsg());
                }
            }
        });
    }
}

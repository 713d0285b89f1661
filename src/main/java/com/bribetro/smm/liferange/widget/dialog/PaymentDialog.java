/*
 * Pay-password dialog that shows an amount and a title set by setInfo. When the password view
 * reports a finished entry, the user id and password are posted for checking. A "200" result runs
 * the ActionCallback, dismisses the dialog and finishes the host activity. Any other result toasts
 * the server's message. The close button always dismisses and finishes the activity. For titles
 * outside a fixed set of three, it also opens the order list.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.MyOrderActivity;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.view.PayPsdInputView;
import com.bribetro.smm.liferange.listener.ActionCallback;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class PaymentDialog extends Dialog {

    private TextView shopNameView;
    private TextView moneyView;
    private Activity activity;
    private RelativeLayout container;
    /**
     * Read from preferences with 0 as the fallback, and sent as a decimal string in the password
     * check.
     */
    private final int myUserId;
    /**
     * Set by setInfo and read by the close handler, which calls equals on it. setInfo must
     * therefore run before the close button can be tapped.
     */
    private String currentTitle;
    private TextView tipView;
    private ActionCallback callback;

    public PaymentDialog(Activity activity, ActionCallback callback) {
        super(activity, R.style.list_dialog);
        setContentView(R.layout.item_chat_transfer_money_dialog);
        this.activity = activity;
        this.callback = callback;

        com.lzy.okgo.MyAdd.PrefsHelper helper = com.lzy.okgo.MyAdd.PrefsHelper.getInstance(activity);
        myUserId = helper.getInt("USER_ID", 0);

        initViews();
        // Sizes the window right away, so the dialog already has its layout before show is called.
        showDefaultWindow();
    }

    /**
     * The tip view is hidden for the three fixed titles and shown for any other. An empty title
     * leaves its visibility as it was.
     */
    public void setInfo(String money, String title) {
        moneyView.setText(money);
        shopNameView.setText(title);
        currentTitle = title;

        if (tipView != null) {
            if (!TextValidator.isEmpty((CharSequence) title)) {
                if (title.equals("广告拍卖") || title.equals("发布信息")
                        || title.equals("购买流量")) {
                    tipView.setVisibility(View.GONE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initViews() {
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        moneyView = (TextView) findViewById(R.id.tv_shop_money);
        tipView = (TextView) findViewById(R.id.tv_xiang);
        container = (RelativeLayout) findViewById(R.id.rl);

        PayPsdInputView passwordInput = (PayPsdInputView) findViewById(R.id.password);
        findViewById(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both paths dismiss and finish the host activity. Only titles outside the three
                // fixed ones also start MyOrderActivity in a new task.
                if (currentTitle.equals("广告拍卖") || currentTitle.equals("发布信息")
                        || currentTitle.equals("购买流量")) {
                    dismiss();
                    activity.finish();
                } else {
                    dismiss();
                    activity.finish();

                    Intent intent = new Intent(activity, MyOrderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            }
        });

        com.lzy.okgo.MyAdd.utils.LogUtils.log("密码 ");

        bindPasswordInput(passwordInput);
    }

    private void bindPasswordInput(PayPsdInputView passwordInput) {
        passwordInput.setComparePassword(new PayPsdInputView.ComparePasswordListener() {
            @Override
            public void onRepeatInput(String content, String repeatPayPsd) {

            }

            @Override
            public void onInput(String content) {

            }

            @Override
            public void onInputFinished(String inputPsd) {
                com.lzy.okgo.MyAdd.utils.LogUtils.log("密码验证");
                verifyPassword(myUserId + "", inputPsd);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Width 0 asks for 80% of the screen width. Zero height and offsets keep the window's current
     * values.
     */
    public void showDefaultWindow() {
        applyWindowLayout(0, 0, 0, 0, 10.0f, Gravity.CENTER);
    }

    public void applyWindowLayout(int width, int height, int x, int y, float dimAmount, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(gravity);

        // Example: on a screen 1080 px wide, width becomes (int)(1080 * 0.8) = 864.
        if (width == 0) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            width = (int) (outMetrics.widthPixels * 0.8);
        }

        params.width = width;

        // Height, x and y replace the current value only when they are positive.
        if (height > 0) {
            params.height = height;
        }
        if (x > 0) {
            params.x = x;
        }
        if (y > 0) {
            params.y = y;
        }

        window.setAttributes(params);
    }

    /**
     * Posts the user id and the typed password. The result code is compared as a string, and only
     * "200" counts as accepted.
     */
    private void verifyPassword(final String userId, String inputPsd) {

        OkGo.<BaseResponse<BaseBean>>post("https://api.example/Life/uApi/lifepwdflag")
                .params("userId", userId)
                .params("lifepwd", inputPsd)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(activity, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            // Callback, dismiss and finish all sit inside the null check, so
                            // without a callback a correct password leaves the dialog open.
                            if (callback != null) {
                                callback.onAction();
                                dismiss();
                                activity.finish();
                            }
                        } else {
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(activity, msg);
                        }
                    }
                });
    }
}

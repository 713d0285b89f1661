/*
 * Lets the user rate a shop order with stars and text, and posts the review. The shop id and order
 * number come from the launching intent and the user id from preferences. A click on the submit
 * view sends the form, and the activity closes only when the server replies "200". Requests are
 * tagged with the activity, so onDestroy can cancel them.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MyOrderCommendActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.et_commend)
    EditText etCommend;
    @BindView(R.id.rat_star)
    RatingBar ratStar;
    @BindView(R.id.tv_commend)
    View tvCommend;
    private int userId;
    private int shopId;
    /**
     * Set after a rating of 1 has just been forced back to 0, so that the next drop to 0 restores
     * 1 instead.
     */
    private boolean ratingToggled;
    private String shopOrderNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_commend);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this, toobar, "我要评价", "");
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        Intent intent = getIntent();
        shopId = intent.getIntExtra("shopId", 0);
        // The extra is read under "shopNumberOrder" and later sent as "orderNo".
        shopOrderNumber = intent.getStringExtra("shopNumberOrder");
        ratStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // A rating of 1 with the flag clear is reset to 0 and sets the flag. A rating of 0
                // with the flag set goes back to 1 and clears the flag. Any rating above 1 clears
                // the flag.
                if (rating == 1 && !ratingToggled) {
                    ratingBar.setRating(0);
                    ratingToggled = true;
                }

                if (rating == 0 && ratingToggled) {
                    ratingBar.setRating(1);
                    ratingToggled = false;
                }

                if (rating>1){
                    ratingToggled=false;
                }
            }
        });
    }

    @OnClick({ R.id.tv_commend})
    public void onViewClicked() {
        String content = etCommend.getText().toString();
        // Empty text sends nothing and shows no message; a star rating on its own is not enough.
        if (!StringUtil.isEmpty(content)) {
            submitComment(userId + "", shopId + "", content, shopOrderNumber);
        }
    }

    private void submitComment(String userId, String shopId, String content, String shopOrderNumber) {

        // The submit view is disabled during the request so the review cannot be sent twice. A
        // non-"200" reply or a failed request enables it again.
        tvCommend.setEnabled(false);
        // The cast truncates, so a rating of 3.5 would be sent as 3 and a rating of 0.5 as 0.
        int star= (int) ratStar.getRating();
        // Every parameter is sent as a string. The caller converted userId and shopId, and star is
        // converted here.
        OkGo.<BaseResponse<BaseBean>>post("http://shop.example/Life/shopApi/pingjia")//
                .tag(this)//
                .params("userId", userId)
                .params("shopId", shopId)
                .params("star", star+"")
                .params("evaluateContent", content)
                .params("orderNo", shopOrderNumber)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        String resCode = response.body().getResCode();
                        // Any code other than "200" shows the server's message and re-enables the
                        // submit view so the user can try again.
                        if (resCode.equals("200")) {
                            MyOrderCommendActivity.this.finish();
                        } else {
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(MyOrderCommendActivity.this.getApplicationContext(), msg);
                            tvCommend.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        // Calling super first keeps the base callback's own error handling before
                        // the view is re-enabled.
                        super.onError(response);
                        tvCommend.setEnabled(true);
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the activity tag stops a pending review request from calling back into a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }
}

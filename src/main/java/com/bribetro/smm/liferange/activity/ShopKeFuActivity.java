/*
 * Lets the shop owner enter a customer-service phone number and saves it for the shop id stored in
 * preferences. On success the activity finishes and returns the number to its caller as a result.
 * Requests tagged with this activity are cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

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

/**
 * 客服电话
 */
public class ShopKeFuActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Read from the "SHOPE_ID" preference in onCreate and sent with the save request.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_ke_fu);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        shopId = PrefsHelper.getInstance(getApplicationContext()).getString("SHOPE_ID");
        setStatusBar();
        initToolbar(this, toobar, "客服电话", "");
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        String phone = etPhone.getText().toString();
        if (!StringUtil.isEmpty(phone)){
            updateKefuPhone(shopId,phone);
        }
    }

    /**
     * Posts the shop id and phone. On resCode "200" the phone is returned to the caller under the
     * "phone" extra with RESULT_OK and the screen closes; otherwise the server's msg is toasted
     * and the user can retry.
     */
    private void updateKefuPhone(final String shopId, final String phone) {
        OkGo.<BaseResponse<BaseBean>>post("http://api.shop.example/Life/uApi/updatekefu")
                .tag(this)
                .params("shopId",shopId)
                .params("kefuPhone",phone)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this,true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")){
                            Intent intent = new Intent();
                            // Returns exactly the number that was sent, captured as a final
                            // parameter.
                            intent.putExtra("phone",phone);
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            String message = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),message);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so a late response does not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}

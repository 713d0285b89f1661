/*
 * Shows the "about us" page. On creation it posts one request. On a "200" result it puts the
 * returned customer-service phone number in tvKeFuPhone and renders the returned rich-text content
 * into the WebView through WebViewHelper. Any other result shows the server's message as a toast.
 * Tapping the phone number asks for CALL_PHONE and, once it is granted, dials that number.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.OurBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.WebViewHelper;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AboutOurActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_ke_fu_phone)
    TextView tvKeFuPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        ButterKnife.bind(this);
        this.initToolbar(this, toobar, "关于我们", "");
        loadAboutUs();

        new ChatLoginManager(this);

        // The number is read from the label at tap time, so a tap before the request finishes uses
        // whatever text the layout holds.
        tvKeFuPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = tvKeFuPhone.getText().toString();
                callPhone(phone);
            }
        });
    }

    private void loadAboutUs() {
        PostRequest<BaseResponse<OurBean>> request = OkGo.<BaseResponse<OurBean>>post("http://api.example/Life/uApi/selectaboutour")
                .tag(this);
        // The response body is deserialized into BaseResponse<OurBean> by the callback. onSuccess
        // then branches only on resCode.
        request.execute(new DialogCallback<BaseResponse<OurBean>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<OurBean>> response) {
                if(response.body().getResCode().equals("200")){
                    OurBean resObj = response.body().getResObj();

                    String kefutelphone = resObj.getKefutelphone();
                    tvKeFuPhone.setText(kefutelphone);

                    String aboutourcontent = resObj.getAboutourcontent();
                    WebViewHelper.loadRichText(web,aboutourcontent);

                }else{
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(),msg);
                }

            }
        });
    }

    private void callPhone(final String phone) {
        // onGranted runs only after the permission is held. Request code 100 identifies this
        // request.
        requestPermission(100, Manifest.permission.CALL_PHONE, "请求拨打电话",
                new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why CALL_PHONE is requested first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged about-us request if it is still pending.
        OkGo.getInstance().cancelTag(this);
    }
}

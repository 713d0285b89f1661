/*
 * Screen for writing a message under a chosen type and publishing it, possibly for a fee. onCreate
 * reads the user id from preferences, fetches the price and introduction settings, and starts
 * location updates. It then fills the type ids either from intent extras or from a
 * MessageRecordBean being republished. Publishing takes two steps: publishMessage asks the server
 * for a price and an account flag, then either publishFree posts the message or PayActivity
 * receives everything and this screen finishes. Coordinates come from the first successful
 * location fix; until that arrives they remain 0.0 and are sent as 0.0.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.MessageIssueVarBean;
import com.bribetro.smm.liferange.bean.MessageRecordBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MessageIssueActivity extends BaseActivity implements AMapLocationListener, LocationSource {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_issue_content)
    EditText etIssueContent;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_issue)
    TextView tvIssue;

    /**
     * typeName is what tvType shows. firstTypeId is the top-level type id and infoTypeId the
     * sub-type id.
     */
    private String typeName;
    private String infoTypeId;
    private String firstTypeId;


    /**
     * Captured by isContentValid when Issue is tapped and read later in async callbacks, so edits
     * made after the tap are not sent.
     */
    private String messageContent;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private double latitude;
    private double longitude;
    /**
     * Becomes true once, after the first successful fix. After that, later fixes are ignored and
     * startLocation will not create a client.
     */
    private boolean locationReady;

    /**
     * 0 when preferences hold no USER_ID.
     */
    private int userId;
    private PrefsHelper prefs;
    /**
     * Snapshot of cbAll taken at the tap. It is forwarded to PayActivity as the string "true" or
     * "false".
     */
    private boolean checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_issue);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getInt("USER_ID", 0);
        // Both calls are asynchronous, so they run while the intent is still being read below.
        loadSettings();
        startLocation();
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // The type extra picks the data source and also becomes the toolbar title. This branch
        // takes the ids and the type name from plain string extras.
        if (type.equals("发布信息")) {
            infoTypeId = intent.getStringExtra("subInfoTypeId");
            firstTypeId = intent.getStringExtra("firstTypeId");
            typeName = intent.getStringExtra("firstTypeName");

        } else if (type.equals("重新发布")) {

            // The republish branch takes the type name, content and ids from the serialized
            // record. The numeric top-level id becomes a string by concatenation, so 5 becomes
            // "5". The old content is put back into the editor.
            MessageRecordBean record = (MessageRecordBean) intent.getSerializableExtra("data");
            typeName = record.getInfoTypeName();
            String content = record.getContent();
            infoTypeId = record.getSubinfoTypeId();
            firstTypeId = "" + record.getInfoTypeId();
            etIssueContent.setText(content);
        }
        tvType.setText(typeName);

        initToolbar(MessageIssueActivity.this, toobar, type, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        // locationClient is null only when startLocation never created a client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * cb_all is registered but has no case in the switch, so tapping the box itself only toggles
     * it through the CheckBox's own behaviour. Tapping the ll_select row toggles the box in code.
     */
    @OnClick({R.id.cb_all, R.id.ll_select, R.id.tv_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                if (cbAll.isChecked()) {
                    cbAll.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                }
                break;
            case R.id.tv_issue:
                // ifTop is sent as 1 when the box is checked and 0 otherwise.
                checked = cbAll.isChecked();
                // Empty content sends nothing and leaves the Issue button enabled.
                boolean b = isContentValid();
                if (b) {
                    if (checked) {
                        publishMessage(userId, 1);
                    } else {
                        publishMessage(userId, 0);
                    }
                }
                break;
        }
    }

    private boolean isContentValid() {
        // Side effect: stores the text in messageContent for the later publish callbacks.
        messageContent = etIssueContent.getText().toString();
        return !StringUtil.isEmpty(messageContent);
    }

    private void publishMessage(final int userId, final int ifTop) {
        // Disabled while the request is pending, to block double submission. The error path and
        // the non-200 path turn it back on.
        tvIssue.setEnabled(false);
        // Only the user id and ifTop are sent; the reply decides whether the message is free and
        // whether the account may post.
        OkGo.<String>post("http://api.example/Life/uApi/saveUserMessage")
                .tag(this)
                .params("userId", userId)
                .params("ifTop", ifTop)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.log("留言金额 response = " + response.body());
                        JsonParser jsonParser = new JsonParser();
                        // The body is parsed by hand. It must hold a resCode string and, when that
                        // is "200", a resObj containing payMoney and flag.
                        JsonObject ob = jsonParser.parse(response.body()).getAsJsonObject();
                        String resCode = ob.get("resCode").getAsString();

                        if (resCode.equals("200")) {
                            JsonElement resObj = ob.get("resObj");
                            JsonObject asJsonObject = resObj.getAsJsonObject();
                            float payMoney = asJsonObject.get("payMoney").getAsFloat();
                            String flag = asJsonObject.get("flag").getAsString();

                            // Flag "0" allows posting and flag "1" only shows a toast. Any other
                            // value does nothing.
                            if (flag.equals("0")) {
                                // The comparison is exact: a payMoney of 0.0 goes down the free
                                // path, while 1.5 opens PayActivity with money "1.5".
                                if (payMoney == 0) {
                                    // firstTypeId fills the infoTypeId parameter and infoTypeId
                                    // fills subinfoTypeId.
                                    publishFree("" + MessageIssueActivity.this.userId, messageContent, firstTypeId, infoTypeId, ifTop, longitude, latitude);
                                } else {
                                    // All extras are strings except the coordinates, which are
                                    // doubles; ifTop travels as "0" or "1". finish() stops Back
                                    // from returning to this form.
                                    Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                                    intent.putExtra("MESSAGE_ISSUE", "留言");
                                    intent.putExtra("mesg", messageContent);
                                    intent.putExtra("firstTypeId", "" + firstTypeId);
                                    intent.putExtra("infoTypeId", "" + infoTypeId);
                                    intent.putExtra("checked", "" + checked);
                                    intent.putExtra("money", "" + payMoney);
                                    intent.putExtra("ifTop", "" + ifTop);
                                    intent.putExtra("longitude", longitude);
                                    intent.putExtra("latitude", latitude);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (flag.equals("1")) {
                                ToastUtil.show(getApplicationContext(), "您已被封号");
                            }
                        } else {
                            // A non-200 reply re-enables the button and shows the server's msg.
                            tvIssue.setEnabled(true);
                            String msg = ob.get("msg").getAsString();
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tvIssue.setEnabled(true);
                    }
                });
    }

    /**
     * Posts the complete message with payMoney and payWay both set to 0. Success shows a toast and
     * closes the screen. A non-200 reply or a network error re-enables the Issue button.
     */
    private void publishFree(String userId, String content, String infoTypeId, String subinfoTypeId, int ifTop, double longitude, double latitude) {
        OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/uApi/saveUserMessages")
                .tag(this)
                .params("userId", userId)
                .params("content", content)
                .params("infoTypeId", infoTypeId)
                .params("subinfoTypeId", subinfoTypeId)
                .params("ifTop", ifTop)
                .params("payMoney", 0)
                .params("payWay", 0)
                .params("longitude", longitude)
                .params("latitude", latitude)
                .execute(new DialogCallback<BaseResponse<BaseBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            ToastUtil.show(getApplicationContext(), "发布成功");
                            finish();
                        } else {
                            tvIssue.setEnabled(true);
                            String msg = response.body().getMsg();
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        super.onError(response);
                        tvIssue.setEnabled(true);
                    }
                });

    }

    /**
     * 加载设置
     */
    private void loadSettings() {
        // On success, tvSet shows the two settings joined by "/", so "3" and "24" display as
        // "3/24", and tvContent shows the introduction text.
        OkGo.<BaseResponse<MessageIssueVarBean>>post("http://api.example/Life/uApi/selectSetMessage")
                .tag(this)
                .execute(new DialogCallback<BaseResponse<MessageIssueVarBean>>(this, true) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MessageIssueVarBean>> response) {
                        if (response.body().getResCode().equals("200")) {
                            MessageIssueVarBean varModel = response.body().getResObj();
                            String introduce = varModel.getIntroduce();
                            varModel.getMessage_money();
                            String time = varModel.getZdmessage_hour();
                            String charNum = varModel.getZdmessage_money();
                            tvSet.setText(charNum + "/" + time);
                            tvContent.setText(introduce);
                        } else {
                            ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * 定位功能
     */

    private void startLocation() {

        // A client is created only while no fix has been stored yet.
        if (!locationReady) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数    多少秒定位一次  6秒
            locationOption.setInterval(6000);


            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only the first fix with error code 0 is stored. Failed fixes and every later fix leave
        // the coordinates as they are.
        if (amapLocation != null && !locationReady) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                latitude = amapLocation.getLatitude();//获取纬度
                longitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                locationReady = true;
            }
        }
    }

    /**
     * Left empty: location comes from the client started in startLocation, not through these
     * LocationSource callbacks.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }
}

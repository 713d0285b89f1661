/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex, signature, birthday) from
 * values cached in PrefsHelper, and sends each change to the server with OkGo. onCreate reads the
 * cached profile and birthday. A click in onViewClicked either changes sex directly, opens the
 * date picker, or starts a picker or editor whose result comes back through onActivityResult. An
 * avatar goes from picked file to compression, then an upload-token request, then a Qiniu upload,
 * then updateUserInfo with the resulting image address; each step starts from the previous step's
 * callback. All OkGo requests are tagged with the activity, so onDestroy can cancel them.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;
import com.bribetro.smm.liferange.widget.date.CustomDatePicker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSigleInfoActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.civ_header)
    CircleNoLineImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * onCreate sets prefs before any method that reads it, and userId falls back to 0 when no
     * USER_ID is cached. The four strings mirror the cached profile and are filled by
     * loadUserInfo; signature is passed to the signature editor as its starting text.
     */
    private PrefsHelper prefs;
    private int userId;
    private String headUrl,nickName,sex,signature;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    private CustomDatePicker datePicker;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sigle_info);
        // Binding must come before initToolbar and loadUserInfo, which use the bound views.
        ButterKnife.bind(this);
        //注册环信管理器
        new ChatLoginManager(this);
        initToolbar(this, toobar, "个人资料", "");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getInt("USER_ID", 0);
        ((MyApp) getApplication()).configImagePicker(1, false, true, true, false);
        loadUserInfo();

        //初始化时间控件
        initDatePicker();
        // The birthday comes from the cache, not the server. An empty value makes calculateAge
        // return an empty string, so the label shows only the unit.
        String dateTime = prefs.getString("USER_DATE");
        String age = calculateAge(dateTime);
        tvUserAge.setText(age + " 岁");

    }

    /**
     * Request codes tie each launched screen to its branch in onActivityResult: 0x79 is the avatar
     * picker, 0x7a the nickname editor and 0x7b the signature editor.
     */
    @OnClick({R.id.tv_woman, R.id.tv_xiangce, R.id.rl_user_age, R.id.ll_header, R.id.ll_sign, R.id.ll_name, R.id.tv_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header:
                //头像
                Intent headIntent = new Intent(UserSigleInfoActivity.this, ImageGridActivity.class);
                startActivityForResult(headIntent, 0x79);
                break;
            case R.id.ll_name:
                //昵称
                Intent nameIntent = new Intent(UserSigleInfoActivity.this, ModifyNameActivity.class);
                nameIntent.putExtra("title","修改昵称");
                startActivityForResult(nameIntent, 0x7a);
                break;
            case R.id.tv_man:
                // Sex is redrawn and cached locally first, then sent on its own; the other three
                // updateUserInfo arguments go as empty strings.
                selectMale();
                updateUserInfo("","","0","");
                break;
            case R.id.tv_woman:
                selectFemale();
                updateUserInfo("","","1","");
                break;
            case R.id.tv_xiangce:
                startActivity(new Intent(getApplicationContext(),XiangCeActivity.class));
                break;
            case R.id.rl_user_age:
                // The picker opens with this value preselected, within the range set in
                // initDatePicker.
                datePicker.show("2010-01-01 00:00");
                break;
            case R.id.ll_sign:
                Intent signIntent = new Intent(UserSigleInfoActivity.this, ModifyNameActivity.class);
                signIntent.putExtra("title","个性签名");
                signIntent.putExtra("userSignature",signature);
                startActivityForResult(signIntent, 0x7b);
                break;
        }
    }

    /**
     * Expects text that begins yyyy-MM-dd. The year is parsed from the first four characters. When
     * there are at least ten characters, month and day are packed as month*100+day, so one integer
     * comparison tells whether this year's birthday has passed. Example: birth month 8, day 15
     * gives 815; today, March 10, gives 310; 310 < 815, so the year difference drops by one. Input
     * shorter than four characters, or non-numeric, makes substring or parseInt throw.
     */
    private String calculateAge(String dateTime) {
        //计算年龄
        if (StringUtil.isEmpty(dateTime)) {
            return "";
        }
        int year = Integer.parseInt(dateTime.substring(0, 4));
        Calendar c = Calendar.getInstance();
        int year1 = c.get(Calendar.YEAR);
        int age = year1 - year;
        if (dateTime.length() >= 10) {
            int md = Integer.parseInt(dateTime.substring(5, 7)) * 100 + Integer.parseInt(dateTime.substring(8, 10));
            // Calendar months start at 0, hence the +1 before packing.
            int md1 = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
            if (md1 < md) {
                age--;
            }
        }
        return age + "";
    }

    /**
     * Reads cached values only and makes no network call. Sex "0" selects male and any other
     * non-empty value selects female; an empty sex leaves both buttons as the layout drew them.
     */
    private void loadUserInfo() {
        headUrl = prefs.getString("USER_HEAD_URL");
        nickName = prefs.getString("NICK_NAME");
        sex = prefs.getString("USER_SEX");
        signature = prefs.getString("USER_SIGNATURE");
        tvName.setText(nickName);
        tvSign.setText(signature);

        if (StringUtil.isEmpty(headUrl)) {
            civHeader.setImageResource(R.mipmap.my_head_default);
        } else {

            Glide.with(getApplicationContext()).load(headUrl).into(civHeader);
        }

        if (!StringUtil.isEmpty(sex)) {
            if (sex.equals("0")) {
                selectMale();
            } else {
                selectFemale();
            }
        }
    }

    private void saveBirthday(final String userId, final String birthday) {
        // 修改生日
        OkGo.<String>post("http://api.lifeapp.example/Life/uApi/saveuserbriday").tag(this)
                .params("userId", userId)
                .params("briday", birthday)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The cache and label change only in the success callback, so a failed
                        // request leaves the old birthday on screen.
                        prefs.putString("USER_DATE", birthday);
                        String age = calculateAge(birthday);
                        tvUserAge.setText(age + " 岁");
                    }
                });
    }

    /**
     * Highlights the male button and greys the other. It also writes USER_SEX, so loadUserInfo
     * rewrites the same cached value it just read.
     */
    private void selectMale() {
        Drawable drawable = getResources().getDrawable(R.drawable.sex_select_5);
        tvMan.setBackgroundDrawable(drawable);
        tvMan.setTextColor(0xFFFE7FDB);
        Drawable drawable1 = getResources().getDrawable(R.drawable.sex_normal);
        tvWoman.setBackgroundDrawable(drawable1);
        tvWoman.setTextColor(0xFFBFBFBF);
        prefs.putString("USER_SEX", "0");
    }

    /**
     * Mirror of selectMale with the roles swapped, caching "1".
     */
    private void selectFemale() {
        Drawable drawable = getResources().getDrawable(R.drawable.sex_normal);
        tvMan.setBackgroundDrawable(drawable);
        tvMan.setTextColor(0xFFBFBFBF);
        Drawable drawable1 = getResources().getDrawable(R.drawable.sex_select_5);
        tvWoman.setBackgroundDrawable(drawable1);
        tvWoman.setTextColor(0xFFFE7FDB);
        prefs.putString("USER_SEX", "1");
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0x3ec is treated as a picker result. Any other code with data
        // falls to the editor branch, which matches on request code.
        if (resultCode == 0x3ec) {
            if (data != null && requestCode == 0x79) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null && images.size() > 0) {
                    // Each picked image is previewed at once, then compressed and uploaded
                    // separately; the preview does not wait for the upload.
                    for (int i = 0; i < images.size(); i++) {
                        ImageItem imageItem = images.get(i);
                        String filePath = imageItem.path;
                        Log.i("选择图片的路径 =", filePath);

                        Glide.with(getApplicationContext()).load(filePath).into(civHeader);

                        //压缩
                        File file = new File(filePath);
                        // Compression yields a new file, and that file's path, not the original,
                        // is uploaded.
                        File file_ = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                        String path_ = file_.getPath();
                        uploadAvatar(path_);

                    }
                }
            }
        } else {
            if (data != null && requestCode == 0x7a) {
                String nickName = data.getStringExtra("content");
                tvName.setText(nickName);
                // The nickname is shown and cached before the server answers; only EaseUI's
                // display name waits for a 200 response.
                updateUserInfo("",nickName,"","");
                prefs.putString("NICK_NAME",nickName);
            }
            if (data != null && requestCode == 0x7b) {
                String sign = data.getStringExtra("content");
                tvSign.setText(sign);
                prefs.putString("USER_SIGNATURE",sign);
                updateUserInfo("","","",sign);
            }

        }
    }

    private void uploadAvatar(final String path) {

        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置区域
                .build();

        // A new UploadManager is built for each avatar and passed down the callback chain, so the
        // upload uses this configuration.
        final UploadManager manager = new UploadManager(config);

        com.lzy.okgo.MyAdd.utils.LogUtils.log("点击按钮");
        // The upload cannot start until a token arrives, so the manager travels with the path into
        // the token callback.
        requestUploadToken(path,manager);


    }

    private void requestUploadToken(final String path,final UploadManager manager) {
        OkGo.<String>get("http://api.lifeapp.example/Life/uApi/qiniuToken").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String uploadToken = response.body();
                // The token is the resObj string of the JSON response body.
                uploadToken = new JsonParser().parse(uploadToken).getAsJsonObject().get("resObj").getAsString();
                uploadToQiniu(path, manager, uploadToken);
            }
        });
    }

    private void uploadToQiniu(final String path, final UploadManager manager, String uploadToken) {
        double d = Math.random();
        // The object key joins a fixed prefix, the current time in milliseconds and a random
        // fraction, giving a form like appLife<millis>_0.42…, so two uploads in the same
        // millisecond still differ.
        manager.put(path, "appLife" + System.currentTimeMillis() + "_" + d, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        if (info.isOK()) {
                            try {
                                // The stored image address is the image host plus the key returned
                                // by the storage service. updateUserInfo then sends it, and
                                // USER_HEAD_URL is cached only if the server accepts it.
                                String headUrl = "http://images.lifeapp.example/" + res.get("key").toString();
                                updateUserInfo(headUrl,"","","");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.i("qiniu", "Upload Fail");
                        }
                    }
                }, null);
    }
    /**
     * Every single-field change goes through this one request. Empty arguments are still sent as
     * parameters, and userpics is always empty.
     */
    private void updateUserInfo(final String header, final String nickName, final String sex,final String signature) {
        //修改用户信息
        OkGo.<String>post("http://api.lifeapp.example/Life/uApi/updateUserInfo").tag(this)
                .params("headUrl", header)
                .params("nickName", nickName)
                .params("sex", sex)
                .params("userpics", "")
                .params("signature", signature)
                .params("userId", userId)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<String>(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("修改信息 response = " + response.body());
                        JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                        String resCode = jsonObject.get("resCode").getAsString();
                        // resCode arrives as a string. Only "200" counts as success; anything else
                        // shows the server's msg text.
                        if (resCode.equals("200")) {
                            if(!StringUtil.isEmpty(nickName)){
                                EaseUI.getInstance().setMyName(nickName);
                            }
                            if(!StringUtil.isEmpty(header)){
                                prefs.putString("USER_HEAD_URL", header);
                            }
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(UserSigleInfoActivity.this.getApplicationContext(),"修改成功");
                        } else {
                            String msg = jsonObject.get("msg").getAsString();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(UserSigleInfoActivity.this.getApplicationContext(),msg);
                        }
                    }
                });
    }

    private void initDatePicker() {
        String beginTime = "1900-01-01 00:00";
        // The picker's upper bound is the moment it is created, so no later date can be chosen; it
        // uses the same format as beginTime.
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        com.lzy.okgo.MyAdd.utils.LogUtils.log("当前时间 now = " + endTime);

        datePicker = new CustomDatePicker(this, new CustomDatePicker.DateSelectListener() {
            @Override
            public void onDateSelected(String dateTime) {
                //保存生日
                saveBirthday(userId + "", dateTime.split(" ")[0]);

            }
        }, beginTime, endTime);
        datePicker.setShowTime(false);
        datePicker.setLoop(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not run
        // against destroyed views. The Qiniu upload is not tied to this tag.
        OkGo.getInstance().cancelTag(this);
    }
}

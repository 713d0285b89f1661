/*
 * Lets the user write a life-circle post with either a set of pictures or one recorded video,
 * uploads the media to Qiniu cloud storage, and then posts the text, media URLs, location and
 * visibility flag to the server. onCreate starts AMap location, requests a Qiniu upload token and
 * wires up the picture grid. Picker and camera results come back through onActivityResult.
 * Pressing the title-bar action validates the input, then compresses and uploads each picture, or
 * uploads the video. The upload callbacks collect CDN URLs in shared fields and call
 * publishLifeMessage once the last picture, or the video, finishes. The token, thumbnail URL,
 * coordinates and upload counter are filled asynchronously, so a post is sent only if the token
 * arrives before the uploads and, for video, the thumbnail finishes before the video does.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.SelectPhotoGridViewAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.model.DefaultModel;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.bribetro.smm.liferange.view.MyGridView;
import com.bribetro.smm.liferange.widget.dialog.ClipPhotoDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑圈友页面
 */
public class AddHomeRangActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        AMapLocationListener, LocationSource {
    /**
     * ButterKnife fields filled by AddHomeRangActivity_ViewBinding when ButterKnife.bind(this)
     * runs in onCreate; the title-bar text view also gets its click routed to onViewClicked.
     */
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.my_gv)
    MyGridView myGv;
    @BindView(R.id.sw_all_people)
    Switch swAllPeople;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.et_issue)
    EditText etIssue;

    /**
     * Upload token taken from the token request's "resObj"; it is empty until that response
     * arrives, and both upload entry points check it before starting.
     */
    private String qiniuToken;
    /**
     * Local paths chosen in the picker, in display order; the grid adapter is built on this same
     * list, so every change must be followed by notifyDataSetChanged.
     */
    private List<String> selectedPaths; //选择图片的地址s
    private SelectPhotoGridViewAdapter photoAdapter; //图片的适配器
    /**
     * Paths of the compressed copies, rebuilt on each publish attempt with one entry per selected
     * picture.
     */
    private List<String> compressedPaths;
    /**
     * Set only when the camera screen returns a video; once it is non-empty, publishing uploads
     * this file instead of pictures.
     */
    private String videoPath;
    private LoadingDialog progressDialog;           //进度条
    private PrefsHelper prefs;
    private int userId;                             //用户的id
    private String issueText;                            //编辑的内容
    /**
     * Collects uploaded picture URLs, each followed by a comma, e.g. two uploads give "u1,u2,",
     * which is sent as lifeMessagepic.
     */
    private StringBuffer imageUrls;                      //图片的链接
    private int screenWidth;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Becomes true after the first successful fix; startLocation checks it before creating a
     * client.
     */
    private boolean locationReady; //是否获取到地址
    private double latitude; //纬度
    private double longitude; //经度
    /**
     * Sent as ispiaoliu; the switch listener sets it to 1 when checked and 0 when unchecked.
     */
    private int switchType = 1; //1谁都可见,0不允许漂流
    /**
     * Counts finished picture uploads; a post is published when it equals selectedPaths.size().
     */
    private int uploadedCount; // 已经上传的图片数量
    /**
     * Key of the most recent upload; each upload overwrites it.
     */
    private String fileKey;
    /**
     * CDN URL of the video thumbnail; the video upload callback publishes only when this is
     * non-null.
     */
    private String thumbnailUrl; //视频缩略图的链接
    /**
     * Thumbnail bytes held while no token is available; fetchQiniuToken uploads them and clears
     * the field once a token arrives.
     */
    private byte[] thumbnailBytes; //等 Token 上传的缩略图


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_rang);
        ButterKnife.bind(this);
        // Location starts first so coordinates can be ready by the time the user publishes;
        // publishing sends whatever latitude and longitude are stored, 0.0 if no fix has arrived.
        startLocation();  //启动定位
        new ChatLoginManager(this);
        compressedPaths = new ArrayList<>();
        //初始化sp
        prefs = PrefsHelper.getInstance(getApplicationContext());
        //得到 sp 数据
        userId = prefs.getInt("USER_ID", 0);

        prefs.getInt("PIAO_LIU", 1);

        progressDialog = new LoadingDialog(this);
        titleTvBarSecond.setVisibility(View.VISIBLE);
        initToolbar(this, toobar, "\u7f16\u8f91\u5708\u53cb", "\u786e\u5b9a");
        swAllPeople.setOnCheckedChangeListener(this);

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        selectedPaths = new ArrayList<>();
        // The adapter wraps selectedPaths itself, so adding to or removing from that list changes
        // what the grid shows after notifyDataSetChanged.
        photoAdapter = new SelectPhotoGridViewAdapter(getApplicationContext(), selectedPaths, screenWidth, 4);
        //初始化
        myGv.setAdapter(photoAdapter);
        // The last grid child is treated as the add button; tapping it starts picking, and tapping
        // any other cell previews the pictures from that index.
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一项是添加按钮
                if (position == parent.getChildCount() - 1) {
                    ((MyApp) getApplication()).configImagePicker(9 - selectedPaths.size(), true, true, false, true);
                    // The picker limit is set to nine minus the pictures already held, e.g. 3
                    // chosen allows 6 more. With pictures present, the picker opens directly while
                    // fewer than nine are held; with none, a dialog offers camera recording or
                    // picture picking.
                    if (selectedPaths.size() > 0) {
                        if (selectedPaths.size() < 9) {
                            Intent intent = new Intent(AddHomeRangActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 109);
                        } else {
                            ToastUtil.show(getApplicationContext(), "\u6700\u591a\u53ef\u4ee5\u4e0a\u4f209\u5f20\u56fe\u7247");
                        }

                    } else {
                        ClipPhotoDialog clipPhotoDialog = new ClipPhotoDialog(AddHomeRangActivity.this);
                        clipPhotoDialog.setLabels("", "\u89c6\u9891", "\u56fe\u7247");
                        clipPhotoDialog.setOnPhotoSelectListener(new ClipPhotoDialog.OnPhotoSelectListener() {
                            @Override
                            public void onTakePhoto() {
                                // Recording needs camera, microphone and storage access under
                                // request code 105; when granted, CameraActivity opens with
                                // request code 101, the code onActivityResult checks for a video
                                // result.
                                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                                requestPermission(105, permissions, "\u751f\u6d3b\u5708\u8bf7\u6c42\u6253\u5f00\u6444\u50cf\u5934\u7684\u6743\u9650",
                                        new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        startActivityForResult(new Intent(getApplicationContext(), CameraActivity.class),
                                                101);
                                    }
                                });
                            }

                            @Override
                            public void onPickPhoto() {
                                Intent intent = new Intent(AddHomeRangActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, 109);
                            }
                        });
                        clipPhotoDialog.show();
                    }
                } else {
                    ImagePreviewHelper.showPreview(getApplicationContext(), selectedPaths, position);
                }
            }
        });
        // The token is requested up front so uploads can start as soon as the user publishes.
        fetchQiniuToken();
        imageUrls = new StringBuffer();
        // A delete tap in the grid removes that position from the shared list and redraws the
        // grid.
        photoAdapter.setOnClickDelete(new CountListener() {
            @Override
            public void onCountChanged(int position) {
                LogUtils.log("\u5f53\u524d\u7684\u4f4d\u7f6e position = " + position);
                selectedPaths.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.title_tv_bar_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv_bar_second:
                //是否漂流
                LogUtils.log("\u662f\u5426\u6f02\u6d41 switchType = " + switchType);
                // Validation also copies the edit text into issueText, which the upload callbacks
                // later publish.
                if (validateInput()) {
                    progressDialog.show();
                    progressDialog.enableCancelOnTouchOutside(false);
                    // Disabling the action blocks a second publish while uploads run; each failure
                    // path and the publish request's onFinish enable it again.
                    titleTvBarSecond.setEnabled(false);
                    if (StringUtil.isEmpty(videoPath)) {
                        // Per-attempt state is reset so a retry does not reuse compressed paths,
                        // URLs or counts from an earlier attempt.
                        compressedPaths.clear();
                        imageUrls.setLength(0);
                        uploadedCount = 0;
                        //压缩图片
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String path = selectedPaths.get(i);
                            LogUtils.log("\u56fe\u7247\u7684\u8def\u8fdb  path = " + path);
                            //先压缩,再传
                            File file = new File(path);
                            // Each picture is compressed to a new file before upload; the original
                            // path stays in selectedPaths.
                            File compress = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                            compressedPaths.add(compress.getPath());
                        }
                        // All uploads start at once, and their callbacks append URLs in the order
                        // the uploads complete.
                        for (int i = 0; i < compressedPaths.size(); i++) {
                            String newPath = compressedPaths.get(i);
                            LogUtils.log("\u56fe\u7247\u7684\u8def\u8fdb  newPath = " + newPath);
                            uploadMedia(newPath, "image"); // 七牛的上传
                        }
                    } else {
                        //将视频传到七牛云
                        LogUtils.log("\u4e0a\u4f20\u8def\u8fdb videoPath=" + videoPath);
                        // Only the video file is uploaded here; its thumbnail upload was started
                        // when the camera screen returned.
                        uploadMedia(videoPath, "video"); // 七牛的上传
                    }

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("\u6570\u636e\u56de\u4f20 r=" + requestCode + "----data = " + data);
        //数据回传
        if (resultCode == 1004) {
            if (data != null && requestCode == 109) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        Log.i("\u9009\u62e9\u56fe\u7247\u7684\u8def\u5f84 =", images.get(i).path);
                        selectedPaths.add(images.get(i).path);
                    }
                    photoAdapter.notifyDataSetChanged();
                }

            } else {
                // Any 1004 result without data, or for another request code, ends up here.
                Toast.makeText(this, "\u6ca1\u6709\u6570\u636e", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                //接受缩略图的路径
                String path = data.getStringExtra("path");
                videoPath = data.getStringExtra("videoPath");
                //隐藏图片列表,显示视频缩略图
                myGv.setVisibility(View.GONE);
                // Video mode hides the picture grid and shows the thumbnail instead.
                ivVideo.setVisibility(View.VISIBLE);
                //展示缩略图
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                ivVideo.setImageBitmap(bitmap);
                //将缩略图上传
                byte[] bytes = compressBitmap(bitmap); //缩略图
                LogUtils.log("\u7f29\u7565\u56fe liu " + bytes.toString());
                // The thumbnail upload starts now so its URL can be ready when the video upload
                // finishes; without a token, the bytes wait in thumbnailBytes.
                uploadBytes(bytes, "thumbnail"); // 上传缩略图
            }
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory; closing a ByteArrayOutputStream keeps
     * its buffer, so toByteArray still returns all the bytes.
     */
    public byte[] compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG/*JPEG,PNG*/, 100/*0-100*/, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            //谁都可以见
            case R.id.sw_all_people:
                // Only the visibility switch is registered with this listener, so other ids never
                // reach the switch.
                LogUtils.log("\u670b\u53cb \u6240\u6709 = " + isChecked);
                if (isChecked) {
                    switchType = 1;
                } else {
                    switchType = 0;
                }
                break;
        }
    }

    //发布生活圈信息
    private void publishLifeMessage(String lifeMessageContent, int type, String lifeMessagepic, int ispiaoliu,
                                    int userId, double longitude, double latitude, String thumbnail) {
        // The ispiaoliu argument is not read; the current switchType is what gets sent, so the
        // switch state at the moment the last upload finishes is the one that counts.
        LogUtils.log("\u662f\u5426\u6f02\u6d41 switchType = " + switchType);
        titleTvBarSecond.setEnabled(false);
        // Callers pass lifeMessageType 1 for video and 0 for pictures, with an empty thumbnail for
        // pictures. The tag lets onDestroy cancel the request.
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/uApi/savelifeMessage")
                .tag(this)
                .params("lifeMessageContent", lifeMessageContent)
                .params("lifeMessageType", type)   //消息的类型,1视频,0图片
                .params("lifeMessagepic", lifeMessagepic)
                .params("ispiaoliu", switchType + "")
                .params("userId", userId)
                .params("latitude", latitude)
                .params("longitude", longitude)
                .params("thumbnail", thumbnail);
        request.execute(new com.lzy.okgo.MyAdd.JsonCallback<BaseResponse<BaseBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                // On result code "200", a DefaultModel event goes out on EventBus so subscribers
                // can refresh, and the screen closes. Any other code shows the server message and
                // enables the action again.
                if (response.body().getResCode().equals("200")) {
                    ToastUtil.show(getApplicationContext(), "\u53d1\u5e03\u6210\u529f");
                    DefaultModel defaultModel = new DefaultModel();
                    //刷新列表的数据
                    EventBus.getDefault().post(defaultModel);
                    finish();
                } else {
                    String msg = response.body().getMsg();
                    ToastUtil.show(getApplicationContext(), msg);
                    titleTvBarSecond.setEnabled(true);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFinish() {
                // onFinish runs after every outcome, so the dialog closes and the action is
                // enabled even after an error response.
                super.onFinish();
                progressDialog.dismiss();
                titleTvBarSecond.setEnabled(true);
            }
        });

    }

    //七牛云的 Token 申请
    private void fetchQiniuToken() {
        // The response is JSON whose "resObj" string is the upload token; it is tagged for
        // cancellation in onDestroy.
        GetRequest<String> request = OkGo.<String>get("http://api.example/Life/uApi/qiniuToken").tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jo = parser.parse(response.body()).getAsJsonObject();
                String resObj = jo.get("resObj").getAsString(); //拿到 data
                qiniuToken = resObj;
                // A thumbnail that was waiting for a token is uploaded now and then released.
                if (thumbnailBytes != null) {
                    uploadBytes(thumbnailBytes, "thumbnail");
                    thumbnailBytes = null;
                }
            }

        });
    }

    /**
     * 上传到七牛云
     */
    public void uploadMedia(final String path, final String type) {
        // Upload settings are 512 KB chunks, chunked upload above 1 MB, a 10 s connect and 60 s
        // response timeout, HTTPS and zone0; a new UploadManager is built on every call.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时,单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时,单位秒
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        UploadManager uploadManager = new UploadManager(config);
        // Without a token, the upload is dropped: the dialog closes, the action is enabled again
        // and a new token is requested, so the user must press publish again.
        if (!StringUtil.isEmpty(qiniuToken)) {
            uploadFileToQiniu(path, type, uploadManager, qiniuToken);
        } else {
            progressDialog.dismiss();
            titleTvBarSecond.setEnabled(true);
            fetchQiniuToken();
        }
    }

    /**
     * 上传缩略图
     */
    public void uploadBytes(final byte[] bytes, final String type) {
        // Same upload settings as uploadMedia.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时,单位秒
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时,单位秒
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        UploadManager uploadManager = new UploadManager(config);
        // Unlike uploadMedia, the bytes are kept and the upload resumes when the token arrives.
        if (!StringUtil.isEmpty(qiniuToken)) {
            uploadThumbnail(bytes, type, uploadManager, qiniuToken);
        } else {
            thumbnailBytes = bytes;
            fetchQiniuToken();
        }
    }

    /**
     * 上传缩略图到七牛云
     */
    private void uploadThumbnail(byte[] bytes, final String type, UploadManager uploadManager, String qiniuToken) {
        // The key joins a prefix, the current millis, a random double and the type, e.g.
        // "appLife<millis>_<random>thumbnail.jpg", to avoid clashes between uploads.
        double v = Math.random();
        fileKey = "appLife" + System.currentTimeMillis() + "_" + v + type + ".jpg"; //文件的key
        uploadManager.put(bytes, fileKey, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                try {
                    LogUtils.log("\u7f29\u7565\u56fe =1\u00b711");
                    // A successful upload returns JSON holding the stored key; the public URL is
                    // the fixed CDN prefix followed by that key.
                    if (response != null) {
                        Object o = response.get("key");
                        String url = "http://cdn.example/" + o.toString();
                        thumbnailUrl = url;    //视频缩略图
                        LogUtils.log("\u7f29\u7565\u56fe =1\u00b711" + thumbnailUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }


    /**
     * 上传七牛云的文件,type  = image, video
     */
    private void uploadFileToQiniu(final String path, final String type, UploadManager uploadManager, String qiniuToken) {
        double v = Math.random();
        // Video keys end in ".mp4"; image keys have no extension.
        if (type.equals("video")) {
            fileKey = "appLife" + System.currentTimeMillis() + "_" + v + type + ".mp4"; //文件的key
        } else {
            fileKey = "appLife" + System.currentTimeMillis() + "_" + v + type; //文件的key
        }

        uploadManager.put(path, fileKey, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {

                // A null response is treated as a failed upload: the dialog closes and the action
                // is enabled again.
                if (response != null) {
                    try {
                        Object o = response.get("key");
                        String url = "http://cdn.example/" + o.toString();
                        if (type.equals("video")) {
                            // If the thumbnail URL is not there yet, nothing is published and the
                            // dialog closes so the user can try again.
                            if (thumbnailUrl != null) {
                                //发布生活圈信息
                                publishLifeMessage(issueText, 1, url, switchType,
                                        userId, longitude, latitude, thumbnailUrl);
                            } else {
                                progressDialog.dismiss();
                                titleTvBarSecond.setEnabled(true);
                            }
                        } else {
                            //说明是图片
                            uploadedCount++;
                            imageUrls.append(url + ",");
                            // The post is published once the count reaches the number of selected
                            // pictures, e.g. three pictures publish on the third completion with
                            // "u1,u2,u3,".
                            if (uploadedCount == selectedPaths.size()) {
                                //发布生活圈信息
                                publishLifeMessage(issueText, 0, imageUrls.toString(), switchType,
                                        userId, longitude, latitude, "");
                                // The counter is reset so later callbacks in the same attempt do
                                // not publish again.
                                uploadedCount = 0;
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    progressDialog.dismiss();
                    titleTvBarSecond.setEnabled(true);
                }

            }
        }, null);
    }

    //校验数据
    private boolean validateInput() {
        // Because && binds tighter than ||, this needs non-empty text plus either at least one
        // picture or a non-empty video path; otherwise a toast explains what is missing.
        boolean flag = false;
        issueText = etIssue.getText().toString();
        if (StringUtil.isEmpty(issueText)) {
            ToastUtil.show(getApplicationContext(), "\u8bf7\u6dfb\u52a0\u63cf\u8ff0");
        } else if (selectedPaths != null && selectedPaths.size() != 0 || !StringUtil.isEmpty(videoPath)) {
            flag = true;
        } else {
            ToastUtil.show(getApplicationContext(), "\u8bf7\u9009\u62e9\u56fe\u7247\u6216\u89c6\u9891");
        }
        return flag;
    }

    //定位的接口
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    /**
     * Required by LocationSource but left empty; fixes come through onLocationChanged instead.
     */
    @Override
    public void deactivate() {
    }

    //获得地理定位信息
    private void startLocation() {
        if (!locationReady) {
            // In high-accuracy mode the client reports a fix every 6000 ms to onLocationChanged
            // until onDestroy stops it.
            locationClient = new AMapLocationClient(this);
            //设置定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(6000);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    //定位结束的回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 counts as a fix; null results and other codes keep the earlier
            // coordinates.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源
                latitude = aMapLocation.getLatitude(); //纬度
                longitude = aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                locationReady = true;
                LogUtils.log("\u5730\u7406\u4f4d\u7f6e latitude=" + latitude + "-----longitude=" + longitude);
            }
        }
    }

    //权限申请的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera screen when the first requested permission, the camera, was granted;
        // the results for the other permissions are not consulted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getApplicationContext(), CameraActivity.class),
                    101);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, the publish and token calls, so
        // their callbacks do not run against a destroyed screen; the location client is then
        // stopped and released.
        OkGo.getInstance().cancelTag(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }
}

/*
 * Edits the user's photo album in a grid. The grid starts with the pictures passed in the userpics
 * extra; the user can add pictures through ImageGridActivity, preview them and delete them.
 * picPaths is the list that every step reads and changes. Tapping 确定 shows a loading dialog and
 * hands all paths to ImageUploader. A TitleModel arriving on EventBus then carries the path string
 * that uploadUserPics posts to the profile endpoint. On code 200 it posts a TextModel refresh
 * event and closes the screen. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.TextModel;
import com.bribetro.smm.liferange.model.TitleModel;
import com.bribetro.smm.liferange.adapter.SelectPhotoGridViewAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.UserXaingCeBean;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.bribetro.smm.liferange.utils.ImageUploader;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineXiangCeActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.my_gv)
    MyGridView myGv;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    /**
     * Paths shown by the grid: existing album pictures first, then picked ones appended; the
     * delete callback removes entries by position.
     */
    private List<String> picPaths;
    private ArrayList<ImageItem> selectedImages;
    private SelectPhotoGridViewAdapter adapter;
    /**
     * Shown when the upload starts and dismissed only in uploadUserPics's callbacks.
     */
    private LoadingDialog uploadDialog;
    private int userId;
    private List<UserXaingCeBean> userPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_xiang_ce);
        ButterKnife.bind(this);
        titleTvBarSecond.setVisibility(View.VISIBLE);
        initToolbar(this, toobar, "相册", "确定");
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        uploadDialog = new LoadingDialog(this);
        EventBus.getDefault().register(this);
        picPaths = new ArrayList<String>();
        // Optional extra; when it is absent or empty, the grid starts with no pictures.
        userPics = (List<UserXaingCeBean>) getIntent().getSerializableExtra("userpics");
        initPhotos();
    }

    private void initPhotos() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // 在这初始化第一次原来的图片
        if (userPics!=null && userPics.size()>0){
            for (int i = 0; i < userPics.size(); i++) {
                String pic = userPics.get(i).getPic();
                picPaths.add(pic);
            }
        }
        adapter = new SelectPhotoGridViewAdapter(getApplicationContext(), picPaths, width, 6);
        myGv.setAdapter(adapter);


        // 添加或预览照片
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LogUtil.log("点击的位置 = " + position);
                // Taps at position 9 or beyond only show the nine-picture limit toast.
                if (position < 9) {
                    ((MyApp) getApplication()).configImagePicker(9 - picPaths.size(), true, true, false, false);
                    // The grid's last child counts as the add cell; any other position previews
                    // the picture at that index in picPaths.
                    if (position == parent.getChildCount() - 1) {        // “添加”
                        Intent intent = new Intent(MineXiangCeActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, 11);
                    } else {                                // 预览照片
                        ImagePreviewHelper.preview(getApplicationContext(), picPaths, position);
                    }
                } else {
                    ToastUtil.show(getApplicationContext(), "最多可上传9张照片");
                }
            }
        });
        // 删除照片
        adapter.setOnClickDelete(new CountListener() {
            @Override
            public void onCountChanged(int position) {
                LogUtils.log("当前的位置 position = "+position);
                // Removal is by index, so the position from the adapter must match the order of
                // picPaths.
                picPaths.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1004 for request 11 is handled; the picked items come from the
        // extra_result_items extra, and their paths go after the existing ones.
        if (resultCode == 1004) {
            if (data != null && requestCode == 11) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    for (int i = 0; i < selectedImages.size(); i++) {
                        picPaths.add(selectedImages.get(i).path);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick(R.id.title_tv_bar_second)
    public void onViewClicked() {
        // The dialog stays up until uploadUserPics reports success or failure.
        uploadDialog.show();
        ImageUploader.upload(picPaths);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TitleModel eventMessage) {
        // 接收到上传成功过后的图片路劲
        String picPath = eventMessage.getTitle();
        uploadUserPics(picPath);
        LogUtil.log("图片的路劲 = " + picPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pending requests tagged with this activity are cancelled so their callbacks do not run
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Sends the album through the profile update endpoint, with headUrl, nickName, sex and
     * signature as empty strings and the pictures in userpics. Code 200 shows a toast, posts a
     * TextModel "刷新相册" for subscribers and finishes; other codes and request errors dismiss the
     * dialog and show a toast.
     */
    private void uploadUserPics(String picPath) {
        ((PostRequest) OkGo.post("http://api.example/Life/uApi/updateUserInfo")
                .tag(this)
                .params("headUrl", "")
                .params("nickName", "")
                .params("sex", "")
                .params("signature", "")
                .params("userpics", picPath)
                .params("userId", userId))
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        BaseResponse<BaseBean> base = response.body();
                        String resCode = base.getResCode();
                        String msg = base.getMsg();
                        if (resCode.equals("200")) {
                            ToastUtil.show(getApplicationContext(), msg);
                            uploadDialog.dismiss();

                            // 发消息，刷新相册
                            TextModel textModel = new TextModel();
                            textModel.setText("刷新相册");
                            EventBus.getDefault().post(textModel);
                            finish();
                        } else {
                            uploadDialog.dismiss();
                            ToastUtil.show(getApplicationContext(), msg);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        super.onError(response);
                        uploadDialog.dismiss();
                        ToastUtil.show(getApplicationContext(), "上传失败");
                    }
                });
    }
}

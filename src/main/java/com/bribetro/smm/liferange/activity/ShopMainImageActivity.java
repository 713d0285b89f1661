/*
 * Lets the user edit a shop's image list and save it. The passed-in images become a list of path
 * strings that the grid adapter shares, so deletes and picks made here show up in the grid once it
 * is notified. The upload button opens the image picker with request code 109, and its result
 * appends the chosen paths. Save splits the list: entries containing "http" are joined into one
 * comma-ended string, and the other entries are compressed and handed one at a time to
 * ImageUploader. If there are no local files, uploadBanner posts the string at once. Requests
 * tagged with this activity are cancelled in onDestroy.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.MyApp;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.SelectPhotoGridViewAdapter;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.bribetro.smm.liferange.utils.ImageUploader;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主图
 */
public class ShopMainImageActivity extends BaseActivity {


    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.my_gv)
    MyGridView myGv;

    /**
     * Starts at the number of images passed in and drops by one for each delete; each new value is
     * written to prefs under "COUNT".
     */
    private int imageCount;
    /**
     * The same list instance is given to the adapter. Entries are either remote strings containing
     * "http" or local file paths.
     */
    private List<String> imagePaths;
    private SelectPhotoGridViewAdapter imageAdapter;

    /**
     * Prefs used for "SHOPE_ID", "COUNT" and "NO_DELETE_IMAGE".
     */
    private PrefsHelper cacheUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_main_image);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        setStatusBar();
        cacheUtil = PrefsHelper.getInstance(getApplicationContext());

        titleTvBarSecond.setVisibility(View.VISIBLE);
        titleTvBarSecond.setTextColor(0xFFFEA651);
        initToolbar(this, toobar, "店铺主图", "保存");
        ((MyApp) getApplication()).configImagePicker(5, true, true, false, false);

        int screeWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The caller must put an ArrayList<ImageItem> under "Image", because the loop reads its
        // size without a null check.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) getIntent().getSerializableExtra("Image");
        imagePaths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String uri = images.get(i).path;
            imagePaths.add(uri);
        }
        // The adapter gets imagePaths itself, not a copy, so later remove/add calls plus
        // notifyDataSetChanged refresh the grid.
        imageAdapter = new SelectPhotoGridViewAdapter(getApplicationContext(), imagePaths, screeWidth, 1);
        myGv.setAdapter(imageAdapter);
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The preview opens on the tapped position i within the full path list.
                ImagePreviewHelper.showPreview(getApplicationContext(), imagePaths, i);
            }
        });

        // Set only after the list is filled, so it equals the number of images passed in.
        imageCount = imagePaths.size();
        imageAdapter.setOnClickDelete(new CountListener() {
            @Override
            public void onCountChanged(int i) {
                // i is the adapter's position, which goes to the index overload of remove. For
                // example, deleting position 1 of [A, B, C] leaves [A, C].
                imagePaths.remove(i);
                imageAdapter.notifyDataSetChanged();
                imageCount--;
                // With three images and one deleted, "COUNT" becomes 2.
                cacheUtil.putInt("COUNT",imageCount);
            }
        });
    }

    @OnClick({R.id.tv_upload, R.id.title_tv_bar_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload:
                // The code 109 is what onActivityResult checks for before reading the picked
                // images.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 109);
                break;
            case R.id.title_tv_bar_second:
                final String shopId = cacheUtil.getString("SHOPE_ID");
                StringBuffer stringBuffer = new StringBuffer();
                List<String> list = new ArrayList<>();
                com.lzy.okgo.MyAdd.utils.LogUtils.log("上传图片的个数 =" + imagePaths.size());
                // For a list [U, P], where U contains "http" and P is a local path, the buffer
                // becomes "U," and the list becomes [P].
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (imagePaths.get(i).contains("http")) {
                        stringBuffer.append(imagePaths.get(i) + ",");
                    } else {
                        list.add(imagePaths.get(i));
                    }
                }
                final int imageSize = list.size();
                // With no local files there is nothing to upload, so the joined string is sent
                // directly. If every image was deleted, that string is empty.
                if (imageSize == 0) {
                    uploadBanner(shopId, stringBuffer.toString());
                    return;
                }
                // The kept remote entries are stored before any upload starts.
                cacheUtil.putString("NO_DELETE_IMAGE", stringBuffer.toString());
                for (int j = 0; j < imageSize; j++) {
                    File file = new File(list.get(j));
                    // Each file is compressed first, and it is the compressed copy's path that
                    // gets uploaded.
                    File outputFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(file);
                    // There is one call per local file. Each call gets the same total imageSize
                    // and shopId, and ImageUploader handles what follows.
                    ImageUploader.uploadImage(cacheUtil,getSelf() ,outputFile.getPath(),3,imageSize,shopId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; any other result, such as a cancel, leaves the list as
        // it is.
        if (resultCode == 1004) {
            // The toast also appears when the result belongs to a request code other than 109.
            if (data != null && requestCode == 109) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                        data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (int a = 0; a < images.size(); a++) {
                        Log.i("选择图片的路径 =", images.get(a).path);
                        // Picked entries are local paths, so on save they go through the
                        // compress-and-upload branch.
                        imagePaths.add(images.get(a).path);
                    }
                }
                // This runs even when nothing was added, which is harmless.
                imageAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getApplicationContext(), "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends the shop id and the comma-joined URL string. On a 200 answer it closes the screen and
     * then shows the success toast; on another it shows the server's message.
     */
    private void uploadBanner(String id, String bannerImages) {
        // Tagging the request with this activity lets onDestroy cancel it.
        OkGo.<BaseResponse<Object>>post("http://api.example/Life/shopApi/saveShopBanner")
                .tag(this)
                .params("shopId", id)
                .params("shopBannerImg", bannerImages)
                .execute(new DialogCallback<BaseResponse<Object>>(this, false) {
                    @Override
                    public void onSuccess(Response<BaseResponse<Object>> response) {
                        com.lzy.okgo.MyAdd.utils.LogUtils.log("上传轮播图 " + response);
                        // The result code is compared as the string "200", not as a number.
                        if (response.body().getResCode().equals("200")) {
                            finish();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "上传成功");
                        } else {
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), response.body().getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so a save still in flight stops when
        // the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}

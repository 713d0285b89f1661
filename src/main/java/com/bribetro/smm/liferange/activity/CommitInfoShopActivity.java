/*
 * Shows an existing shop's details from the server and lets the user add photos and upload them
 * against that shop. onCreate binds views, requests the shop record with the id saved in
 * preferences, and sets up a photo grid backed by photoPaths. The response handler fills the text
 * views and replaces shopId with the server's id. Tapping the grid's last cell opens the image
 * picker, and onActivityResult appends the chosen paths. The commit button uploads each path with
 * the current shopId. All requests are tagged with this activity and cancelled in onDestroy.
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
import com.bribetro.smm.liferange.bean.CreateShopBean;
import com.bribetro.smm.liferange.bean.sysmesgbean.ShopRenzhengDetailBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.bribetro.smm.liferange.utils.ImageUploader;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CommitInfoShopActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.my_gv)
    MyGridView myGv;
    @BindView(R.id.tv_commit)
    View tvCommit;

    /**
     * The same list instance is handed to photoAdapter, so adding paths here and calling
     * notifyDataSetChanged is how the grid updates.
     */
    private List<String> photoPaths;
    private SelectPhotoGridViewAdapter photoAdapter;
    private PrefsHelper preferences;
    /**
     * Set first from preferences in loadShopInfo, then overwritten by the server response in
     * bindShopInfo; uploads use whichever value was assigned last.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_info_shop);

        preferences = PrefsHelper.getInstance(getApplicationContext());
        ButterKnife.bind(this);
        initToolbar(CommitInfoShopActivity.this, toobar, "我要开店", "");

        Intent intent = getIntent();
        new ChatLoginManager(this);
        // Defaults to 1 when the extra is missing; types 1 and 2 both load the shop, and any other
        // value skips the request, leaving the fields empty.
        int type = intent.getIntExtra("type", 1);
        if (type == 2) {
            loadShopInfo();
        } else if (type == 1) {
            loadShopInfo();

        }

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        /*配置图片选择器*/
        ((MyApp) getApplication()).configImagePicker(5, true, true, false, true);

        photoPaths = new ArrayList<>();
        photoAdapter = new SelectPhotoGridViewAdapter(getApplicationContext(), photoPaths, screenWidth, 2);
        myGv.setAdapter(photoAdapter);
        /*点击图片*/
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child cell acts as the add-photo tile and opens the picker with request
                // code 109; any other position previews photoPaths starting at that index.
                if (position == parent.getChildCount() - 1) {
                    Intent intent = new Intent(CommitInfoShopActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 109);
                } else {
                    ImagePreviewHelper.preview(getApplicationContext(), photoPaths, position);
                }
            }
        });
    }

    private void bindShopInfo(CreateShopBean createShopBean) {
        ShopRenzhengDetailBean shop = createShopBean.getShop();
        // String concatenation turns the id into text, so a numeric id of 15 becomes "15" for the
        // upload call.
        shopId = shop.getShopId() + "";
        String shopName = shop.getShopName();
        String peopleName = shop.getPeopleName();
        String telPhone = shop.getTelPhone();
        String shopAddress = shop.getShopAddress();
        String shopLocal = shop.getShopLocal();
        String shopTypeName = shop.getShopTypeName();

        tvShopName.setText(shopName);
        tvRealName.setText(peopleName);
        tvPhoneNumber.setText(telPhone);
        tvHangye.setText(shopTypeName);
        // Address and location are joined by a single space; a null part shows as the text "null",
        // because that is how Java string concatenation renders null.
        tvLocation.setText(shopAddress + " " + shopLocal);
    }

    private void loadShopInfo() {
        shopId = preferences.getString("SHOPE_ID");
        // The request is tagged with this activity so onDestroy can cancel it if the screen closes
        // before the reply arrives.
        OkGo.<BaseResponse<CreateShopBean>>post("http://api.example/Life/shopApi/selectShopById")
                .tag(this)
                .params("shopId", shopId)
                .execute(new DialogCallback<BaseResponse<CreateShopBean>>(this, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<CreateShopBean>> response) {
                        LogUtils.log("认证商铺 response=" + response.body().getResObj());
                        CreateShopBean createShopBean = response.body().getResObj();
                        bindShopInfo(createShopBean);
                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Each path is uploaded separately, and the total count is passed with it. With no photos
        // the loop does not run and the button stays enabled. Otherwise the button is disabled on
        // the first pass and is not re-enabled here.
        for (int i = 0; i < photoPaths.size(); i++) {
            tvCommit.setEnabled(false);

            String path = photoPaths.get(i);
            ImageUploader.upload(preferences, getSelf(), path, 2, photoPaths.size(), shopId);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: result code of the image picker
        if (resultCode == 1004) {
            // Request 109 is the picker launched from the grid; when the result code is 1004 but
            // the data is missing or the request code differs, a "no data" toast is shown.
            if (data != null && requestCode == 109) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        Log.i("选择图片的路径 =", images.get(i).path);
                        // Paths are appended, not replaced, so repeated picks build up and the
                        // same image can be added twice.
                        photoPaths.add(images.get(i).path);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                /*选择图片完成*/
            } else {
                Toast.makeText(CommitInfoShopActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        OkGo.getInstance().cancelTag(this);
    }
}

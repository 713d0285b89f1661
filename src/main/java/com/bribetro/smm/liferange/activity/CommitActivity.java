/*
 * Runs a report form with a title taken from the launching intent, a text field, and a horizontal
 * strip of chosen pictures that ends with an empty-string entry acting as the add cell. Tapping
 * the strip, or an IntHolder event from EventBus, opens a multi-select image picker. Its results
 * come back through onActivityResult and are inserted before the add cell. The activity stays
 * registered on EventBus from onCreate until onDestroy. Submitting only checks that the text is
 * not empty, then shows a toast and closes the screen.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.AddPicAdapter;
import com.bribetro.smm.liferange.bean.IntHolder;
import com.bribetro.smm.liferange.utils.OnItemClickListener;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 举报
 */
public class CommitActivity extends BaseActivity {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bar_back)
    LinearLayout llbarback;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;

    private String titleText;
    private AddPicAdapter picAdapter;
    /**
     * Holds the chosen image paths plus a trailing "" placeholder. The placeholder counts toward
     * the limit of 4 entries, so at most 3 pictures fit.
     */
    private List<String> picPaths = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit);
        // Registration relies on the @Subscribe method upData below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The title comes from the intent's type string, not from an extra.
        titleText = intent.getType();
        ButterKnife.bind(this);
        tvBigTitle.setText("举报");
        // Requests camera, storage and phone-state permissions. Both callbacks are empty, so the
        // outcome does not change what the screen does.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE), new CheckRequestPermissionsListener() {


            @Override
            public void onAllPermissionOk(Permission[] grantedList) {
                //权限获取成功
            }

            @Override
            public void onPermissionDenied(Permission[] deniedList) {
                //权限获取失败
            }
        });
        tvTitle.setText(titleText);
        // Seeds the add-cell placeholder so the strip starts with one entry.
        picPaths.add("");
        llbarback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        picAdapter = new AddPicAdapter(this , picPaths);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, with only the placeholder the size is 1, so up to 3 pictures can be
                // picked; after 2 are added the size is 3, and one more is allowed.
                if (picPaths.size() < 4) {//如果未超过最大数量
                    selectPictures(1 ,4 - picPaths.size());

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tvContent.getText().toString().isEmpty()){
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(CommitActivity.this ,"请输入投诉内容");
                }else{
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(CommitActivity.this ,"提交成功");
                    finish();
                }

            }
        });


    }
    @Subscribe
    public void upData(IntHolder event){
        // A value of -1 asks for the picker under the same size limit as a tap. Any other value is
        // passed to picPaths.remove to drop a picture, and the list is then given to the adapter
        // again.
        if(event.getValue() ==-1){
            if (picPaths.size() < 4) {//如果未超过最大数量
                selectPictures(1,4 - picPaths.size());
            }
        }else{ //删除图片
            picPaths.remove(event.getValue());
            if(picPaths !=null){
                picAdapter.setPics(picPaths);
            }

        }
    }
    private void selectPictures(int size, int maxSizePic) {
        // maxSizePic caps how many images one pick may return. The picker also offers the camera,
        // and GlideLoader draws its previews.
        ImageConfig imageConfig = new ImageConfig.Builder(
                this,
                new GlideLoader())

                .mutiSelect()

                .mutiSelectMaxSize(maxSizePic)

                .filePath("/info/Pictures")

                .showCamera()

                .build();

        ImageSelector.open(imageConfig);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is read as picker output under "select_result". Removing
        // the last entry and adding "" again afterwards keeps the placeholder at the end: [a, ""]
        // plus [b, c] becomes [a, b, c, ""].
        if (resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            picPaths.remove(picPaths.size()-1);
            picPaths.addAll(pathList);
            picPaths.add("");
            picAdapter.setPics(picPaths);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets the picker load each path into its ImageView through Glide.
     */
    public class GlideLoader implements ImageLoader {

        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }

    }
}

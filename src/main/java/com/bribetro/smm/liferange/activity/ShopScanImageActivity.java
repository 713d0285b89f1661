/*
 * Shows a swipeable horizontal pager of the images passed as the IMAGE_LIST extra, with a 1-based
 * "current/total" counter, and lets the user delete the shown image. The counter lives in
 * currentPosition, which is updated by onSnap, by deletes and by the touch listener at the end of
 * the list. Leaving through the dismiss row or back, or deleting the last image, returns the
 * remaining bigImageUrl values as the IMAGElIST result and finishes.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.recyclerview2viewpager.Adapter;
import com.bribetro.smm.liferange.recyclerview2viewpager.GravityPagerSnapHelper;
import com.bribetro.smm.liferange.recyclerview2viewpager.GravitySnapHelper;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品 编辑 删除图片的 详情界面
 */
public class ShopScanImageActivity extends BaseActivity implements View.OnClickListener, GravitySnapHelper.OnSnapListener {

    /**
     * 1-based index of the shown image; set to 1 in onCreate to match the first page.
     */
    private int currentPosition;
    /**
     * Working copy of imageList. Deletes change only this list, which feeds both the adapter and
     * the result.
     */
    private List<ImageInfo> images;
    private List<ImageInfo> imageList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_dismiss)
    LinearLayout llDismiss;
    @BindView(R.id.snapTextView)
    TextView snapTextView;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private Adapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_scan_image);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        imageList = (List<ImageInfo>) getIntent().getSerializableExtra("IMAGE_LIST");
        images = new ArrayList<ImageInfo>();
        images.addAll(imageList);
        LogUtils.log("加载图片");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // 对齐方向为左方向
        GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START, false, this);
        // The activity is passed as the snap listener, so each settled page reports its 0-based
        // position to onSnap.
        snapHelper.attachToRecyclerView(recyclerView);
        currentPosition = 1;
        setupAdapter();
        llDismiss.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    private void setupAdapter() {
        // 设置一个适配器
        imageAdapter = new Adapter(images);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setOnTouchListener(touchListener);
        snapTextView.setText(currentPosition + "/" + images.size());
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    private void returnResult() {
        // The result order follows images, so it reflects the pager order after any deletes.
        ArrayList<String> imageListStr = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imageListStr.add(images.get(i).bigImageUrl);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("IMAGElIST", imageListStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
            // Back is handled both here and in onBackPressed, and both go through returnResult, so
            // either route hands back the edited list.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dismiss:
                returnResult();
                break;
            case R.id.iv_delete:
                //删除 当前的 图片
                images.remove(currentPosition - 1);
                imageAdapter.notifyItemRemoved(currentPosition - 1);
                // Example: deleting image 3 of 3 leaves 2 images and clamps the counter to 2,
                // showing "2/2". Deleting image 2 of 3 keeps the counter at 2, which now points at
                // the former third image. With no images left the clamp is skipped and
                // returnResult sends back an empty list.
                if (currentPosition > images.size() && images.size() > 0) {
                    currentPosition = images.size();
                }
                snapTextView.setText(currentPosition + "/" + images.size());
                if (images.size() == 0) {
                    returnResult();
                }
                LogUtils.log("图片的个数 = " + images.size());
                break;
        }
    }

    @Override
    public void onSnap(int position) {
        // Snap positions are 0-based; adding one keeps the counter 1-based.
        currentPosition = position + 1;
        snapTextView.setText(currentPosition + "/" + images.size());
    }

    /**
     * On the second-to-last image, a drag moves the counter to the last one, as the snap helper
     * reports no snap at the end of the list; a tap leaves it. Returning false lets the
     * RecyclerView still handle the touch and scroll.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (currentPosition == images.size() - 1 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                currentPosition = images.size();
                snapTextView.setText(currentPosition + "/" + images.size());
            }
            return false;
        }
    };

}

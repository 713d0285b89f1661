/*
 * Shows the signed-in user's photo album in a five-column grid and opens a full preview when a
 * photo is tapped. onCreate reads the stored user id and posts it to the mine endpoint. On a "200"
 * reply, each album entry's picture path is copied into picPaths, which backs the grid adapter.
 * Tapping edit starts MineXiangCeActivity with the raw entries, and an EventBus TextModel carrying
 * "刷新相册" reloads the album. onDestroy unregisters from EventBus and cancels requests tagged with
 * this activity.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.adapter.SelectPhotoGridViewAdapter;
import com.bribetro.smm.liferange.bean.MineBean;
import com.bribetro.smm.liferange.bean.UserXaingCeBean;
import com.bribetro.smm.liferange.model.TextModel;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.bribetro.smm.liferange.view.MyGridView;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XiangCeActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.my_gv)
    MyGridView myGv;

    /**
     * The one list handed to the adapter and to the preview; it is cleared and refilled in place,
     * never replaced.
     */
    private List<String> picPaths;
    private SelectPhotoGridViewAdapter photoAdapter;
    private int userId;
    private List<UserXaingCeBean> userPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_ce);
        ButterKnife.bind(this);

        initToolbar(this, toobar, "相册", "");

        // With no stored USER_ID the id is 0, and the request is sent with userId "0".
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        picPaths = new ArrayList<>();
        // The reply arrives through a callback on the main thread after onCreate has finished, so
        // setupGrid below has already created photoAdapter by the time applyPics uses it.
        loadPics(userId + "");

        EventBus.getDefault().register(this);
        setupGrid();
    }

    private void setupGrid() {
        int numColumns = 5;
        //获取屏幕宽度 像素
        WindowManager wm = this.getWindowManager();
        int widwgh = wm.getDefaultDisplay().getWidth();
        photoAdapter = new SelectPhotoGridViewAdapter(this.getApplicationContext(), picPaths, widwgh, numColumns);
        myGv.setAdapter(photoAdapter);
        myGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes picPaths, the same list the grid shows, so the preview opens at
                // the tapped photo.
                ImagePreviewHelper.previewImages(XiangCeActivity.this.getApplicationContext(), picPaths, position);
            }
        });
    }

    public void loadPics(String userId) {
        OkGo.<BaseResponse<MineBean>>post("http://lifeapp.example/Life/uApi/mine").tag(this)
                .params("userId", userId).execute(new JsonCallback<BaseResponse<MineBean>>() {
            @Override
            public void onSuccess(Response<BaseResponse<MineBean>> response) {
                // Any other resCode, or a null resObj, leaves the grid unchanged.
                if (response.body().getResCode().equals("200")) {
                    MineBean data = response.body().getResObj();
                    if (data != null) {
                        applyPics(data);
                    }
                }
            }
        });
    }

    private void applyPics(MineBean data) {
        userPics = data.getList();
        // Clearing first means a null or empty list from the server empties the grid instead of
        // keeping the old photos.
        picPaths.clear();
        if (userPics != null && userPics.size() > 0) {
            for (int i = 0; i < userPics.size(); i++) {
                UserXaingCeBean bean = userPics.get(i);
                String pic = bean.getPic();
                picPaths.add(pic);
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_bianji)
    public void onViewClicked() {
        Intent intent = new Intent(getApplicationContext(), MineXiangCeActivity.class);
        // userPics is null until a load succeeds, so this extra may be null; the request code for
        // the result is 101.
        intent.putExtra("userpics", (Serializable) userPics);
        startActivityForResult(intent, 101);
    }

    @Subscribe
    public void Event(TextModel text) {
        // Only the exact text "刷新相册" triggers a reload; other TextModel events are ignored.
        if (text.getText().equals("刷新相册")) {
            loadPics(userId + "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running for a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling by tag stops a pending album request, so its callback does not update a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}

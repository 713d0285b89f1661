/*
 * Builds its screen in code: a black frame with one text button near the bottom whose tap runs
 * record. record resolves the video, using the liferange.camera.video system property only when
 * the videoPath extra is absent, writes the thumbnail into the cache directory and finishes with
 * the result. A missing file or a failed write shows a toast and keeps the screen open so the user
 * can tap again.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录制小视频。这里没有摄像头：按下拍摄键即采用交来的视频文件（intent 的 videoPath，或系统属性
 * liferange.camera.video），取首帧存成 JPEG，回传 path（缩略图）和 videoPath（视频）。
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView record = new TextView(this);
        record.setText("拍摄");
        record.setTextColor(Color.WHITE);
        record.setGravity(Gravity.CENTER);
        // 72 dp in pixels: at density 2.0 this is 144 px, and the bottom margin is half of it, 72
        // px.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 2;
        root.addView(record, params);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
        setContentView(root);
    }

    private void record() {
        String videoPath = getIntent().getStringExtra("videoPath");
        if (videoPath == null) {
            videoPath = System.getProperty("liferange.camera.video");
        }
        if (videoPath == null || !new File(videoPath).isFile()) {
            ToastUtil.show(getApplicationContext(), "录制失败");
            return;
        }
        // A decode failure leaves frame null, and release runs in every case; an exception from
        // release is swallowed so it cannot stop the method.
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime(0);
        } catch (Exception e) {
            // 无法解码时用空白首帧
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Fallback when no frame could be read: a blank 320x240 bitmap, so a thumbnail file is
        // still written and returned.
        if (frame == null) {
            frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        }
        // The timestamp in the file name keeps thumbnails from separate taps apart; a write
        // failure toasts and returns without setting a result.
        File thumb = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.show(getApplicationContext(), "录制失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("path", thumb.getPath());
        data.putExtra("videoPath", videoPath);
        // Result code 101 carries the thumbnail under path and the source video under videoPath.
        setResult(101, data);
        finish();
    }
}

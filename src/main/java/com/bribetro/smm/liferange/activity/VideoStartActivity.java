/*
 * Shows a single video whose URL comes from the "Video" intent extra, with the "imagePath" extra
 * loaded as its cover image. It builds an anonymous VideoPlayer inside the activity_main layout
 * and starts it at once. It then hands every lifecycle callback and key event to that player. The
 * player is created in onCreate, so onPause, onResume and onDestroy find it already set.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.video.VideoPlayer;
import com.lzy.okgo.MyAdd.BaseActivity;

public class VideoStartActivity extends BaseActivity {
    private VideoPlayer videoPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_start);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("imagePath");
        String Video = intent.getStringExtra("Video");
        initPlayer(Video,imagePath);
        new ChatLoginManager(this);


    }

    private void initPlayer(final String Video, final String imagePath) {
        // The anonymous subclass feeds the player fixed settings: not live, cover resource id 0,
        // player height 250, and a null title. It also supplies this activity as the host, the
        // extra URL and a Glide cover loader.
        videoPlayer = new VideoPlayer(this, (RelativeLayout) findViewById(R.id.activity_main)) {
            @Override
            protected android.app.Activity getHostActivity() {

                return VideoStartActivity.this;
            }

            @Override
            protected boolean isLive() {
                return false;
            }

            @Override
            protected int getCoverResId() {

                return 0;
            }

            @Override
            protected int getPlayerHeight() {
                return 250;
            }

            @Override
            protected void loadCover(ImageView mImageView) {
                // Glide caches both the fetched image and its resized form on disk
                // (DiskCacheStrategy.ALL). centerCrop fills the ImageView and trims the overflow.
                Glide.with(VideoStartActivity.this)
                        .load(imagePath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(mImageView);

            }


            @Override
            protected String getTitle() {
                return null;
            }

            @Override
            protected String getVideoUrl() {
                return Video;
            }


        };
        // cacheEnabled is set before start, so start sees it; start takes the "useCache" extra,
        // which is false when the intent lacks it.
        videoPlayer.cacheEnabled = true;
        videoPlayer.start(getIntent().getBooleanExtra("useCache", false));
    }
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player sees each key event first; its return value is ignored, so normal dispatch
        // always runs afterwards.
        videoPlayer.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }
}

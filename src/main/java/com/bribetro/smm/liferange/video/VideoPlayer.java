/*
 * Builds a video player inside the given RelativeLayout at runtime. A black FrameLayout holds a
 * VideoView, a cover image, an optional title, a centre play button and a bottom bar with a seek
 * bar, a time label and a full-screen toggle. Subclasses supply the host activity, the height in
 * dp, the cover, the title, the URL and whether the stream is live. start must run first, because
 * the other methods act on the views it creates. Progress is refreshed every 500 ms by a runnable
 * on a main-thread handler; it is posted on play and removed on pause, on completion and on
 * destroy.
 */
package com.bribetro.smm.liferange.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

/**
 * 视频播放器：在给定的容器里建立播放界面（封面、播放键、进度条、全屏切换），由子类提供视频地址和封面
 */
public abstract class VideoPlayer {

    /** 是否允许缓存（VideoView 边下边播，不另外缓存） */
    public boolean cacheEnabled;

    /**
     * Parent view that receives the player layout in start.
     */
    private final RelativeLayout container;
    /**
     * Main-looper handler, so progressTask updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout playerLayout;
    private VideoView videoView;
    private ImageView coverView;
    private ImageView playView;
    private SeekBar seekBar;
    private TextView timeView;
    private boolean fullScreen;
    /**
     * Set by onPause only when it actually paused playback, so onResume restarts only what was
     * playing.
     */
    private boolean playingBeforePause;
    /**
     * Pixel height computed in start; it is reused to restore the inline height when leaving full
     * screen.
     */
    private int playerHeightPx;

    /**
     * Reposts itself every 500 ms even when nothing is playing, so it stops only when its
     * callbacks are removed. The seek bar spans 0 to 1000: a position of 30000 ms in a 120000 ms
     * video gives 1000 * 30000 / 120000 = 250. The long multiply keeps 1000 * position from
     * overflowing an int once the position passes about 2147 seconds.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
                int position = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                // getDuration can be zero or negative before the media is ready; the bar is left
                // alone then, which avoids dividing by zero.
                if (duration > 0) {
                    seekBar.setProgress((int) (1000L * position / duration));
                }
                timeView.setText(format(position) + "/" + format(duration));
            }
            handler.postDelayed(this, 500);
        }
    };

    public VideoPlayer(Activity activity, RelativeLayout container) {
        this.container = container;
    }

    protected abstract Activity getHostActivity();

    protected abstract boolean isLive();

    protected abstract int getCoverResId();

    /** 播放器高度，单位dp */
    protected abstract int getPlayerHeight();

    protected abstract void loadCover(ImageView coverView);

    protected abstract String getTitle();

    protected abstract String getVideoUrl();

    /**
     * Formats milliseconds as mm:ss without wrapping the minutes at 60: 125000 gives 02:05 and
     * 3725000 gives 62:05. A negative input, such as an unknown duration, shows as 00:00.
     */
    private static String format(int ms) {
        int s = Math.max(0, ms) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public void start(boolean useCache) {
        Activity host = getHostActivity();
        // Converts dp to px: 200 dp at density 2.0 gives 400 px.
        playerHeightPx = (int) (getPlayerHeight() * host.getResources().getDisplayMetrics().density);
        playerLayout = new FrameLayout(host);
        playerLayout.setBackgroundColor(Color.BLACK);
        container.addView(playerLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeightPx));

        videoView = new VideoView(host);
        playerLayout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        coverView = new ImageView(host);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-zero resource id wins; otherwise the subclass loads the cover into the view
        // itself.
        if (getCoverResId() != 0) {
            coverView.setImageResource(getCoverResId());
        } else {
            loadCover(coverView);
        }
        playerLayout.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (getTitle() != null) {
            TextView titleView = new TextView(host);
            titleView.setText(getTitle());
            titleView.setTextColor(Color.WHITE);
            titleView.setPadding(20, 20, 20, 20);
            playerLayout.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }

        playView = new ImageView(host);
        playView.setImageResource(android.R.drawable.ic_media_play);
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        playerLayout.addView(playView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bar = new LinearLayout(host);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        seekBar = new SeekBar(host);
        seekBar.setMax(1000);
        // Live streams hide the seek bar, but INVISIBLE still keeps its space in the bar.
        seekBar.setVisibility(isLive() ? View.INVISIBLE : View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // Only user drags seek, because progress set by progressTask arrives here with
                // fromUser false. Progress 500 on a 120000 ms video seeks to 60000 ms.
                if (fromUser && videoView.getDuration() > 0) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        // Zero width with weight 1 lets the seek bar take whatever width the time label and the
        // full-screen button leave.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        timeView = new TextView(host);
        timeView.setTextColor(Color.WHITE);
        bar.addView(timeView);
        TextView fullView = new TextView(host);
        fullView.setText("全屏");
        fullView.setTextColor(Color.WHITE);
        fullView.setPadding(20, 10, 20, 10);
        fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!fullScreen);
            }
        });
        bar.addView(fullView);
        playerLayout.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        String url = getVideoUrl();
        // Without a URL the layout stays up but play is disabled, and the method returns before
        // any playback is set up.
        if (url == null) {
            timeView.setText("视频地址无效");
            playView.setEnabled(false);
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the progress loop stops and the cover and play button come back,
                // so the player looks as it did before the first play.
                handler.removeCallbacks(progressTask);
                playView.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.VISIBLE);
            }
        });
        // Starts playback at once, which also hides the cover.
        togglePlay();
    }

    /**
     * Chooses between pause and play from the VideoView's current state. Removing the callback
     * before posting keeps a single progressTask chain; each extra post would start another loop
     * that repeats itself.
     */
    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressTask);
            // Pausing shows the play button but leaves the cover hidden, so the paused frame stays
            // on screen.
            playView.setVisibility(View.VISIBLE);
        } else {
            videoView.start();
            coverView.setVisibility(View.GONE);
            playView.setVisibility(View.GONE);
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    /**
     * Full screen forces landscape, hides the status bar and stretches the player layout to
     * MATCH_PARENT. Leaving full screen restores portrait and the stored pixel height. Only the
     * player layout's height changes; the container's own size is left as it is.
     */
    private void setFullScreen(boolean full) {
        fullScreen = full;
        Activity host = getHostActivity();
        host.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (full) {
            host.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            host.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup.LayoutParams lp = playerLayout.getLayoutParams();
        lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : playerHeightPx;
        playerLayout.setLayoutParams(lp);
    }

    public void onResume() {
        // The flag is cleared first, so a later resume without a pause does nothing.
        if (playingBeforePause && videoView != null) {
            playingBeforePause = false;
            togglePlay();
        }
    }

    public void onPause() {
        if (videoView != null && videoView.isPlaying()) {
            playingBeforePause = true;
            togglePlay();
        }
    }

    public void onDestroy() {
        // Stops the progress loop before releasing playback, so the loop cannot poll a stopped
        // VideoView.
        handler.removeCallbacks(progressTask);
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * The host routes key events here. While in full screen, releasing Back leaves full screen and
     * returns true to consume the key; otherwise the method returns false and the activity handles
     * it. Only ACTION_UP is matched, so the ACTION_DOWN before it still returns false.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (fullScreen && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setFullScreen(false);
            return true;
        }
        return false;
    }
}

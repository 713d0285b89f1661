/*
 * Plays one audio source at a time: each play call releases any earlier MediaPlayer, builds a new
 * one, prepares it synchronously and starts it, then registers a completion callback that notifies
 * the optional public listener and releases the player.
 */
package com.bribetro.smm.liferange.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    // 定义播放完毕事件变量
    public CompletionListener completionListener;
    //定义媒体播放器
    private MediaPlayer mediaPlayer;
    /**
     * 播放音频
     * path ：播放语音路径
     */
    public void play(String path) {
        // Releasing the old player stops its sound, so a second play call cuts off the first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {  //定义路径及相关参数
            mediaPlayer.setDataSource(path);
            // prepare() blocks the calling thread until the source is ready to start.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {

        }
        //设置播放完毕监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //如果播放完毕事件变量为空则直接释放播放器
                if (completionListener != null) {
                    completionListener.onPlaybackFinished(mp);
                }
                mp.release();
                // The field is cleared only while it still points at mp, so a newer player created
                // by a later play call is kept.
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            }
        });
    }

    public interface CompletionListener{
        public void onPlaybackFinished(MediaPlayer mp);
    }
}

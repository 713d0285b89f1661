/*
 * Base activity for video calls. It runs Hyphenate call-manager operations on a dedicated
 * HandlerThread, plays a looping outgoing tone, and writes a text record of the call into the
 * conversation. Callers queue work by sending one of the MSG_CALL_* codes to callHandler, which
 * exists only after onCreate. When an SDK call fails, the error is passed back to the UI thread,
 * where the sounds stop, the record is saved and the screen closes. onDestroy cancels the timeout,
 * stops and releases the sounds, restores audio routing and stops the thread.
 */
package com.bribetro.smm.liferange.huanxin;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bribetro.smm.liferange.R;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 通话界面基类：通话状态、提示音，以及在子线程执行的呼叫 / 接听 / 拒接 / 挂断 / 切换摄像头
 */
public class CallActivity extends EaseBaseActivity {
    /**
     * Message codes handled by callHandler. Each one maps to a single call-manager method, and the
     * switch ignores any other code.
     */
    protected static final int MSG_CALL_MAKE_VIDEO = 0;
    protected static final int MSG_CALL_ANSWER = 2;
    protected static final int MSG_CALL_REJECT = 3;
    protected static final int MSG_CALL_END = 4;
    protected static final int MSG_CALL_SWITCH_CAMERA = 6;

    /**
     * Used only to choose the record text in saveCallRecord. CANCELLED has no case of its own and
     * takes the default text.
     */
    protected enum CallingState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME
    }

    /**
     * Sets the direction of the saved record: true records a message received from username, false
     * records one sent to username.
     */
    protected boolean isComingCall;
    protected String username;
    protected String callId;
    protected int screenMode;
    /**
     * Appended after the fixed video-call label, with a space, when callingState is NORMAL.
     */
    protected String callDuration;
    protected boolean refused;
    /**
     * Because this starts as CANCELLED, a call that ends before anything sets a state is recorded
     * with the cancelled text.
     */
    protected CallingState callingState = CallingState.CANCELLED;
    protected AudioManager audioManager;
    protected Ringtone ringtone;
    /**
     * Must be loaded before playOutgoingTone, which calls play on it without a null check.
     * stopSounds and onDestroy both tolerate null.
     */
    protected SoundPool outgoingSoundPool;
    protected int outgoingSoundId;
    /**
     * This is the stream that stopSounds stops. The id returned by playOutgoingTone has to be
     * stored here, or the looping tone keeps playing.
     */
    protected int streamId;
    protected EMCallStateChangeListener callStateListener;
    /**
     * Bound to callThread's looper and created in onCreate, so messages can only be sent after
     * that.
     */
    protected Handler callHandler;
    private HandlerThread callThread;

    // 50 秒无人接听：停止提示音并挂断
    protected Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the tones on whatever thread runs this. The hang-up is then queued on the call
            // thread instead of calling endCall here.
            stopSounds();
            callHandler.sendEmptyMessage(MSG_CALL_END);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        callThread = new HandlerThread("CallHandler");
        // getLooper returns null for a thread that was never started, so start must come first.
        callThread.start();
        // 通话 SDK 的调用会阻塞，在子线程执行
        callHandler = new Handler(callThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The catch covers all five calls, so a failed answer, reject, hang-up or camera
                // switch also closes the screen.
                try {
                    switch (msg.what) {
                        case MSG_CALL_MAKE_VIDEO:
                            EMClient.getInstance().callManager().makeVideoCall(username, "");
                            break;
                        case MSG_CALL_ANSWER:
                            EMClient.getInstance().callManager().answerCall();
                            break;
                        case MSG_CALL_REJECT:
                            EMClient.getInstance().callManager().rejectCall();
                            break;
                        case MSG_CALL_END:
                            EMClient.getInstance().callManager().endCall();
                            break;
                        case MSG_CALL_SWITCH_CAMERA:
                            EMClient.getInstance().callManager().switchCamera();
                            break;
                    }
                } catch (final HyphenateException e) {
                    // 呼叫失败：提示后关闭界面（成功时由通话状态监听关闭）
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            stopSounds();
                            saveCallRecord();
                            finish();
                        }
                    });
                }
            }
        };
    }

    // 循环播放呼出提示音（听筒、铃声音量），返回 streamId
    protected int playOutgoingTone() {
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(false);
        // Volume follows the ring stream as a 0 to 1 fraction. For example, level 5 of 7 gives
        // about 0.71 on both channels.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_RING)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // A loop count of -1 repeats until stopped; priority 1 and rate 1 mean normal playback.
        return outgoingSoundPool.play(outgoingSoundId, volume, volume, 1, -1, 1);
    }

    private void stopSounds() {
        // Either player may be absent, so each is null-checked separately.
        if (ringtone != null) {
            ringtone.stop();
        }
        if (outgoingSoundPool != null) {
            outgoingSoundPool.stop(streamId);
        }
    }

    // 接通后本地画面在角落的小窗，对方画面全屏
    protected void updateCallLayout() {
        View local = findViewById(R.id.local_surface);
        // Requires the current layout to contain local_surface. bringToFront draws it above its
        // siblings in the same parent.
        local.setVisibility(View.VISIBLE);
        local.bringToFront();
    }

    // 在与对方的会话中存一条通话记录
    protected void saveCallRecord() {
        String content;
        // A NORMAL call stores the video-call label, a space and callDuration. Every other state
        // gets a fixed string, and CANCELLED falls through to default.
        switch (callingState) {
            case NORMAL:
                content = "视频通话 " + callDuration;
                break;
            case REFUSED:
                content = getString(R.string.Refused);
                break;
            case BEREFUSED:
                content = getString(R.string.The_other_party_refused_to_accept);
                break;
            case OFFLINE:
                content = getString(R.string.The_other_party_is_not_online);
                break;
            case BUSY:
                content = getString(R.string.The_other_is_on_the_phone_please);
                break;
            case NO_RESPONSE:
                content = getString(R.string.The_other_party_did_not_answer);
                break;
            case UNANSWERED:
                content = getString(R.string.did_not_answer);
                break;
            case VERSION_NOT_SAME:
                content = "通话协议版本不一致";
                break;
            default:
                content = getString(R.string.Has_been_cancelled);
                break;
        }
        EMMessage message;
        // An incoming call is recorded as a received message from username. An outgoing one is
        // built as a sent text addressed to username.
        if (isComingCall) {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(username);
            message.addBody(new EMTextMessageBody(content));
        } else {
            message = EMMessage.createTxtSendMessage(content, username);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    @Override
    protected void onDestroy() {
        // The pending timeout is cancelled first so it cannot queue MSG_CALL_END or touch the
        // sounds after teardown.
        callHandler.removeCallbacks(timeoutRunnable);
        stopSounds();
        // Released only after stopSounds has stopped its stream.
        if (outgoingSoundPool != null) {
            outgoingSoundPool.release();
        }
        // Undoes the ringtone mode and earpiece routing set by playOutgoingTone.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        // quitSafely still runs messages that are already due, such as a queued hang-up, before
        // the thread ends.
        callThread.quitSafely();
        super.onDestroy();
    }
}

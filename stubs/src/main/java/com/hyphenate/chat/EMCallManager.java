// Stand-in for the Hyphenate chat SDK (native, not served): one call at a time, with no camera, media or network
// (views, camera and video settings are accepted and unused).
// Local actions change the state and tell the listeners; the peer's side comes from the test hooks.
package com.hyphenate.chat;

import android.content.Intent;
import android.hardware.Camera;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.INCOMING_CALL";

    public interface EMCameraDataProcessor {
        void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle);
    }

    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMCallOptions callOptions = new EMCallOptions();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();
    private volatile CallState callState = CallState.IDLE;

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public EMVideoCallHelper getVideoCallHelper() {
        return videoCallHelper;
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public CallState getCallState() {
        return callState;
    }

    // Media always goes through the relay here.
    public boolean isDirectCall() {
        return false;
    }

    public void setSurfaceView(EMCallSurfaceView local, EMCallSurfaceView opposite) {
    }

    public void setCameraDataProcessor(EMCameraDataProcessor processor) {
    }

    public void makeVideoCall(String username, String ext) throws HyphenateException {
        synchronized (this) {
            if (callState != CallState.IDLE) {
                throw new HyphenateException(EMError.CALL_BUSY, "a call is in progress");
            }
        }
        change(CallState.CONNECTING, CallError.ERROR_NONE);
    }

    public void answerCall() throws HyphenateException {
        expect(CallState.RINGING);
        change(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws HyphenateException {
        expect(CallState.RINGING);
        change(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    public void endCall() throws HyphenateException {
        if (callState == CallState.IDLE) {
            throw new HyphenateException(EMError.CALL_NO_ACTIVE, "no active call");
        }
        change(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    public void switchCamera() {
    }

    public void pauseVideoTransfer() throws HyphenateException {
    }

    public void resumeVideoTransfer() throws HyphenateException {
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    // Test hook: a call comes in; the SDK broadcasts it with the "from" and "type" ("video"/"voice") extras.
    public void receiveCall(String from, String type) throws HyphenateException {
        synchronized (this) {
            if (callState != CallState.IDLE) {
                throw new HyphenateException(EMError.CALL_BUSY, "a call is in progress");
            }
            callState = CallState.RINGING;
        }
        EMClient.getInstance().getContext().sendBroadcast(new Intent(INCOMING_CALL_ACTION)
                .putExtra("from", from).putExtra("type", type).putExtra("to", EMClient.getInstance().getCurrentUser()));
    }

    // Test hook: the peer's side of the call (e.g. ACCEPTED, or DISCONNECTED with REJECTED or ERROR_BUSY).
    public void peerEvent(CallState state, CallError error) {
        change(state, error);
    }

    private synchronized void expect(CallState state) throws HyphenateException {
        if (callState != state) {
            throw new HyphenateException(EMError.CALL_NO_ACTIVE, "no call is " + state);
        }
    }

    private void change(CallState state, CallError error) {
        callState = state == CallState.DISCONNECTED ? CallState.IDLE : state;
        for (EMCallStateChangeListener l : listeners) {
            l.onCallStateChanged(state, error);
        }
    }
}

/*
 * Runs one video call screen on top of the Hyphenate call manager, for both outgoing and incoming
 * calls. onCreate binds the views and shows the peer's nickname. It checks camera, audio and
 * storage permissions and then calls setupCall, either at once or from the permission result.
 * setupCall registers a call state listener, dials or rings, attaches the two surface views and
 * arms a 50 second timeout. The listener turns SDK states into UI changes on the main thread; on
 * DISCONNECTED it picks a CallingState and message, saves a record and finishes. Clicks send
 * messages through the inherited callHandler, and a CameraDataProcessor clamps each local frame.
 */
package com.bribetro.smm.liferange.huanxin;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.hyphenate.easeui.utils.StringUtil;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.superrtc.sdk.VideoView;

import java.util.UUID;

/**
 * callingState, refused, ringtone, callDuration, callHandler and the MSG_ constants are not
 * declared here, so they come from CallActivity; the flags below are shared between the click
 * handler and the call state listener.
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener {
	//是否接通了
	private boolean callAnswered;
	private TextView callStateText;
	private LinearLayout comingCallLayout;
	private LinearLayout callControlLayout;
	private Button refuseButton;
	private Button answerButton;
	private Chronometer callTimer;
	private LinearLayout hangupLayout;
	private LinearLayout transferLayout;
	private LinearLayout topContainer;
	private LinearLayout bottomContainer;
	private RelativeLayout rootLayout;
	private LinearLayout surfaceBaselineLayout;

	private LinearLayout switchLayout;
	private ImageView backgroundImage;
	private TextView nickText;

	private boolean isAlive = true;

	/**
	 * Set only by the hang-up button; the DISCONNECTED branch then leaves the "hanging up" text in
	 * place instead of showing that the other side hung up.
	 */
	private boolean hungUp = false;

	/**
	 * Stays -1 until ACCEPTED sets it to 0, so a swap tapped before acceptance falls into the else
	 * branch, sets 0 and reapplies the default local/opposite order.
	 */
	private int swapState = -1;
	private TextView networkStatusText;

	/**
	 * Main-thread handler used only for the delayed close after a disconnect, kept apart from the
	 * inherited callHandler.
	 */
	private Handler handler;

	// 视频是否已在通话中
	private boolean callInProgress;

	private EMVideoCallHelper videoCallHelper;
	private RelativeLayout surfaceContainer;
	//是否应答了
	private boolean answeredLocally;

	boolean hangupPending = false;

	/**
	 * One instance is registered with the call manager in setupCall and is invoked for every local
	 * camera frame.
	 */
	private CameraDataProcessor cameraProcessor = new CameraDataProcessor();

	protected EMCallSurfaceView localSurfaceView;
	protected EMCallSurfaceView oppositeSurfaceView;

	@Override
	protected void onCreate(Bundle paramBundle) {
		// A restored instance is finished without setContentView, so every view field stays null;
		// onDestroy checks the surface views for null for this reason.
		super.onCreate(paramBundle);

		this.setStatusBarColor();

		if (paramBundle != null) {
			finish();
		} else {
			setContentView(R.layout.activity_video_call);

			//对方头像
			String gson = PrefsHelper.getInstance(getApplicationContext()).getString("VIDEO_HEADER_CHAT_PATH");

			screenMode = 1;

			// These flags keep the screen on and show the call over the lock screen, waking the
			// device so that an incoming call can be seen and answered.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

			handler = new Handler();

			surfaceContainer = (RelativeLayout) findViewById(R.id.layout_surface_container);
			callStateText = (TextView) findViewById(R.id.tv_call_state);
			comingCallLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
			rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
			refuseButton = (Button) findViewById(R.id.btn_refuse_call);
			answerButton = (Button) findViewById(R.id.btn_answer_call);
			backgroundImage = (ImageView) findViewById(R.id.iv_bg);
			nickText = (TextView) findViewById(R.id.tv_nick);
			callTimer = (Chronometer) findViewById(R.id.chronometer);
			topContainer = (LinearLayout) findViewById(R.id.ll_top_container);
			callControlLayout = (LinearLayout) findViewById(R.id.ll_2);
			surfaceBaselineLayout = (LinearLayout) findViewById(R.id.ll_surface_baseline);
			bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
			switchLayout = (LinearLayout) findViewById(R.id.ll_qiehuan);
			hangupLayout = (LinearLayout) findViewById(R.id.ll_guanduan);
			transferLayout = (LinearLayout) findViewById(R.id.ll_zhuanhuan);
			networkStatusText = (TextView) findViewById(R.id.tv_network_status);

			refuseButton.setOnClickListener(this);
			answerButton.setOnClickListener(this);
			rootLayout.setOnClickListener(this);
			switchLayout.setOnClickListener(this);
			hangupLayout.setOnClickListener(this);
			transferLayout.setOnClickListener(this);
			EaseUI easeUI = EaseUI.getInstance();
			String fridentName = easeUI.getFridentName();

			// The stored avatar path fills the background until video starts; ACCEPTED, answering
			// and tapping the root layout all hide it.
			Glide.with(getApplicationContext()).load(gson).into(backgroundImage);

			// A new random id is made for each instance of this screen.
			callId = UUID.randomUUID().toString();

			isComingCall = getIntent().getBooleanExtra("isComingCall", false);
			username = getIntent().getStringExtra("username");
			// The lookup returns a comma-separated record whose second field is the nickname, so
			// "a,b" shows "b"; the text "null" is skipped, and any other record needs at least two
			// fields.
			String s = HandleDBUtils.select(getApplicationContext(), username);
			if (!StringUtil.isEmpty(s)) {
				if (s != null) {
					if (!StringUtil.isEmpty(s)) {
						if (!s.equals("null")) {
							LogUtils.log("信息 select = " + s);
							String[] split1 = s.split(",");
							nickText.setText(split1[1]);
						}
					}
				}
			}

			localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_surface);
			localSurfaceView.setOnClickListener(this);
			// The local preview is drawn above the full-screen remote surface, so the small window
			// stays visible on top of it.
			localSurfaceView.setZOrderMediaOverlay(true);
			localSurfaceView.setZOrderOnTop(true);
			oppositeSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
			oppositeSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);

			// 开启摄像头权限
			String[] permissons = new String[]{Manifest.permission.CAMERA,
					Manifest.permission.RECORD_AUDIO,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE};
			// setupCall runs at once only when camera, read-storage and audio are all granted;
			// otherwise all four permissions are requested with code 13 and
			// onRequestPermissionsResult continues.
			boolean pcamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

			boolean pREAD_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

			boolean pRECORD_AUDIO = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

			if (pcamera && pREAD_EXTERNAL_STORAGE && pRECORD_AUDIO) {
				//有权限
				setupCall();
			} else {
				// 无权限
				ActivityCompat.requestPermissions(this, permissons, 13);
			}

			LogUtils.log("视屏联通 isInComingCall  =" + isComingCall);
			// An incoming call shows the bottom container and hides the call controls; an outgoing
			// call does the reverse until the layout is updated.
			if (isComingCall) {
				//接听
				callControlLayout.setVisibility(View.GONE);
				bottomContainer.setVisibility(View.VISIBLE);
			} else {
				// 呼出去显示的 bottomContainer
				callControlLayout.setVisibility(View.VISIBLE);
				bottomContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// grantResults are not inspected, so any answer to request 13 leads into setupCall.
		if (requestCode == 13) {
			setupCall();
		}
	}

	/**
	 * Must run once, after the views are bound, because it uses the surface views and text fields
	 * and registers the state listener that drives the rest of the call.
	 */
	private void setupCall() {
		//设置通话监听
		initCallListener();
		if (!isComingCall) { // outgoing call
			// A one-stream SoundPool on the ring channel holds the outgoing tone; loading is
			// asynchronous, which the 300 ms delay before playback allows for.
			outgoingSoundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			// 调用播放声音的  Sound
			outgoingSoundId = outgoingSoundPool.load(this, R.raw.em_outgoing, 1);
			//设置需要编码的本地帧帧率
			EMClient.getInstance().callManager().getCallOptions().setMaxVideoFrameRate(30);
			// The local encoder is set to 640x480 at up to 30 fps, with bitrate kept between 120
			// and 1200 kbps.
			EMClient.getInstance().callManager().getCallOptions().setVideoResolution(640, 480);
			EMClient.getInstance().callManager().getCallOptions().setMaxVideoKbps(1200);
			EMClient.getInstance().callManager().getCallOptions().setMinVideoKbps(120);
			// 开始拨打电话的话
			comingCallLayout.setVisibility(View.INVISIBLE);

			String stringt2 = getResources().getString(R.string.Are_connected_to_each_other);
			//正在相互的接触中..
			callStateText.setText(stringt2);
			//设置预览显示位置，由上层显示视图
			EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, oppositeSurfaceView);

			// Dialing is handed to the base class handler; the tone starts 300 ms later, and its
			// streamId is kept so ACCEPTED can stop it.
			callHandler.sendEmptyMessage(MSG_CALL_MAKE_VIDEO);
			callHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					streamId = playOutgoingTone();
				}
			}, 300);
		} else { // incoming call
			// 是一个来电
			callStateText.setText("");
			// For an incoming call, an IDLE or DISCONNECTED manager means there is no live call
			// left to answer, so the screen closes without ringing.
			if (((EMClient.getInstance().callManager().getCallState() == CallState.IDLE) || (EMClient.getInstance().callManager().getCallState() == CallState.DISCONNECTED))) {
				finish();
				return;
			}
			// deal with surface view
			localSurfaceView.setVisibility(View.INVISIBLE);
			// 播放通话铃声
			Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			// Ringtone mode with speakerphone on plays the system default ringtone aloud until
			// answer stops it.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, ringUri);
			ringtone.play();
			//设置预览显示位置，由上层显示视图
			EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, oppositeSurfaceView);
		}

		// Removing first leaves only one pending timeout; 50 * 1000 gives 50000 ms, and both
		// ACCEPTED and DISCONNECTED cancel it.
		callHandler.removeCallbacks(timeoutRunnable);
		callHandler.postDelayed(timeoutRunnable, 50 * 1000);
		videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
		//设置本地用户的视频画面数据处理器
		EMClient.getInstance().callManager().setCameraDataProcessor(cameraProcessor);
	}

	/**
	 * Toggles which view gets the local and which the remote picture: from 0 it calls
	 * setSurfaceView(opposite, local) and sets 1, and from 1 or -1 it restores (local, opposite)
	 * and sets 0.
	 */
	private void swapSurfaces() {
		if (swapState == 0) {
			swapState = 1;
			// swapState 0.对方图像和大屏幕  1.我的图像和大屏幕
			EMClient.getInstance().callManager().setSurfaceView(oppositeSurfaceView, localSurfaceView);
		} else {
			swapState = 0;
			EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, oppositeSurfaceView);
		}
	}

	/**
	 * 设置通话状态监听
	 */
	void initCallListener() {
		// SDK callbacks may arrive off the UI thread, so all view work is wrapped in
		// runOnUiThread, while swapState and timeout removal are done directly.
		callStateListener = new EMCallStateChangeListener() {

			@Override
			public void onCallStateChanged(final CallState paramCallState, final CallError paramCallError) {
				switch (paramCallState) {
					case CONNECTING:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callStateText.setText(R.string.Are_connected_to_each_other);
							}
						});

						break;
					case CONNECTED:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});

						break;
					case ACCEPTED:
						// swapState 0.对方图像和大屏幕  1.我的图像和大屏幕
						swapState = 0;
						callHandler.removeCallbacks(timeoutRunnable);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Stopping the tone is best effort; any exception is swallowed so
								// the rest of the acceptance UI still runs.
								try {
									//停止呼出提示音
									if (outgoingSoundPool != null)
										outgoingSoundPool.stop(streamId);
								} catch (Exception e) {
								}

								backgroundImage.setVisibility(View.GONE);
								surfaceContainer.setVisibility(View.VISIBLE);
								updateCallLayout();

								//判断 是否已经直连
								TextView viewById = (TextView) findViewById(R.id.tv_is_p2p);
								// The peer-to-peer label reflects whether the manager reports a
								// direct connection or a relayed one.
								boolean directCall = EMClient.getInstance().callManager().isDirectCall();
								viewById.setText(directCall ? R.string.direct_call : R.string.relay_call);

								callAnswered = true;
								callInProgress = true;

								// show time chronometer
								callTimer.setVisibility(View.VISIBLE);
								// Setting the base to the current elapsedRealtime makes the
								// chronometer count from zero at acceptance.
								callTimer.setBase(SystemClock.elapsedRealtime());
								callTimer.start();
								nickText.setVisibility(View.INVISIBLE);
								String stringt2 = getResources().getString(R.string.In_the_call);
								//通话中
								callStateText.setText(stringt2);
								// NORMAL is what the root-layout tap checks before toggling
								// controls and what the disconnect logic uses to tell a finished
								// call from a cancelled one.
								callingState = CallingState.NORMAL;
							}
						});

						break;
					case NETWORK_DISCONNECTED:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								networkStatusText.setVisibility(View.VISIBLE);
								networkStatusText.setText(R.string.network_unavailable);
							}
						});

						break;
					case NETWORK_UNSTABLE:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								networkStatusText.setVisibility(View.VISIBLE);
								// NETWORK_UNSTABLE has two texts: ERROR_NO_DATA means no call data
								// is arriving, and any other error means the network is unstable.
								if (paramCallError == CallError.ERROR_NO_DATA) {
									networkStatusText.setText("没有通话数据");
								} else {
									networkStatusText.setText("网络不稳定");
								}
							}
						});

						break;
					case NETWORK_NORMAL:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								networkStatusText.setVisibility(View.INVISIBLE);

							}
						});

						break;
					case VIDEO_PAUSE:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "VIDEO_PAUSE", Toast.LENGTH_SHORT).show();
							}
						});

						break;
					case VIDEO_RESUME:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "VIDEO_RESUME", Toast.LENGTH_SHORT).show();
							}
						});
						break;
					case VOICE_PAUSE:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "VOICE_PAUSE", Toast.LENGTH_SHORT).show();
							}
						});

						break;
					case VOICE_RESUME:
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "VOICE_RESUME", Toast.LENGTH_SHORT).show();
							}
						});

						break;
					case DISCONNECTED:

						// A disconnect cancels the pending timeout so it cannot fire after the
						// screen begins closing.
						callHandler.removeCallbacks(timeoutRunnable);
						final CallError fError = paramCallError;
						runOnUiThread(new Runnable() {
							private void postDelayedCloseMsg() {
								// After 200 ms the listener is removed and the call record saved
								// before finish, so the record sees the callingState and
								// callDuration set just above.
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										removeCallListener();
										saveCallRecord();
										AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
										animation.setDuration(1200);
										rootLayout.startAnimation(animation);
										finish();
									}

								}, 200);
							}

							@Override
							public void run() {
								callTimer.stop();
								// The duration is the chronometer's visible text, for example
								// "01:23"; a call that was never accepted keeps the chronometer's
								// starting text.
								callDuration = callTimer.getText().toString();
								String st1 = getResources().getString(R.string.The_other_party_refused_to_accept);
								String st2 = getResources().getString(R.string.Connection_failure);
								String st3 = getResources().getString(R.string.The_other_party_is_not_online);
								String st4 = getResources().getString(R.string.The_other_is_on_the_phone_please);
								String st5 = getResources().getString(R.string.The_other_party_did_not_answer);
								String st6 = getResources().getString(R.string.hang_up);
								String st7 = getResources().getString(R.string.The_other_is_hang_up);
								String st8 = getResources().getString(R.string.did_not_answer);
								String st9 = getResources().getString(R.string.Has_been_cancelled);
								String st10 = getResources().getString(R.string.Refused);

								// Known SDK errors map directly to a state and message; both local
								// and remote SDK version errors map to VERSION_NOT_SAME, and a
								// transport error changes only the text.
								if (fError == CallError.REJECTED) {
									//对方拒绝
									callingState = CallingState.BEREFUSED;
									callStateText.setText(st1);
								} else if (fError == CallError.ERROR_TRANSPORT) {
									//连接失败
									callStateText.setText(st2);
								} else if (fError == CallError.ERROR_UNAVAILABLE) {
									callingState = CallingState.OFFLINE;
									callStateText.setText(st3);
								} else if (fError == CallError.ERROR_BUSY) {
									callingState = CallingState.BUSY;
									callStateText.setText(st4);
								} else if (fError == CallError.ERROR_NORESPONSE) {
									callingState = CallingState.NO_RESPONSE;
									callStateText.setText(st5);
								} else if (fError == CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED) {
									callingState = CallingState.VERSION_NOT_SAME;
									callStateText.setText("通话协议版本不一致");
								} else if (fError == CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
									callingState = CallingState.VERSION_NOT_SAME;
									callStateText.setText("通话协议版本不一致");
								} else {
									// Without a known error the cause is inferred in order: local
									// refusal, then local answer, then unanswered incoming call,
									// then outgoing call; for example an outgoing call ended
									// before acceptance is not NORMAL, so it becomes CANCELLED.
									if (refused) {
										callingState = CallingState.REFUSED;
										callStateText.setText(st10);
									} else if (answeredLocally) {
										callingState = CallingState.NORMAL;
										// When the user tapped hang-up, the "hanging up" text set
										// in onClick stays; otherwise the message says the other
										// side hung up.
										if (hungUp == false) {
											callStateText.setText(st7);
										}
									} else {

										if (isComingCall) {
											callingState = CallingState.UNANSWERED;
											callStateText.setText(st8);
										} else {
											if (callingState != CallingState.NORMAL) {
												callingState = CallingState.CANCELLED;
												callStateText.setText(st9);
											} else {
												callStateText.setText(st6);
											}
										}
									}
								}
								postDelayedCloseMsg();
							}

						});

						break;
					default:
						break;
				}

			}
		};
		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
	}

	/**
	 * remove call state listener.
	 */
	void removeCallListener() {
		EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 接听电话
			case R.id.btn_answer_call:
				// Answering reveals the video container, disables the button against a second tap,
				// stops the ringtone and sends MSG_CALL_ANSWER; answeredLocally later steers the
				// disconnect message.
				backgroundImage.setVisibility(View.GONE);
				surfaceContainer.setVisibility(View.VISIBLE);
				answerButton.setEnabled(false);
				updateCallLayout();
				surfaceBaselineLayout.setVisibility(View.GONE);
				callControlLayout.setVisibility(View.VISIBLE);
				if (ringtone != null)
					ringtone.stop();
				callHandler.sendEmptyMessage(MSG_CALL_ANSWER);
				//接听中
				answeredLocally = true;
				callAnswered = true;
				comingCallLayout.setVisibility(View.INVISIBLE);
				localSurfaceView.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_refuse_call:
				// refused is read when DISCONNECTED arrives, giving the REFUSED state and text
				// instead of an unanswered one.
				callControlLayout.setVisibility(View.GONE);
				bottomContainer.setVisibility(View.GONE);
				//拒接电话
				refused = true;
				refuseButton.setEnabled(false);
				callHandler.sendEmptyMessage(MSG_CALL_REJECT);
				break;
			// 挂断电话
			case R.id.ll_guanduan:
				LogUtils.log("视频挂断 =123444");
				// Hang-up stops the timer and sends MSG_CALL_END; the screen closes only when the
				// resulting DISCONNECTED callback arrives.
				callTimer.stop();
				hungUp = true;
				String hangup = getResources().getString(R.string.hanging_up);
				callStateText.setText(hangup);
				if (hangupPending) {
					hangupPending = false;
				}
				callHandler.sendEmptyMessage(MSG_CALL_END);

				break;
			// 切换屏幕
			case R.id.ll_qiehuan:
				swapSurfaces();
				break;

			case R.id.ll_zhuanhuan:
				callHandler.sendEmptyMessage(MSG_CALL_SWITCH_CAMERA);
				break;

			// Tapping the background toggles the top, bottom and control bars together, only once
			// callingState is NORMAL; both branches keep the remote view in aspect-fill mode.
			case R.id.root_layout:
				backgroundImage.setVisibility(View.GONE);
				surfaceContainer.setVisibility(View.VISIBLE);
				// 接通电话的话
				if (callingState == CallingState.NORMAL) {
					//如果控制界面出现了
					if (bottomContainer.getVisibility() == View.VISIBLE) {
						bottomContainer.setVisibility(View.GONE);
						topContainer.setVisibility(View.GONE);
						callControlLayout.setVisibility(View.GONE);
						oppositeSurfaceView
								.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
					} else {
						bottomContainer.setVisibility(View.VISIBLE);
						topContainer.setVisibility(View.VISIBLE);
						callControlLayout.setVisibility(View.VISIBLE);
						oppositeSurfaceView
								.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		markDestroyed();
		if (hangupPending) {
			hangupPending = false;
		}

		// 从已保存状态恢复时直接 finish，视图未初始化
		if (localSurfaceView != null) {
			// Each renderer is disposed before super.onDestroy and its field cleared, so the views
			// release their rendering resources with the activity.
			localSurfaceView.getRenderer().dispose();
			localSurfaceView = null;
		}
		if (oppositeSurfaceView != null) {
			oppositeSurfaceView.getRenderer().dispose();
			oppositeSurfaceView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// The chronometer text is captured before the base class handles back, so a call left by
		// back still records its duration.
		callDuration = callTimer.getText().toString();
		super.onBackPressed();
	}

	void markDestroyed() {
		isAlive = false;
	}

	//按home键，锁屏，看视频，打开其它应用program的时候调用
	@Override
	protected void onUserLeaveHint() {
		// Leaving the app pauses outgoing video only while a call is in progress; the matching
		// resume happens in onResume, and failures are only printed.
		super.onUserLeaveHint();
		//视频中
		if (callInProgress) {
			try {
				//暂停视频传输
				EMClient.getInstance().callManager().pauseVideoTransfer();
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}

	//从后台返回前台时调用
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on first start, when callInProgress is still false, so
		// resumeVideoTransfer is called only after a call has been accepted.
		if (callInProgress) {
			try {
				EMClient.getInstance().callManager().resumeVideoTransfer();
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 摄像头画面处理：对前 width*height 个亮度字节加偏移并限制在 16~235 之间。
	 */
	class CameraDataProcessor implements EMCallManager.EMCameraDataProcessor {
		/**
		 * Offset added to every luma byte; it stays 0 in this class, so frames are only clamped.
		 */
		byte yOffset = 0;

		@Override
		public synchronized void onProcessData(byte[] data, Camera camera, int width,
				int height, int rotateAngle) {
			// Only the first width*height bytes are touched, one per pixel, which for a 640x480
			// frame is 307200 bytes; later bytes are left unchanged.
			int len = width * height;
			for (int i = 0; i < len; i++) {
				// Masking with 0xFF turns the signed byte into 0..255 before the offset is added;
				// for example byte -1 reads as 255 and is clamped to 235, and byte 5 is raised to
				// 16.
				int y = (0xFF & ((int) data[i])) + yOffset;
				if (y < 16) {
					y = 16;
				}
				if (y > 235) {
					y = 235;
				}
				data[i] = (byte) y;
			}
		}
	}
}

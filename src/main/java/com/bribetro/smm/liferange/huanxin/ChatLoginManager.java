/*
 * Ties one activity to the chat client's login for as long as that activity lives. The constructor
 * reads the stored account and user id, asks the server whether the user is banned, and then does
 * one of two things: if the stored CHAT_STATE flag is false it shows the offline dialog, otherwise
 * it starts listening to the chat connection. Disconnect errors go through ChatConnectionListener.
 * A takeover by another device asks the server for the login flag, and any other error, when there
 * is a network, logs in again through initChatUser. Both dialog buttons end the session. The
 * activity must be a LifecycleOwner so that ON_DESTROY reaches release().
 */
package com.bribetro.smm.liferange.huanxin;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.activity.MainActivity;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.LoginState;
import com.bribetro.smm.liferange.bean.ValidBean;
import com.bribetro.smm.liferange.event.MessageEvent;
import com.bribetro.smm.liferange.huanxin.receiver.CallReceiver;
import com.hyphenate.easeui.utils.StringUtil;
import com.bribetro.smm.liferange.widget.dialog.TextDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.hyphenate.util.NetUtils;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录管理（含登出）
 */

public class ChatLoginManager implements LifecycleObserver {

    /**
     * Read only in onConnected; when true, the listener removes itself after the first successful
     * connect.
     */
    private boolean removeListenerOnConnect;
    /**
     * Created only when CHAT_STATE is true at construction, so it stays null on the path that
     * shows the offline dialog.
     */
    private ChatConnectionListener connectionListener;

    private final PrefsHelper prefs;
    /**
     * One dialog is kept and reused for both the other-device message and the ban message; it is
     * created on first need.
     */
    private TextDialog dialog;
    private String headUrl;
    private EaseUI easeUI;
    private final String account;
    private final int userId;
    /**
     * Stored only when non-null; the listener, the dialog buttons and receiver registration all
     * work through it.
     */
    private Activity activity;
    /**
     * Created by the first successful login and unregistered in release().
     */
    private CallReceiver receiver;

    /**
     * userId must be read before checkBanFlag runs, because the request sends it. With a null
     * activity only the preferences are read: nothing is observed, checked or listened to.
     */
    public ChatLoginManager(Activity activity) {
        if (activity != null)
            this.activity = activity;
        prefs = PrefsHelper.getInstance(activity);
        account = prefs.getString("USER_ACCOUNT");
        // Defaults to 0 when no id is stored, and is then sent as "0" to the ban and login-flag
        // checks.
        userId = prefs.getInt("USER_ID", 0);
        if (activity != null) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
            checkBanFlag("" + userId);

            // Defaults to true, so an install with no stored flag goes straight to listening.
            // onDisconnected writes false when another device takes over.
            boolean chatState = prefs.getBoolean("CHAT_STATE", true);
            LogUtils.log("" + chatState);
            if (!chatState) {
                //被其他设备登录
                if (Build.VERSION.SDK_INT >= 17) {
                    // A dialog must not be shown on a finishing or destroyed activity, so any
                    // dialog still open is dismissed instead.
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        showOfflineDialog(activity, 1);
                    }
                }
            } else {
                connectionListener = new ChatConnectionListener();
                //监听当前会话的网络连接并处理各种状态
                EMClient.getInstance().addConnectionListener(connectionListener);
            }
        }
    }

    // the screen is gone: it no longer hears the connection or incoming calls
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    public class ChatConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            // A successful reconnect dismisses any dialog left from an earlier disconnect.
            if (dialog != null) {
                dialog.dismiss();
            }
            if (removeListenerOnConnect) {
                EMClient.getInstance().removeConnectionListener(connectionListener);
            }
        }

        @Override
        public void onDisconnected(final int errorCode) {
            // Dialog and activity work is posted to the UI thread, because the chat SDK reports
            // connection events through its own callbacks.
            activity.runOnUiThread(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void run() {
                    LogUtils.log("" + errorCode);
                    //显示帐号已经被移除
                    if (errorCode == 207) {
                        LogUtils.log("环信链接222 = 帐号已经被移除");
                    } else if (errorCode == 206) {
                        //显示帐号在其他设备登录
                        LogUtils.log("");
                        // Persisting false means the next ChatLoginManager shows the offline
                        // dialog directly instead of listening.
                        prefs.putBoolean("CHAT_STATE", false);
                        LogUtils.log("" + activity.isDestroyed());
                        if (!activity.isDestroyed()) {
                            try {
                                // Asks the server whether the login really moved to another device
                                // before the user is told. Any exception is swallowed, so nothing
                                // is shown if the request cannot be made.
                                checkLoginFlag(userId + "", activity);
                            } catch (Exception e) {
                            }
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        // For all other error codes, the login is retried only when a network is
                        // available; otherwise nothing happens until the SDK reports again.
                        if (NetUtils.hasNetwork(activity)) {
                            LogUtils.log("环信链接222 = 连接不到聊天服务器");
                            initChatUser();
                        } else {
                            LogUtils.log("");
                        }
                    }
                }
            });
        }
    }

    //账号下线提示弹窗
    private void showOfflineDialog(Activity activity, int type) {
        // Reusing the existing dialog keeps repeated disconnects from stacking windows. Type 1
        // gives the other-device text, and any other value gives the ban layout.
        if (dialog != null) {
            setupOfflineDialog(type);
        } else {
            dialog = new TextDialog(activity);
            setupOfflineDialog(type);
        }
    }

    private void setupOfflineDialog(final int type) {
        dialog.setTitle("");
        if (type == 1) {
            dialog.setContent("您的账号在其他设备上登录");
            dialog.setLeftText("");
        } else {
            dialog.setContent("");
            dialog.setLeftText("");
        }
        dialog.setRightText("");
        dialog.show();
        // The dialog cannot be cancelled by touch or back, so the only way out is one of the two
        // buttons, and both end the session.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same steps in the same order: chat logout, server logout,
                // local wipe, finishing the activity, posting a MessageEvent with code 11, then
                // opening MainActivity in a new task.
                EMClient.getInstance().logout(true);
                logoutServer(account);
                clearLoginState();
                activity.finish();
                EventBus eventBus = EventBus.getDefault();
                MessageEvent countModel = new MessageEvent();
                countModel.setCode(11);
                eventBus.post(countModel);
                Intent intent = new Intent(activity, MainActivity.class );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                dialog.dismiss();
            }
        });
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMClient.getInstance().logout(true);
                logoutServer(account);
                clearLoginState();
                activity.finish();
                EventBus eventBus = EventBus.getDefault();
                MessageEvent countModel = new MessageEvent();
                countModel.setCode(11);
                eventBus.post(countModel);
                Intent intent = new Intent(activity, MainActivity.class );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                dialog.dismiss();
            }
        });
    }

    //服务端关闭在线状态
    private void logoutServer(String userId) {
        // Sends the account read at construction as the telphone parameter. The request is tagged
        // with this manager, so it can be cancelled by that tag.
        OkGo.<BaseResponse<BaseBean>>post("http://server.example/Life/uApi/loginout")
                .tag(this)
                .params("telphone", userId)
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        // Any result code other than "200" is read and left without effect.
                        String code = response.body().getResCode();
                        String msg = response.body().getMsg();
                        if (code.equals("200")) {
                        }
                    }
                });
    }

    //清除本地保存的登录数据
    private void clearLoginState() {
        // Removes the per-user preferences, including CHAT_STATE and USER_IM_UUID. A later
        // ChatLoginManager therefore sees the defaults: chat state true and no chat id to log in
        // with.
        prefs.putBoolean("LOGIN_STATE", false);
        prefs.remove("USER_ACCOUNT");
        prefs.remove("USER_HEAD_URL");
        prefs.remove("SHOP_FLAGE");
        prefs.remove("LIFE_COIN");
        prefs.remove("NICK_NAME");
        prefs.remove("USER_PW");
        prefs.remove("QR_CODE");
        prefs.remove("");
        prefs.remove("USER_ID");
        prefs.remove("");
        prefs.remove("IS_SETT_LIFE_PW");
        prefs.remove("SELECT_TYPE_SHOPID");
        prefs.remove("RECIEVE_MESG_VIB");
        prefs.remove("RECIEVE_MESG_RING");
        prefs.remove("SHOP_COME_PEOPLE_HINT");
        prefs.remove("SHOP_COME_PEOPLE_HINT");
        prefs.remove("SHOP_COME_PEOPLE_HINT");
        prefs.remove("MAP_XIANSHI_HEADER_IMAGE_TYPE");
        prefs.remove("LOGIN_STATE");
        prefs.remove("SHOPE_RENZHENG");
        prefs.remove("SHOPE_ID");
        prefs.remove("USER_IM_UUID");
        prefs.remove("FIRST_PAGER_LATITUDE");
        prefs.remove("FIRST_PAGER_LONGITUDE");
        prefs.remove("COUNT");
        prefs.remove("NO_DELETE_IMAGE");

        prefs.remove("USER_SIGNATURE");
        prefs.remove("ALL_PRICE_SALE");
        prefs.remove("SHOP_STYLE");
        prefs.remove("USER_SHOP_STYLE");
        prefs.remove("EXIT_GROUP");
        prefs.remove("AD_TYPE");
        prefs.remove("WX_NICKNAME");
        prefs.remove("USER_DATE");
        prefs.remove("CHAT_STATE");
        prefs.remove("IS_SHOP");
        // After the preferences, the local data held through HandleDBUtils is deleted too.
        HandleDBUtils.deleteAll(activity);
    }

    /**
     * Pushes the stored avatar and nickname into EaseUI before login, so the chat screens can show
     * them. With no stored chat id, no login is attempted.
     */
    public void initChatUser() {
        String chatId = prefs.getString("USER_IM_UUID");
        headUrl = prefs.getString("USER_HEAD_URL");
        String nickName = prefs.getString("NICK_NAME");
        easeUI = EaseUI.getInstance();
        easeUI.setMyImageHeader(headUrl);
        easeUI.setMyName(nickName);

        if (!StringUtil.isEmpty((CharSequence) chatId))
            loginChat(chatId, "");
    }

    /**
     * Logs in asynchronously. On success it loads the groups and conversations, applies the avatar
     * again, and sets CHAT_STATE to true. onError does nothing, so a failed login changes no state
     * until the next disconnect triggers another try.
     */
    private void loginChat(String account, String password) {
        //异步登录
        EMClient.getInstance().login(account, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                easeUI.setMyImageHeader(headUrl);
                prefs.putBoolean("CHAT_STATE", true);

                // CallReceiver receives the SDK's incoming-call broadcast action through this
                // filter.
                IntentFilter filter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
                // one receiver for this screen, however often the chat logs in again
                if (receiver == null) {
                    receiver = new CallReceiver();
                    activity.registerReceiver(receiver, filter);
                }
            }
            @Override
            public void onProgress(int i, String s) {}
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Acts only on a "200" result. A loginflag of 1 shows the type 1 dialog, and any other value
     * logs back into chat.
     */
    private void checkLoginFlag(String user_id, final Activity activity ) {
        OkGo.<BaseResponse<LoginState>>post("http://server.example/Life/uApi/userLoginflag")
                .params("userId", user_id)
                .execute(new JsonCallback<BaseResponse<LoginState>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<LoginState>> response) {
                        String code = response.body().getResCode();
                        if (code.equals("200")) {
                            int shop_state = response.body().getResObj().getLoginflag();
                            if (shop_state == 1) {
                                //被其他设备登录
                                showOfflineDialog(activity, 1);
                            } else {
                                initChatUser();
                            }
                        }
                    }
                });
    }

    //检查是否被封号
    private void checkBanFlag(String user_id) {
        // Runs once per construction. A jinyongflag of 1 shows the type 2 dialog, guarded by the
        // same API-17 and finishing-activity checks as the constructor.
        OkGo.<BaseResponse<ValidBean>>post("http://server.example/Life/uApi/userjinyongflag")
                .params("userId", user_id)
                .execute(new JsonCallback<BaseResponse<ValidBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<ValidBean>> response) {
                        String code = response.body().getResCode();
                        if (code.equals("200")) {
                            int shop_state = response.body().getResObj().getJinyongflag();
                            LogUtil.log("" + shop_state);
                            if (shop_state == 1) {//被封号
                                if (Build.VERSION.SDK_INT >= 17) {
                                    if (activity.isDestroyed() || activity.isFinishing()) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    } else {
                                        showOfflineDialog(activity, 2);
                                    }
                                }
                            }
                        }
                    }
                });
    }
}

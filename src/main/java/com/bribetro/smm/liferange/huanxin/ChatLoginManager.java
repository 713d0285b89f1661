package com.bribetro.smm.liferange.huanxin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.cjt2325.cameralibrary.c.f;
import com.bribetro.smm.liferange.activity.MainActivity;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.LoginState;
import com.bribetro.smm.liferange.bean.ValidBean;
import com.bribetro.smm.liferange.event.MessageEvent;
import com.bribetro.smm.liferange.huanxin.receiver.CallReceiver;
import com.bribetro.smm.liferange.utils.StringUtil;
import com.bribetro.smm.liferange.widget.dialog.TipDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.hyphenate.util.NetUtils;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.b;
import com.lzy.okgo.MyAdd.e;
import com.lzy.okgo.MyAdd.utils.a_2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录管理（含登出）
 */

public class ChatLoginManager {

    private boolean removeListenerOnConnect;
    private ChatConnectionListener connectionListener;

    private final e prefs;
    private TipDialog dialog;
    private String headUrl;
    private EaseUI easeUI;
    private final String account;
    private final int userId;
    private Activity activity;

    public ChatLoginManager(Activity activity) {
        if (activity != null)
            this.activity = activity;
        prefs = e.a(activity);
        account = prefs.a("USER_ACCOUNT");
        userId = prefs.b("USER_ID", 0);
        if (activity != null) {

            checkBanFlag("" + userId);

            boolean chatState = prefs.b("CHAT_STATE", true);
            a_2.b("" + chatState);
            if (!chatState) {
                //被其他设备登录
                if (Build.VERSION.SDK_INT >= 17) {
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

    public class ChatConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (removeListenerOnConnect) {
                EMClient.getInstance().removeConnectionListener(connectionListener);
            }
        }

        @Override
        public void onDisconnected(final int errorCode) {
            activity.runOnUiThread(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void run() {
                    a_2.b("" + errorCode);
                    //显示帐号已经被移除
                    if (errorCode == 207) {
                        a_2.b("环信链接222 = 帐号已经被移除");
                    } else if (errorCode == 206) {
                        //显示帐号在其他设备登录
                        a_2.b("");
                        prefs.a("CHAT_STATE", false);
                        a_2.b("" + activity.isDestroyed());
                        if (!activity.isDestroyed()) {
                            try {
                                checkLoginFlag(userId + "", activity);
                            } catch (Exception e) {
                            }
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if (NetUtils.hasNetwork(activity)) {
                            a_2.b("环信链接222 = 连接不到聊天服务器");
                            initChatUser();
                        } else {
                            a_2.b("");
                        }
                    }
                }
            });
        }
    }

    //账号下线提示弹窗
    private void showOfflineDialog(Activity activity, int type) {
        if (dialog != null) {
            setupOfflineDialog(type);
        } else {
            dialog = new TipDialog(activity);
            setupOfflineDialog(type);
        }
    }

    private void setupOfflineDialog(final int type) {
        dialog.setTitleText("");
        if (type == 1) {
            dialog.setMessageText("您的账号在其他设备上登录");
            dialog.setCancelText("");
        } else {
            dialog.setMessageText("");
            dialog.setCancelText("");
        }
        dialog.setConfirmText("");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMClient.getInstance().logout(true);
                logoutServer(account);
                clearLoginState();
                activity.finish();
                EventBus eventBus = EventBus.getDefault();
                MessageEvent countModel = new MessageEvent();
                countModel.setCode(11);
                eventBus.d(countModel);
                Intent intent = new Intent(activity, MainActivity.class );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                dialog.dismiss();
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMClient.getInstance().logout(true);
                logoutServer(account);
                clearLoginState();
                activity.finish();
                EventBus eventBus = EventBus.getDefault();
                MessageEvent countModel = new MessageEvent();
                countModel.setCode(11);
                eventBus.d(countModel);
                Intent intent = new Intent(activity, MainActivity.class );
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

                dialog.dismiss();
            }
        });
    }

    //服务端关闭在线状态
    private void logoutServer(String userId) {
        OkGo.<BaseResponse<BaseBean>>post("http://server.example/Life/uApi/loginout")
                .tag(this)
                .params("telphone", userId)
                .execute(new b<BaseResponse<BaseBean>>() {
                    @Override
                    public void a(Response<BaseResponse<BaseBean>> response) {
                        String code = response.body().getResCode();
                        String msg = response.body().getMsg();
                        if (code.equals("200")) {
                        }
                    }
                });
    }

    //清除本地保存的登录数据
    private void clearLoginState() {
        prefs.a("LOGIN_STATE", false);
        prefs.b("USER_ACCOUNT");
        prefs.b("USER_HEAD_URL");
        prefs.b("SHOP_FLAGE");
        prefs.b("LIFE_COIN");
        prefs.b("NICK_NAME");
        prefs.b("USER_PW");
        prefs.b("QR_CODE");
        prefs.b("");
        prefs.b("USER_ID");
        prefs.b("");
        prefs.b("IS_SETT_LIFE_PW");
        prefs.b("SELECT_TYPE_SHOPID");
        prefs.b("RECIEVE_MESG_VIB");
        prefs.b("RECIEVE_MESG_RING");
        prefs.b("SHOP_COME_PEOPLE_HINT");
        prefs.b("SHOP_COME_PEOPLE_HINT");
        prefs.b("SHOP_COME_PEOPLE_HINT");
        prefs.b("MAP_XIANSHI_HEADER_IMAGE_TYPE");
        prefs.b("LOGIN_STATE");
        prefs.b("SHOPE_RENZHENG");
        prefs.b("SHOPE_ID");
        prefs.b("USER_IM_UUID");
        prefs.b("FIRST_PAGER_LATITUDE");
        prefs.b("FIRST_PAGER_LONGITUDE");
        prefs.b("COUNT");
        prefs.b("NO_DELETE_IMAGE");

        prefs.b("USER_SIGNATURE");
        prefs.b("ALL_PRICE_SALE");
        prefs.b("SHOP_STYLE");
        prefs.b("USER_SHOP_STYLE");
        prefs.b("EXIT_GROUP");
        prefs.b("AD_TYPE");
        prefs.b("WX_NICKNAME");
        prefs.b("USER_DATE");
        prefs.b("CHAT_STATE");
        prefs.b("IS_SHOP");
        HandleDBUtils.deleteAll(activity);
    }

    private void initChatUser() {
        String chatId = prefs.a("USER_IM_UUID");
        headUrl = prefs.a("USER_HEAD_URL");
        String nickName = prefs.a("NICK_NAME");
        easeUI = EaseUI.getInstance();
        easeUI.setMyImageHeader(headUrl);
        easeUI.setMyName(nickName);

        if (!StringUtil.isEmpty((CharSequence) chatId))
            loginChat(chatId, "");
    }

    private void loginChat(String account, String password) {
        //异步登录
        EMClient.getInstance().login(account, password, new EMCallBack() {
            private CallReceiver receiver;

            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                easeUI.setMyImageHeader(headUrl);
                prefs.a("CHAT_STATE", true);

                IntentFilter filter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
                if (receiver == null) {
                    receiver = new CallReceiver();
                }
                activity.registerReceiver(receiver, filter);
            }
            @Override
            public void onProgress(int i, String s) {}
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    private void checkLoginFlag(String user_id, final Activity activity ) {
        OkGo.<BaseResponse<LoginState>>post("http://server.example/Life/uApi/userLoginflag")
                .params("userId", user_id)
                .execute(new b<BaseResponse<LoginState>>() {
                    @Override
                    public void a(Response<BaseResponse<LoginState>> response) {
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
        OkGo.<BaseResponse<ValidBean>>post("http://server.example/Life/uApi/userjinyongflag")
                .params("userId", user_id)
                .execute(new b<BaseResponse<ValidBean>>() {
                    @Override
                    public void a(Response<BaseResponse<ValidBean>> response) {
                        String code = response.body().getResCode();
                        if (code.equals("200")) {
                            int shop_state = response.body().getResObj().getJinyongflag();
                            f.b("" + shop_state);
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

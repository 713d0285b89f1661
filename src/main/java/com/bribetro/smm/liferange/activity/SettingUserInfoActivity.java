/*
 * Shows the user's settings screen, seeds three switches from PrefsHelper, then refreshes two of
 * them and the quiet-hours text from the server through loadSettings and applySettings. Each
 * switch change goes to onCheckedChanged, which sends a flag through SettingSyncHelper and stores
 * the value locally. onViewClicked handles the other rows: it opens sub-screens, clears caches or
 * chat data behind a short loading dialog, or logs out. Logging out clears the stored login data,
 * logs out of the Hyphenate chat client and calls the server logout in logout2, which finishes
 * this screen and reopens MainActivity.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.MesgBean;
import com.bribetro.smm.liferange.bean.SettAllBean;
import com.bribetro.smm.liferange.model.NamedCountModel;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.huanxin.conversation.ConversationListBuilder;
import com.bribetro.smm.liferange.huanxin.conversation.RecentConversations;
import com.bribetro.smm.liferange.utils.CacheUtils;
import com.bribetro.smm.liferange.utils.SettingSyncHelper;
import com.bribetro.smm.liferange.widget.dialog.TimePickDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.HandleDBUtils;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.JsonCallback;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Registers itself as the single change listener for all three switches, and onCheckedChanged
 * tells them apart by view id.
 */
public class SettingUserInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.sw_all_people)
    Switch swAllPeople;
    @BindView(R.id.sw_part_people)
    Switch swPartPeople;
    @BindView(R.id.sw_map_people)
    Switch swMapPeople;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_map_people)
    View llMapPeople;
    private PrefsHelper prefs;
    /**
     * Read once in onCreate and defaults to 0 when no USER_ID is stored; every request sends it as
     * a string.
     */
    private int userId;
    /**
     * Refreshed from prefs right before logout, because clearLoginData removes USER_ACCOUNT.
     */
    private String account;
    /**
     * Created on the main thread, so dismissRunnable also runs there.
     */
    Handler handler = new Handler();
    /**
     * Replaced on each clear action; dismissRunnable dismisses whichever instance the field holds
     * when it runs.
     */
    private com.bribetro.smm.liferange.widget.dialog.LoadingDialog loadingDialog;
    /**
     * Shown when logout starts and dismissed in both callbacks of logout2.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_info);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this, toobar, "设置", "");

        prefs = PrefsHelper.getInstance(getApplicationContext());
        userId = prefs.getInt("USER_ID", 0);
        account = prefs.getString("USER_ACCOUNT");
        boolean ISSHOP = prefs.getBoolean("IS_SHOP", false);
        boolean point = prefs.getBoolean("SHOP_COME_PEOPLE_HINT", false);
        boolean part = prefs.getBoolean("SHOP_COME_PEOPLE_HINT", false);
        boolean type = prefs.getBoolean("MAP_XIANSHI_HEADER_IMAGE_TYPE", false);
        // The map-display row is shown only to shop accounts.
        if (ISSHOP) {
            llMapPeople.setVisibility(View.VISIBLE);
        } else {
            llMapPeople.setVisibility(View.GONE);
        }
        if (type) {
            tvType.setText("店铺定位不动");
        } else {
            tvType.setText("店铺跟随人移动");
        }
        // States are set before the listeners are attached, so restoring them from prefs sends
        // nothing to the server.
        swAllPeople.setChecked(part);
        swPartPeople.setChecked(point);
        swMapPeople.setChecked(type);
        swAllPeople.setOnCheckedChangeListener(this);
        swPartPeople.setOnCheckedChangeListener(this);
        swMapPeople.setOnCheckedChangeListener(this);
        // Runs after the listeners are attached, so a server value that differs from the switch
        // calls onCheckedChanged and is written back to the server and to prefs.
        loadSettings(userId + "");

        // Created here and needed by the exit_app branch and the logout2 callbacks.
        progressDialog = new LoadingDialog(getSelf());
    }

    /**
     * 退出登录操作
     */
    private void logout2(final String accout) {

        // Sends the account phone number to the logout endpoint, tagged with this activity so
        // onDestroy can cancel the request.
        OkGo.<BaseResponse<BaseBean>>post("http://app.example/Life/uApi/loginout").tag(this)
                .params("telphone", accout)
                .execute(new JsonCallback<BaseResponse<BaseBean>>() {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                        String resCode = response.body().getResCode();

                        String msg = response.body().getMsg();
                        // On "200" the remaining local login data is cleared before the screen
                        // closes and MainActivity is started; any other code only shows the
                        // server's message.
                        if (resCode.equals("200")) {
                            clearLoginData();
                            finish();
                            EventBus eventBus = EventBus.getDefault();
                            NamedCountModel namedCountModel = new NamedCountModel();
                            // The count 11 is the only data in the event posted to EventBus
                            // subscribers.
                            namedCountModel.setCount(11);
                            eventBus.post(namedCountModel);
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        } else {
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), msg);
                        }
                        // Reached on both result branches, so the progress dialog never stays up
                        // after a response is parsed.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<BaseResponse<BaseBean>> response) {
                        super.onError(response);
                        // The parent callback handles the error first; this only hides the
                        // progress dialog.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 清除缓存消息
     */
    private boolean clearChatConversation() {
        // Builds the user's recent conversation items and deletes each one in the chat manager,
        // keeping message history in place (second argument false).
        List<EMConversation> conversations = RecentConversations.getRecentConversations();
        List<MesgBean> mesgBeens = ConversationListBuilder.buildConversationItems(getApplicationContext(), conversations, 0, userId);
        // With nothing to clear the user sees a toast and the method returns false, so the caller
        // shows no success toast.
        if (mesgBeens.size() == 0) {
            com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "没有要清理的数据");
        } else {
            // Starts true and is ANDed with each result, so every deletion is still tried; for
            // example, results true, false, true give false.
            boolean deleted = true;
            for (MesgBean mesgBean : mesgBeens) {
                deleted &= EMClient.getInstance().chatManager().deleteConversation(mesgBean.getChatName(), false);
            }
            return deleted;
        }
        return false;
    }

    /**
     * 清除登录的信息
     */
    private void clearLoginData() {
        // Marks the user as logged out, then removes every cached account, shop and preference
        // key, including the switch states read in onCreate.
        prefs.putBoolean("LOGIN_STATE", false);
        prefs.remove("USER_ACCOUNT");
        prefs.remove("USER_HEAD_URL");
        prefs.remove("SHOP_FLAGE");
        prefs.remove("LIFE_COIN");
        prefs.remove("NICK_NAME");
        prefs.remove("USER_PW");
        prefs.remove("QR_CODE");
        prefs.remove("USER_SEX");
        prefs.remove("USER_ID");

        prefs.remove("PIAO_LIU");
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

        // Also empties the local database through HandleDBUtils, as the clear-chat action does.
        HandleDBUtils.deleteAll(getApplicationContext());

    }


    // 关闭清理时显示的加载框
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * One handler for all nine clickable rows, chosen by view id.
     */
    @OnClick({R.id.tv_account_safe, R.id.tv_mesg_info, R.id.rl_time, R.id.tv_clear_catch, R.id.tv_claer_chat, R.id.exit_app, R.id.tv_set_pay_pw, R.id.tv_forget_pay_pw, R.id.tv_modify_pw})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
//            修改支付密码
            case R.id.tv_set_pay_pw:
                intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
                intent.putExtra("type", "修改支付密码");
                startActivity(intent);
                break;
//            修改密码
            case R.id.tv_modify_pw:
                intent = new Intent(getApplicationContext(), ForgetPwActivity.class);
                intent.putExtra("title", "修改密码");
                startActivity(intent);
                break;
//            忘记支付密码
            case R.id.tv_forget_pay_pw:
                intent = new Intent(getApplicationContext(), UserAccountSafeActivity.class);
                intent.putExtra("type", "忘记支付密码");
                startActivity(intent);
                break;
//            清除聊天数据
            case R.id.tv_claer_chat:
                // The local database is emptied before the conversations are deleted, and the
                // success toast shows only when every deletion succeeded.
                HandleDBUtils.deleteAll(getApplicationContext());
                if (clearChatConversation()) {
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(getApplicationContext(), "清理成功");
                }
                // Posting before the dialog exists works because the runnable runs later on the
                // same main thread, after show has run.
                handler.postDelayed(dismissRunnable, 1000);
                loadingDialog = new com.bribetro.smm.liferange.widget.dialog.LoadingDialog(this);
                loadingDialog.show();
                break;
//            清除缓存数据
            case R.id.tv_clear_catch:
                CacheUtils.clearAllCache(getApplicationContext());
                handler.postDelayed(dismissRunnable, 1000);
                loadingDialog = new com.bribetro.smm.liferange.widget.dialog.LoadingDialog(this);
                loadingDialog.show();
                break;
//            设置时间
            case R.id.rl_time:
                // The selected text goes straight into tvTime, while begin and end are sent to the
                // server separately.
                final TimePickDialog timePickDialog = new TimePickDialog(this, 1);
                timePickDialog.setOnTimeSelectListener(new TimePickDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(String content, String begin, String end) {
                        tvTime.setText(content);
                        SettingSyncHelper.updateTime(SettingUserInfoActivity.this, userId + "", begin, end);
                        timePickDialog.dismiss();
                    }
                });
                timePickDialog.show();
                break;
//            消息设置
            case R.id.tv_mesg_info:
                Intent mesgIntent = new Intent(getApplicationContext(), MineMesgInfoActivity.class);
                startActivity(mesgIntent);
                break;
//            账号与安全
            case R.id.tv_account_safe:
                intent = new Intent(getApplicationContext(), UserAccountSafeActivity.class);
                intent.putExtra("type", "账号与安全");
                startActivity(intent);
                break;
//            退出登录
            case R.id.exit_app:
                progressDialog.show();
                // Read before clearLoginData removes USER_ACCOUNT; otherwise logout2 would have no
                // account to send.
                account = prefs.getString("USER_ACCOUNT");
                clearLoginData();
                // Logs out of the chat client and unbinds the device (true); on error a second
                // blocking logout is tried, and both outcomes are only logged.
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils.log("环信退出 =成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        EMClient.getInstance().logout(true);
                        LogUtils.log("环信退出 =" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                // Runs without waiting for the chat logout callback; only the server response
                // closes the screen.
                logout2(account);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
//          所有人可见
            case R.id.sw_all_people:
                if (isChecked) {
                    SettingSyncHelper.updateFlag(this, userId + "", "flag5", "1");
                } else {
                    SettingSyncHelper.updateFlag(this, userId + "", "flag5", "0");
                }
                prefs.putBoolean("SHOP_COME_PEOPLE_HINT", isChecked);
                LogUtils.log("朋友 所有 = " + isChecked);
                break;
//         部分可见
            case R.id.sw_part_people:
                if (isChecked) {
                    SettingSyncHelper.updateFlag(this, userId + "", "flag6", "1");
                } else {
                    SettingSyncHelper.updateFlag(this, userId + "", "flag6", "0");
                }
                prefs.putBoolean("SHOP_COME_PEOPLE_HINT", isChecked);
                LogUtils.log("朋友 部分 = " + isChecked);
                break;
//         地图展示类型
            case R.id.sw_map_people:
                // The label follows the switch at once, with the same two texts that onCreate
                // picks from the stored value.
                if (isChecked) {
                    tvType.setText("店铺定位不动");
                } else {
                    tvType.setText("店铺跟随人移动");
                }
                if (isChecked) {
                    LogUtils.log("朋友 部分111 = " + isChecked);
                    SettingSyncHelper.updateFlag(this, userId + "", "flag7", "1");
                } else {
                    LogUtils.log("朋友 部分2 = " + isChecked);
                    SettingSyncHelper.updateFlag(this, userId + "", "flag7", "0");
                }
                // Only this switch's state is kept only locally and in flag7; applySettings never
                // restores it from the server.
                prefs.putBoolean("MAP_XIANSHI_HEADER_IMAGE_TYPE", isChecked);
                break;
        }
    }

    /**
     * 获取设置项
     */
    private void loadSettings(final String userId) {
        OkGo.<BaseResponse<SettAllBean>>post("http://app.example/Life/uApi/selectoverSet").tag(this)
                .params("userId", userId)
                .execute(new DialogCallback<BaseResponse<SettAllBean>>(this, false) {


                    @Override
                    public void onSuccess(Response<BaseResponse<SettAllBean>> response) {

                        if (response.body().getResCode().equals("200")) {
                            SettAllBean resObj = response.body().getResObj();
                            applySettings(resObj);
                        }
                    }
                });
    }

    /**
     * 应用设置项
     */
    private void applySettings(SettAllBean resObj) {
        String endHour = resObj.getEndHour();
        String flag5 = resObj.getFlag5();
        String flag6 = resObj.getFlag6();
        String startHour = resObj.getStartHour();
        if (flag5.equals("1")) {
            swAllPeople.setChecked(true);
        } else {
            swAllPeople.setChecked(false);
        }
        if (flag6.equals("1")) {
            swPartPeople.setChecked(true);
        } else {
            swPartPeople.setChecked(false);
        }
        tvTime.setText(startHour + "-" + endHour);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still tagged with this activity, so no callback touches a finished
        // screen.
        OkGo.getInstance().cancelTag(this);
    }
}

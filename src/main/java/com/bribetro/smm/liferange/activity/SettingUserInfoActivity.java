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
import com.lzy.okgo.MyAdd.b;
import com.lzy.okgo.MyAdd.c;
import com.lzy.okgo.MyAdd.d;
import com.lzy.okgo.MyAdd.e;
import com.lzy.okgo.MyAdd.utils.a_2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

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
    private e prefs;
    private int userId;
    private String account;
    Handler handler = new Handler();
    private com.bribetro.smm.liferange.widget.dialog.LoadingDialog loadingDialog;
    private d progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_info);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        a(this, toobar, "设置", "");

        prefs = e.a(getApplicationContext());
        userId = prefs.b("USER_ID", 0);
        account = prefs.a("USER_ACCOUNT");
        boolean ISSHOP = prefs.b("IS_SHOP", false);
        boolean point = prefs.b("SHOP_COME_PEOPLE_HINT", false);
        boolean part = prefs.b("SHOP_COME_PEOPLE_HINT", false);
        boolean type = prefs.b("MAP_XIANSHI_HEADER_IMAGE_TYPE", false);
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
        swAllPeople.setChecked(part);
        swPartPeople.setChecked(point);
        swMapPeople.setChecked(type);
        swAllPeople.setOnCheckedChangeListener(this);
        swPartPeople.setOnCheckedChangeListener(this);
        swMapPeople.setOnCheckedChangeListener(this);
        loadSettings(userId + "");

        progressDialog = new d(k());
    }

    /**
     * 退出登录操作
     */
    private void logout2(final String accout) {

        OkGo.<BaseResponse<BaseBean>>b("http://app.example/Life/uApi/loginout").tag(this)
                .params("telphone", accout)
                .execute(new b<BaseResponse<BaseBean>>() {

                    @Override
                    public void a(Response<BaseResponse<BaseBean>> response) {
                        String resCode = response.c().getResCode();

                        String msg = response.c().getMsg();
                        if (resCode.equals("200")) {
                            clearLoginData();
                            finish();
                            EventBus eventBus = EventBus.a();
                            NamedCountModel namedCountModel = new NamedCountModel();
                            namedCountModel.setCount(11);
                            eventBus.d(namedCountModel);
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                        } else {
                            com.lzy.okgo.MyAdd.utils.c.a(getApplicationContext(), msg);
                        }
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 清除缓存消息
     */
    private boolean clearChatConversation() {
        List<EMConversation> conversations = RecentConversations.loadConversationList();
        List<MesgBean> mesgBeens = ConversationListBuilder.build(getApplicationContext(), conversations, 0, userId);
        if (mesgBeens.size() == 0) {
            com.lzy.okgo.MyAdd.utils.c.a(getApplicationContext(), "没有要清理的数据");
        } else {
            if (0 < mesgBeens.size()) {
                String userChatName = mesgBeens.get(0).getChatName();
                return EMClient.getInstance().chatManager().deleteConversation(userChatName, false);
            }
        }
        return false;
    }

    /**
     * 清除登录的信息
     */
    private void clearLoginData() {
        prefs.a("LOGIN_STATE", false);
        prefs.b("USER_ACCOUNT");
        prefs.b("USER_HEAD_URL");
        prefs.b("SHOP_FLAGE");
        prefs.b("LIFE_COIN");
        prefs.b("NICK_NAME");
        prefs.b("USER_PW");
        prefs.b("QR_CODE");
        prefs.b("USER_SEX");
        prefs.b("USER_ID");

        prefs.b("PIAO_LIU");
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
                HandleDBUtils.deleteAll(getApplicationContext());
                if (clearChatConversation()) {
                    com.lzy.okgo.MyAdd.utils.c.a(getApplicationContext(), "清理成功");
                }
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
                clearLoginData();
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        a_2.b("环信退出 =成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        EMClient.getInstance().logout(true);
                        a_2.b("环信退出 =" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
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
                prefs.a("SHOP_COME_PEOPLE_HINT", isChecked);
                a_2.b("朋友 所有 = " + isChecked);
                break;
//         部分可见
            case R.id.sw_part_people:
                if (isChecked) {
                    SettingSyncHelper.updateFlag(this, userId + "", "flag6", "1");
                } else {
                    SettingSyncHelper.updateFlag(this, userId + "", "flag6", "0");
                }
                prefs.a("SHOP_COME_PEOPLE_HINT", isChecked);
                a_2.b("朋友 部分 = " + isChecked);
                break;
//         地图展示类型
            case R.id.sw_map_people:
                if (isChecked) {
                    tvType.setText("店铺定位不动");
                } else {
                    tvType.setText("店铺跟随人移动");
                }
                if (isChecked) {
                    a_2.b("朋友 部分111 = " + isChecked);
                    SettingSyncHelper.updateFlag(this, userId + "", "flag7", "1");
                } else {
                    a_2.b("朋友 部分2 = " + isChecked);
                    SettingSyncHelper.updateFlag(this, userId + "", "flag7", "0");
                }
                prefs.a("MAP_XIANSHI_HEADER_IMAGE_TYPE", isChecked);
                break;
        }
    }

    /**
     * 获取设置项
     */
    private void loadSettings(final String userId) {
        OkGo.<BaseResponse<SettAllBean>>b("http://app.example/Life/uApi/selectoverSet").tag(this)
                .params("userId", userId)
                .execute(new c<BaseResponse<SettAllBean>>(this, false) {


                    @Override
                    public void a(Response<BaseResponse<SettAllBean>> response) {

                        if (response.c().getResCode().equals("200")) {
                            SettAllBean resObj = response.c().getResObj();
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
        OkGo.a().a(this);
    }
}

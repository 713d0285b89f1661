/*
 * Manages notification settings with four switches: a master switch, ring, vibrate, and a
 * shop-only switch whose row appears only for shop accounts. onCreate first shows ring and vibrate
 * from local prefs, then attaches the activity as the shared listener and asks the server for the
 * saved flags. onCheckedChanged writes each user change to prefs and sends it to the server as
 * flag1 to flag4, with the value "1" or "0". It also keeps the master switch in line with ring and
 * vibrate. Once loadSettings gets code 200, applySettings replaces the switch states with the
 * server's flags.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.SettAllBean;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.SettingSyncHelper;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class MineMesgInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.sw_darao_sh_zh)
    Switch swDaraoShZh;
    @BindView(R.id.sw_app_sheng)
    Switch swAppSheng;
    @BindView(R.id.sw_zhen)
    Switch swZhen;
    @BindView(R.id.sw_check)
    Switch swCheck;
    @BindView(R.id.shop_ll)
    View shopLl;
    private int userId;
    /**
     * onCreate reads stored values from this; onCheckedChanged writes RECIEVE_MESG_RING,
     * RECIEVE_MESG_VIB and SHOP_COME_PEOPLE_HINT back to it.
     */
    private PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_mesg_info);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        initToolbar(this, toobar, "消息通知", "");
        userId = prefs.getInt("USER_ID", 0);
        boolean isShop = prefs.getBoolean("IS_SHOP", false);
        // Both default to true, so with nothing stored yet the ring, vibrate and master switches
        // all start on.
        boolean recieve_vib = prefs.getBoolean("RECIEVE_MESG_VIB", true);
        boolean recieve_ring = prefs.getBoolean("RECIEVE_MESG_RING", true);
        swZhen.setChecked(recieve_vib);
        swAppSheng.setChecked(recieve_ring);
        if (recieve_vib || recieve_ring) {
            swDaraoShZh.setChecked(true);
        } else {
            swDaraoShZh.setChecked(false);
        }
        if (isShop == true) {
            shopLl.setVisibility(View.VISIBLE);
        } else {
            shopLl.setVisibility(View.GONE);
        }
        setListeners(this);
        // The server reply may later overwrite the pref-based states set above.
        loadSettings(userId + "");
    }

    /** Only the user's taps save: the switches are set with no listener while they show the stored values. */
    private void setListeners(CompoundButton.OnCheckedChangeListener listener) {
        swDaraoShZh.setOnCheckedChangeListener(listener);
        swAppSheng.setOnCheckedChangeListener(listener);
        swZhen.setOnCheckedChangeListener(listener);
        swCheck.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The activity listens to all four switches, so the view id picks the branch; b is the new
        // checked state.
        switch (compoundButton.getId()) {
            case R.id.sw_darao_sh_zh:
                // Ring and vibrate are set to the opposite of the master state. The listener is
                // still attached, so each of those setChecked calls that actually changes a switch
                // runs this method again for that switch. That nested call sends the switch's own
                // flag and writes its own pref.
                boolean checked = swDaraoShZh.isChecked();
                swAppSheng.setChecked(!checked);
                swZhen.setChecked(!checked);
                swDaraoShZh.setChecked(checked);
                prefs.putBoolean("RECIEVE_MESG_RING", !checked);
                prefs.putBoolean("RECIEVE_MESG_VIB", checked ? false : true);
                // 消息通知，flag1
                if (b == true){
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag1", "1");
                } else {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag1", "0");
                }
                break;
            // Sends flag2 and saves the ring pref. The master switch then follows only when ring
            // and vibrate agree: both on turns it on, both off turns it off, and a mixed pair
            // leaves it as it was.
            case R.id.sw_app_sheng:
                // flag2
                if (b == true) {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag2", "1");
                } else {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag2", "0");
                }
                prefs.putBoolean("RECIEVE_MESG_RING", swAppSheng.isChecked());
                if (swAppSheng.isChecked() == true && swZhen.isChecked() == true) {
                    swDaraoShZh.setChecked(true);
                }
                if (swAppSheng.isChecked() == false && swZhen.isChecked() == false) {
                    swDaraoShZh.setChecked(false);
                }
                break;
            // Same pattern as the ring case, with flag3 and the vibrate pref.
            case R.id.sw_zhen:
                // flag3
                if (b == true) {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag3", "1");
                } else {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag3", "0");
                }
                prefs.putBoolean("RECIEVE_MESG_VIB", swZhen.isChecked());
                if (swAppSheng.isChecked() == true && swZhen.isChecked() == true) {
                    swDaraoShZh.setChecked(true);
                }
                if (swAppSheng.isChecked() == false && swZhen.isChecked() == false) {
                    swDaraoShZh.setChecked(false);
                }
                break;
            // Only sends flag4 and stores the hint pref; the other switches are not touched.
            case R.id.sw_check:
                // flag4
                if (b == true) {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag4", "1");
                } else {
                    SettingSyncHelper.updateSetting(this, "" + userId, "flag4", "0");
                }
                prefs.putBoolean("SHOP_COME_PEOPLE_HINT", swCheck.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * The reply is applied only when resCode is "200"; other codes leave the switches as they were
     * set from prefs.
     */
    private void loadSettings(String s) {
        ((PostRequest) OkGo.post("http://api.example/Life/uApi/selectoverSet").tag(this).params("userId", s)).execute(new DialogCallback<BaseResponse<SettAllBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<SettAllBean>> response) {
                BaseResponse<SettAllBean> base = response.body();
                String resCode = base.getResCode();
                if (resCode.equals("200")) {
                    SettAllBean resObj = base.getResObj();
                    applySettings(resObj);
                }
            }
        });
    }

    /**
     * Each flag equal to "1" checks its switch, and any other value unchecks it, e.g. flag2 "0"
     * turns ring off. Prefs are not written here, so only the switches reflect the server values.
     */
    private void applySettings(SettAllBean resObj) {
        String flag1 = resObj.getFlag1();
        String flag2 = resObj.getFlag2();
        String flag3 = resObj.getFlag3();
        String flag4 = resObj.getFlag4();
        setListeners(null);
        if (flag1.equals("1")) {
            swDaraoShZh.setChecked(true);
        } else {
            swDaraoShZh.setChecked(false);
        }
        if (flag2.equals("1")) {
            swAppSheng.setChecked(true);
        } else {
            swAppSheng.setChecked(false);
        }
        if (flag3.equals("1")) {
            swZhen.setChecked(true);
        } else {
            swZhen.setChecked(false);
        }
        if (flag4.equals("1")) {
            swCheck.setChecked(true);
        } else {
            swCheck.setChecked(false);
        }
        setListeners(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests tagged with this activity are cancelled so their callbacks do not run
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}

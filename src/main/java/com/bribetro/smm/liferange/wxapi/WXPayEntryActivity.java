/*
 * Handles WeChat pay results, reusing WXEntryActivity's intent handling and replacing only onResp,
 * without reading WX_SHARE. A successful payment opens PayFinishActivity with the stored amount;
 * any other result toasts "支付失败". Both paths finish this activity.
 */
package com.bribetro.smm.liferange.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.bribetro.smm.liferange.activity.PayFinishActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调：WX_PAY_TYPE "1" 支付（PayActivity）、"2" 充值（WithdrawActivity）；成功同支付宝进入支付完成页，否则提示支付失败
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PrefsHelper prefs = PrefsHelper.getInstance(getApplicationContext());
            Intent intent = new Intent(this, PayFinishActivity.class);
            // WX_PAY_TYPE "2" maps to momeyType "3"; any other value, including none, maps to "1".
            intent.putExtra("momeyType", "2".equals(prefs.getString("WX_PAY_TYPE")) ? "3" : "1");
            intent.putExtra("momey", prefs.getString("WX_PAY_MONEY"));
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}

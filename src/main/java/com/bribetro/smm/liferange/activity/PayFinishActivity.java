/*
 * Shows the outcome of a payment, a withdrawal request or a top-up. It reads a type code and an
 * amount string from the launching Intent, then sets the toolbar title and two labels for that
 * code. The finish button simply closes the screen.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribetro.smm.liferange.R;
import com.lzy.okgo.MyAdd.BaseActivity;

public class PayFinishActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;//标题
    @BindView(R.id.tv_type)
    TextView tvType;//是否成功
    @BindView(R.id.tv_hint_type)
    TextView tvHintType;//支付或者提现
    @BindView(R.id.tv_money)
    TextView tvMoney;//钱数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller must supply momeyType as "1" (payment), "2" (withdrawal request) or "3"
        // (top-up). Any other code leaves the toolbar and labels as the layout defines them, but
        // the amount is still shown.
        String momeyType = intent.getStringExtra("momeyType");
        String momey = intent.getStringExtra("momey");
        if (momeyType.equals("1")){
            initToolbar(this, toobar, "支付成功", "");
            tvType.setText("支付成功");
            tvHintType.setText("支付");
        }else if (momeyType.equals("2")){
            initToolbar(this, toobar, "提现申请", "");
            tvType.setText("你的申请已提交，请等待审核");
            tvHintType.setText("申请提现金额");
        }else if (momeyType.equals("3")) {
            initToolbar(this, toobar, "充值成功", "");
            tvType.setText("充值成功");
            tvHintType.setText("充值");

        }
        // The amount appears exactly as passed in the extra, with no number formatting.
        tvMoney.setText(momey);
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        finish();
    }
}

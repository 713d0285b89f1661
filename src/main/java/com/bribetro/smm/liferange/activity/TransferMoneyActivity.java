/*
 * Lets the user send money to a chat contact whose name, avatar and flags come from the EaseUI
 * singleton. A click on the send view first checks a stored flag for a payment password: without
 * it the user goes to SetPayPWActivity; with it, validateMoney checks the amount and stores its
 * text for the SendRedPacketDialog that is then shown. onCreate must have run first, since the
 * click path reads the prefs, username and friend fields set there.
 */
package com.bribetro.smm.liferange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.widget.dialog.SendRedPacketDialog;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;

import image.glide.load.transform.HeaderTransformation;

/**
 * 转账页面
 */
public class TransferMoneyActivity extends BaseActivity {
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.iv_shop_vip)
    ImageView ivShopVip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.toobar)
    Toolbar toobar;

    /**
     * friendName and username are set in onCreate, while moneyText is set only by validateMoney
     * and then read when the dialog is set up.
     */
    private String friendName, username, moneyText;
    private PrefsHelper prefs;
    private boolean isFriend;
    private int myId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_money);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        Intent intent = getIntent();
        EaseUI instance = EaseUI.getInstance();
        friendName = instance.getFridentName();
        myId = instance.getMyId();
        isFriend = instance.isFrident();
        String fridentHeader = instance.getFridentHeader();
        // The contact's username comes from the launching intent's "username" extra and is used
        // both to look up the user and to open the dialog.
        username = intent.getStringExtra("username");
        prefs = PrefsHelper.getInstance(getApplicationContext());
        LogUtils.log("联系人 username = " + username);
        tvName.setText(friendName);
        // Placeholder and error images are both the default head, so a missing or failing avatar
        // URL still shows an image; HeaderTransformation is applied to the loaded bitmap.
        Glide.with(getApplicationContext()).load(fridentHeader).placeholder(R.mipmap.my_head_default).error(R.mipmap.my_head_default).bitmapTransform(new Transformation[]{new HeaderTransformation(getApplicationContext())}).into(ivShopImage);
        initToolbar(this, toobar, "转账", "");
    }

    @OnClick(R.id.tv_add_frident)
    public void onViewClicked() {
        // Without the stored flag set to true, the default false sends the user to set a payment
        // password, and no amount is checked.
        boolean isSet = prefs.getBoolean("IS_SETT_LIFE_PW", false);
        if (isSet) {//设置支付密码了
            if (validateMoney()) { //验证金额
                EaseUser userInfo = EaseUserUtils.getUserInfo(username);
                SendRedPacketDialog redPacket = new SendRedPacketDialog(TransferMoneyActivity.this, username);
                if (userInfo == null) {
                    // Both branches pass the same four values, so the dialog gets the same data
                    // whether or not a user record was found.
                    redPacket.setRedPacketInfo(friendName, moneyText, myId, isFriend);
                } else {
                    userInfo.getNickname();
                    redPacket.setRedPacketInfo(friendName, moneyText, myId, isFriend);
                }
                redPacket.show();
            }
        } else {//未设置支付密码
            Intent intent = new Intent(getApplicationContext(), SetPayPWActivity.class);
            // The "type" extra carries the page's title text for SetPayPWActivity.
            intent.putExtra("type", "设置支付密码");
            startActivity(intent);
        }
    }

    /**
     * 验证金额
     */
    private boolean validateMoney() {//验证金额
        boolean passed = false;
        // The text is stored in the field even when the check fails, so the dialog always reads
        // the last value typed.
        moneyText = etMoney.getText().toString();
        if (StringUtil.isEmpty(moneyText)) {
            ToastUtil.show(getApplicationContext(), "请输入金额");
        } else if (!StringUtil.isEmpty(moneyText)) {
            float moneyCount;
            // Text that does not parse as a float shows a toast and returns false at once.
            try {
                moneyCount = Float.parseFloat(moneyText);
            } catch (NumberFormatException e) {
                ToastUtil.show(getApplicationContext(), "请输入正确的金额");
                return false;
            }
            // Example: "0" gives the zero message, "0.005" or "-5" give the below-0.01 message,
            // and "1.5" passes.
            if (moneyCount == 0) {
                ToastUtil.show(getApplicationContext(), "红包金额不能为0");
            } else if (moneyCount < 0.01) {
                ToastUtil.show(getApplicationContext(), "红包金额不能少于0.01元");
            } else {
                passed = true;
            }
        } else {
            passed = true;
        }
        return passed;
    }
}

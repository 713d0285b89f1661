/*
 * Shows the signed-in user's QR-code card. onCreate binds the views and reads five values from
 * PrefsHelper: sex, nickname, shop flag, avatar URL and QR-code URL. It hands each value to the
 * step that fills one view. Glide loads both images by URL, and the avatar falls back to a bundled
 * default image when its URL is empty. Nothing is written back, so the screen shows whatever was
 * stored when it opened.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;

/**
 * 二维码名片
 */
public class TwoCodeActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_two_code)
    ImageView ivTwoCode;
    @BindView(R.id.iv_shop_image)
    CircleNoLineImageView ivShopImage;
    @BindView(R.id.iv_shop_vip)
    ImageView ivShopVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_code);
        // Binding must follow setContentView so the annotated fields can find their views, and
        // every later line in onCreate uses those fields.
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this,toobar,"二维码名片","");
        PrefsHelper preferences = PrefsHelper.getInstance(getApplicationContext());
        String sex = preferences.getString("USER_SEX");
        String nickName = preferences.getString("NICK_NAME");
        String shopFlage = preferences.getString("SHOP_FLAGE");
        String headUrl = preferences.getString("USER_HEAD_URL");
        String qrCode = preferences.getString("QR_CODE");
        com.lzy.okgo.MyAdd.utils.LogUtils.log("二维码 qrCode= " + qrCode);
        // The stored QR string is passed to Glide as a URL exactly as read, with no empty check
        // like the one the avatar gets.
        Glide.with(getApplicationContext()).load(qrCode).into(ivTwoCode);
        //加载头像
        loadShopImage(headUrl);
        //显示性别
        updateSexIcon(sex);
        //设置昵称
        tvShopName.setText(nickName);
        //显示vip 或者 非vip
        updateVipIcon(shopFlage);
    }

    private void loadShopImage(String headUrl) {
        if (StringUtil.isEmpty(headUrl)) {
            ivShopImage.setImageResource(R.mipmap.my_head_default);
        } else {
            Glide.with(getApplicationContext()).load(headUrl).into(ivShopImage);
        }
    }

    /**
     * Sex is stored as a code string. Empty hides the icon but keeps its space (INVISIBLE), "0"
     * shows the man icon and "1" the woman icon. Any other value leaves the icon visible with
     * whatever image the layout gave it.
     */
    private void updateSexIcon(String sex) {
        if (StringUtil.isEmpty(sex)) {
            ivSex.setVisibility(View.INVISIBLE);
        } else {
            ivSex.setVisibility(View.VISIBLE);
            if (sex.equals("0")) {
                ivSex.setImageResource(R.mipmap.icon_man);
            } else if (sex.equals("1")) {
                ivSex.setImageResource(R.mipmap.icon_woman);
            }
        }
    }

    /**
     * A shop flag of "0" hides the VIP badge but keeps its space, and any other value, e.g. "1",
     * shows it.
     */
    private void updateVipIcon(String shopFlage) {
        if (shopFlage.equals("0")) {
            ivShopVip.setVisibility(View.INVISIBLE);
        } else {
            ivShopVip.setVisibility(View.VISIBLE);
        }
    }
}

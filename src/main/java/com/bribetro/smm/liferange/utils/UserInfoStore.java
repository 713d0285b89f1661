/*
 * Copies the logged-in user's profile from a LoginBean into PrefsHelper under fixed string keys.
 * Only a digest of the login password is kept, and for the life password only a flag records
 * whether one exists. loginBean must be non-null, because every getter is called unconditionally.
 */
package com.bribetro.smm.liferange.utils;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.bean.LoginBean;
import com.lzy.okgo.MyAdd.PrefsHelper;

import okio.ByteString;

public class UserInfoStore {

    public static void saveUserInfo(PrefsHelper prefsHelper, LoginBean loginBean) {

        String userHeadUrl = loginBean.getHeadUrl();
        String shopflag = loginBean.getIsShopFlag();
        // The coin balance is stored as a float under LIFE_COIN, so readers must use the matching
        // float getter.
        float lifeCoin = loginBean.getLifeCoin();
        String nickName = loginBean.getNickName();
        String loginPwd = loginBean.getLoginpwd();
        String qRcode = loginBean.getQRcode();
        String sex = loginBean.getSex();
        String userAccount = loginBean.getTelphone();
        int userId = loginBean.getUserId();
        String imuuid = loginBean.getIMuuid();
        String signature = loginBean.getSignature();
        String lifepwd = loginBean.getLifepwd();
        loginBean.getSuofanglevel();
        String localHeader=   loginBean.getVideoChatPath();


        prefsHelper.putString("USER_HEAD_URL", userHeadUrl);
        prefsHelper.putString("SHOP_FLAGE", shopflag);
        prefsHelper.putFloat("LIFE_COIN", lifeCoin);
        prefsHelper.putString("NICK_NAME", nickName);
        // the password itself is never written to the log
        LogUtil.log("登录密码 pwd = " + (TextValidator.isEmpty(loginPwd) ? "" : "***"));
        // only a SHA-256 digest of the password is kept, never the password itself
        prefsHelper.putString("USER_PW", loginPwd == null ? null : ByteString.encodeUtf8(loginPwd).sha256().hex());
        prefsHelper.putString("QR_CODE", qRcode);
        prefsHelper.putString("USER_ACCOUNT", userAccount);
        prefsHelper.putString("USER_SEX", sex);
        prefsHelper.putString("USER_IM_UUID", imuuid);
        prefsHelper.putString("USER_SIGNATURE", signature);
        // USER_ID is the only int value stored, so readers must use the matching int getter.
        prefsHelper.putInt("USER_ID", userId);
        prefsHelper.putString("VIDEO_HEADER_CHAT_PATH",localHeader);
        // Null or "" gives false, and any other text gives true; the life password value itself is
        // not stored.
        if (TextValidator.isEmpty(lifepwd)){
            prefsHelper.putBoolean("IS_SETT_LIFE_PW",false);
        }else {
            prefsHelper.putBoolean("IS_SETT_LIFE_PW",true);
        }
    }
}

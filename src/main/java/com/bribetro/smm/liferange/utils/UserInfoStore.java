package com.bribetro.smm.liferange.utils;

import com.cjt2325.cameralibrary.c.f;
import com.bribetro.smm.liferange.bean.LoginBean;
import com.lzy.okgo.MyAdd.e;

public class UserInfoStore {

    public static void saveUserInfo(e prefsHelper, LoginBean loginBean) {

        String userHeadUrl = loginBean.getHeadUrl();
        String shopflag = loginBean.getIsShopFlag();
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


        prefsHelper.a("USER_HEAD_URL", userHeadUrl);
        prefsHelper.a("SHOP_FLAGE", shopflag);
        prefsHelper.a("LIFE_COIN", lifeCoin);
        prefsHelper.a("NICK_NAME", nickName);
        // the password itself is never written to the log
        f.b("登录密码 pwd = " + (TextValidator.isEmpty(loginPwd) ? "" : "***"));
        prefsHelper.a("USER_PW", loginPwd);
        prefsHelper.a("QR_CODE", qRcode);
        prefsHelper.a("USER_ACCOUNT", userAccount);
        prefsHelper.a("USER_SEX", sex);
        prefsHelper.a("USER_IM_UUID", imuuid);
        prefsHelper.a("USER_SIGNATURE", signature);
        prefsHelper.a("USER_ID", userId);
        prefsHelper.a("VIDEO_HEADER_CHAT_PATH",localHeader);
        if (TextValidator.isEmpty(lifepwd)){
            prefsHelper.a("IS_SETT_LIFE_PW",false);
        }else {
            prefsHelper.a("IS_SETT_LIFE_PW",true);
        }
    }
}

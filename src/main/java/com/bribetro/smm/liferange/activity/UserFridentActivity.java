/*
 * Shows another user's profile fetched from the backend and offers the actions that fit the
 * relationship: add, accept, reject, delete, blacklist, send a message, open their shop, view
 * their album or report them. onCreate reads the local user id and IM id from prefs, the friend id
 * and friend flag from the EaseUI singleton, and chatType and the source page from the intent,
 * then calls loadFriendInfo. Its callback stores the payload and calls showFriendInfo, which fills
 * the views and the fields the click handler later reads, then updateActionButtons. The main
 * button's label is shared state: updateActionButtons writes it and onViewClicked branches on it.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.FridentInfoBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.StringUtil;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

// 查看好友信息
public class UserFridentActivity extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call,
     * so nothing may touch them before it.
     */
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.iv_shop_vip)
    ImageView ivShopVip;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_fankui)
    ImageView ivFanKui;
    @BindView(R.id.rl_go_shop)
    View rlGoShop;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    /**
     * This button has several roles: updateActionButtons sets its label, and onViewClicked reads
     * that label to choose between adding, accepting and messaging.
     */
    @BindView(R.id.tv_add_frident)
    TextView tvAddFrident;
    @BindView(R.id.tv_delete_frident)
    TextView tvDeleteFrident;
    @BindView(R.id.reject_frident)
    TextView tvRejectFrident;
    /**
     * The logged-in user's id from prefs, or 0 when none is stored; it is sent as the own id in
     * every backend request.
     */
    private int userId;
    /**
     * The other party's IM name from the intent; the Hyphenate delete and blacklist calls use it,
     * while imUuid comes from the server payload.
     */
    private String username;
    private String remark;
    /**
     * Null until loadFriendInfo succeeds; the send-message branch checks it before use.
     */
    private FridentInfoBean friendInfo;
    private String nickName;
    /**
     * selectFlag chooses which shop detail screen opens, and shopStatus decides whether it opens
     * at all; both stay unset until showFriendInfo runs.
     */
    private String selectFlag;
    private String shopStatus;
    /**
     * The server-side id of the viewed user, passed to the shop screens and compared with userId
     * to hide every action on one's own profile.
     */
    private int friendUserId;
    private String imUuid;
    private String fromPage;
    /**
     * Read from EaseUI, not from the intent; every backend call and the album screen use this id
     * as the friend id.
     */
    private int fridentId;
    private boolean isFrident;
    /**
     * Defaults to 1 when the intent has no value; 3 makes the buttons follow isFrident, and 2
     * forces the accept/reject pair.
     */
    private int chatType;
    private String myImUuid;
    /**
     * Points to the most recent instance; onDestroy clears it only if it still points to this one,
     * so an older screen's destroy cannot wipe a newer reference.
     */
    public static Activity currentActivity;
    private int shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_frident);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        currentActivity = this;
        PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
        EaseUI easeUI = EaseUI.getInstance();
        // Both values come from the shared EaseUI instance, so they hold whatever was last stored
        // there before this screen opened.
        isFrident = easeUI.isFrident();
        fridentId = easeUI.getFridentId();
        // The report icon is made visible here, and tapping it opens JuBaoActivity.
        ivFanKui.setVisibility(View.VISIBLE);
        ivFanKui.setBackgroundResource(R.mipmap.icon_jubao);

        com.lzy.okgo.MyAdd.utils.LogUtils.log("是否是好友 frident= " + isFrident);


        userId = prefsHelper.getInt("USER_ID", 0);
        myImUuid = prefsHelper.getString("USER_IM_UUID");
        // 获取被聊天人id
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        chatType = intent.getIntExtra("chatType", 1);
        // Stored under the key "111"; only updateActionButtons reads it, comparing it with
        // "ChatFragment".
        fromPage = intent.getStringExtra("111");

        initToolbar(this, toobar, "详情资料", "");
        // Sets the album strip's height to one third of the screen width; for example, 1080 px
        // wide gives a 360 px tall strip.
        ViewGroup.LayoutParams layoutParams = llImage.getLayoutParams();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）
        layoutParams.height = screenWidth / 3;
        llImage.setLayoutParams(layoutParams);
        // Runs last, after the views are bound and sized, because its callback writes into them.
        loadFriendInfo(userId, fridentId);
    }

    /**
     * One handler serves all bound clicks; several branches read fields that showFriendInfo fills.
     */
    @OnClick({R.id.tv_setting, R.id.rl_go_shop, R.id.iv_fankui, R.id.tv_delete_frident, R.id.tv_lahei,
            R.id.tv_add_frident, R.id.reject_frident, R.id.ll_image, R.id.ll_image_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fankui:
                startActivity(new Intent(this, JuBaoActivity.class));
                break;
            case R.id.tv_setting:
                // The remark editor gets the current remark, the server IM id and the nickname,
                // with chatType fixed at 1.
                Intent intent = new Intent(this, FridentInfoRemarkActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("beizhu", remark);
                intent.putExtra("chatId", imUuid);
                intent.putExtra("nickName", nickName);
                startActivity(intent);
                break;
            case R.id.rl_go_shop:
                // A shopStatus of "0" opens a shop screen and "1" shows a closed-shop toast; any
                // other value does nothing. Inside "0", one exact selectFlag label opens
                // ShopDetailActivity2, and every other value opens ShopDetailActivity.
                if (shopStatus.equals("0")) {
                    if (selectFlag.equals("时尚样式")) {
                        Intent intent1 = new Intent(this, ShopDetailActivity2.class);
                        intent1.putExtra("type", 0);
                        intent1.putExtra("userId", userId);
                        intent1.putExtra("friendUserId", friendUserId);
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(this, ShopDetailActivity.class);
                        intent1.putExtra("type", 0);
                        intent1.putExtra("userId", userId);
                        intent1.putExtra("friendUserId", friendUserId);
                        startActivity(intent1);
                    }

                } else if (shopStatus.equals("1")) {
                    ToastUtil.show(getApplicationContext(), "店铺已停业，请联系客服");
                }
                break;
            case R.id.tv_delete_frident:
                com.lzy.okgo.MyAdd.utils.LogUtils.log("发消息 strType = 111");
                // The IM contact is removed first, and synchronously; the backend delete runs only
                // if that call returns normally, and on an exception the user gets a toast and the
                // server is left unchanged.
                try {
                    EMClient.getInstance().contactManager().deleteContact(username);
                    deleteFriend(userId, fridentId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    ToastUtil.show(getApplicationContext(), "删除好友失败，请稍后重试");
                }
                break;
            case R.id.tv_lahei:
                // Same order as the delete: the IM blacklist call must succeed before the backend
                // blacklist request is sent.
                try {
                    EMClient.getInstance().contactManager().addUserToBlackList(username, true);
                    addToBlacklist(userId, fridentId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    ToastUtil.show(getApplicationContext(), "拉黑失败，请稍后重试");
                }
                break;
            case R.id.tv_add_frident:
                // The action comes from the label text, so these strings must match the ones set
                // in updateActionButtons exactly; any other label does nothing.
                String strType = tvAddFrident.getText().toString();
                com.lzy.okgo.MyAdd.utils.LogUtils.log("发消息 strType = " + strType);
                if (strType.equals("添加好友")) {
                    Intent intent1 = new Intent(this, AddFridentActivity.class);
                    intent1.putExtra("username", imUuid);
                    intent1.putExtra("userNick", nickName);
                    startActivity(intent1);
                } else if (strType.equals("发送消息")) {
                    if (friendInfo != null) {
                        // Refuses to chat with oneself by comparing the server's IM id with the
                        // user's own IM id from prefs.
                        if (friendInfo.getIMuuid().equals(myImUuid)) {
                            ToastUtil.show(getApplicationContext(), "不能找自己聊天");
                            return;
                        }

                        // These permissions are requested with code 13, and
                        // onRequestPermissionsResult checks that same code.
                        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,

                        };
                        // openChat can be reached either from this callback or from
                        // onRequestPermissionsResult with code 13.
                        requestPermission(13, permissions, "生活圈请求打开录音的权限", new com.lzy.okgo.MyAdd.callback.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                openChat();
                            }
                        });
                    }
                } else if (strType.equals("接受添加")) {
                    addFriend(userId, fridentId);
                }

                break;
            case R.id.reject_frident:
                rejectFriend(userId, fridentId);
                break;
            // Both album views open the same screen, which receives fridentId and the nickname.
            case R.id.ll_image: // 查看个人相册
            case R.id.ll_image_all: // 查看个人相册
                Intent intent1 = new Intent(this, HomeRangeActivity.class);
                intent1.putExtra("shui", "frident");
                intent1.putExtra("shopName", nickName);
                intent1.putExtra("fridentId", fridentId);
                startActivity(intent1);
                break;
        }
    }


    // 删除好友
    private void deleteFriend(int userId, int friendUserId) {
        // The request is tagged with this activity so that onDestroy can cancel it.
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("http://life.example/Life/uApi/delFriend").tag(this)
                .params("userId", userId)
                .params("friendUserId", friendUserId);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(this, true) {


            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                String resCode = response.body().getResCode();
                com.lzy.okgo.MyAdd.utils.LogUtils.log("diaojiek =222");
                // On "200" this screen closes, along with any open ChatActivity; any other code
                // shows the server's message as a toast.
                if (resCode.equals("200")) {
                    finish();
                    if (ChatActivity.instance != null) ChatActivity.instance.finish();
                } else {
                    String msg = response.body().getMsg();
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    // 加黑
    private void addToBlacklist(int userId, int friendUserId) {
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("http://life.example/Life/uApi/saveBlacklist").tag(this)
                .params("sendId", userId)
                .params("receiveId", friendUserId);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(this, true) {


            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                String resCode = response.body().getResCode();
                String msg = response.body().getMsg();
                if (resCode.equals("200")) {
                    finish();
                    // On success this screen closes, and the chat is closed through
                    // ChatActivity.finishChat.
                    if (ChatActivity.instance != null) ChatActivity.finishChat();
                } else {
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    // 查看好友信息
    private void loadFriendInfo(int userId, int friendUserId) {
        PostRequest<BaseResponse<FridentInfoBean>> request = OkGo.<BaseResponse<FridentInfoBean>>post("http://life.example/Life/uApi/userInfo").tag(this)
                .params("userId", userId)
                .params("friendUserId", friendUserId);
        // If the payload is null nothing is shown, and the buttons keep their layout defaults.
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<FridentInfoBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<FridentInfoBean>> response) {
                friendInfo = response.body().getResObj();
                if (friendInfo != null) {
                    showFriendInfo(friendInfo);
                }
            }
        });
    }

    // 添加好友
    private void addFriend(int userId, int friendUserId) {
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("http://life.example/Life/uApi/makeFriend").tag(this)
                .params("userId", userId)
                .params("friendUserId", friendUserId);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(this, true) {


            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                // Serves both adding and accepting (the "接受添加" label); on success the screen
                // closes, otherwise the server message is shown.
                if (response.body().getResCode().equals("200")) {
                    finish();
                } else {
                    String msg = response.body().getMsg();
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    // 拒绝添加好友
    private void rejectFriend(int userId, int friendUserId) {
        PostRequest<BaseResponse<BaseBean>> request = OkGo.<BaseResponse<BaseBean>>post("http://life.example/Life/uApi/jujueFriend").tag(this)
                .params("userId", userId)
                .params("friendUserId", friendUserId);

        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(this, true) {


            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                // On success the screen closes; otherwise the server message is shown.
                if (response.body().getResCode().equals("200")) {
                    finish();
                } else {
                    String msg = response.body().getMsg();
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }
        });
    }

    /**
     * Copies payload values into the fields the click handler relies on, then fills the views.
     * Clicks that depend on those fields only work once this has run.
     */
    private void showFriendInfo(FridentInfoBean friendInfo) {
        String addFlag = friendInfo.getAddFlag();
        remark = friendInfo.getBeizhu();
        friendUserId = friendInfo.getFriendUserId();
        String headUrl = friendInfo.getHeadUrl();
        friendInfo.getIMname();
        selectFlag = friendInfo.getSelect();
        shopStatus = friendInfo.getFlag();
        int realage = friendInfo.getRealage();
        imUuid = friendInfo.getIMuuid();
        String isFlag = friendInfo.getIsFlag();
        int isRenZheng = friendInfo.getIsRenZheng();
        nickName = friendInfo.getNickName();
        String sex = friendInfo.getSex();
        String signature = friendInfo.getSignature();
        String isShopFlag = friendInfo.getIsShopFlag();
        shopId = friendInfo.getShopId();
        List<FridentInfoBean.LifeMessagePicBean> lifeMessagePic = friendInfo.getLifeMessagePic();


        tvShopName.setText(nickName);
        // Concatenating with "" makes the age a String, because TextView.setText(int) would treat
        // the int as a resource id.
        tvUserAge.setText("" + realage);
        // An empty sex hides the icon while keeping its space. "1" shows the woman icon and "0"
        // the man icon; any other value leaves the layout default.
        if (StringUtil.isEmpty(sex)) {
            ivUserSex.setVisibility(View.INVISIBLE);
        } else {
            if (sex.equals("1")) {
                ivUserSex.setImageResource(R.mipmap.icon_woman);
            } else if (sex.equals("0")) {
                ivUserSex.setImageResource(R.mipmap.icon_man);
            }
        }

        // Only 0 counts as unverified; every other value shows the verified text.
        if (isRenZheng == 0) {
            tvType.setText("店铺未认证");
        } else {
            tvType.setText("店铺已认证");
        }

        Glide.with(getApplicationContext()).load(headUrl).into(ivShopImage);
        tvIntroduce.setText(signature);

        // An isShopFlag of "0" hides the shop entry and the VIP badge; any other value shows both.
        if (isShopFlag.equals("0")) {
            rlGoShop.setVisibility(View.GONE);
            ivShopVip.setVisibility(View.INVISIBLE);
        } else {
            ivShopVip.setVisibility(View.VISIBLE);
            rlGoShop.setVisibility(View.VISIBLE);
        }

        // Up to the first three pictures are shown. With 5 pictures, items 0, 1 and 2 fill iv1 to
        // iv3; with 2, only iv1 and iv2 are loaded and iv3 keeps its previous content. An empty
        // list makes the strip invisible but keeps its space.
        if (lifeMessagePic.size() == 0) {
            llImage.setVisibility(View.INVISIBLE);
        } else {
            llImage.setVisibility(View.VISIBLE);
            if (lifeMessagePic.size() > 2) {
                String imgss = lifeMessagePic.get(0).getImgss();
                String imgss1 = lifeMessagePic.get(1).getImgss();
                String imgss2 = lifeMessagePic.get(2).getImgss();
                Glide.with(getApplicationContext()).load(imgss).into(iv1);
                Glide.with(getApplicationContext()).load(imgss1).into(iv2);
                Glide.with(getApplicationContext()).load(imgss2).into(iv3);
            } else if (lifeMessagePic.size() > 1) {
                String imgss = lifeMessagePic.get(0).getImgss();
                String imgss1 = lifeMessagePic.get(1).getImgss();
                Glide.with(getApplicationContext()).load(imgss).into(iv1);
                Glide.with(getApplicationContext()).load(imgss1).into(iv2);
            } else if (lifeMessagePic.size() == 1) {
                String imgss = lifeMessagePic.get(0).getImgss();
                Glide.with(getApplicationContext()).load(imgss).into(iv1);
            }
        }

        // Runs last because the chatType 3 branch compares friendUserId, which is set above.
        updateActionButtons(addFlag, isFlag);
    }

    private void updateActionButtons(String addFlag, String isFlag) {
        // With chatType 3 the server flags are ignored and the local isFrident decides; viewing
        // one's own profile then hides all three buttons.
        if (chatType == 3) {

            if (isFrident) {
                tvAddFrident.setVisibility(View.GONE);
                tvDeleteFrident.setVisibility(View.VISIBLE);
                tvRejectFrident.setVisibility(View.GONE);
            } else {
                tvAddFrident.setText("添加好友");
                tvAddFrident.setVisibility(View.VISIBLE);
                tvDeleteFrident.setVisibility(View.GONE);
                tvRejectFrident.setVisibility(View.GONE);
            }

            if (userId == (friendUserId)) {
                tvAddFrident.setVisibility(View.GONE);
                tvDeleteFrident.setVisibility(View.GONE);
                tvRejectFrident.setVisibility(View.GONE);
            }

        } else {
            // In every other chatType, addFlag and isFlag pick the buttons. For addFlag "1":
            // isFlag "0" gives accept + reject, "1" gives message + delete, "2" gives reject only.
            // For addFlag "0": "0" gives add, and "1" and "2" behave as above. Unlisted values
            // leave the buttons unchanged.
            if (addFlag.equals("1")) {
                if (isFlag.equals("0")) {
                    tvAddFrident.setText("接受添加");
                    tvAddFrident.setVisibility(View.VISIBLE);
                    tvDeleteFrident.setVisibility(View.GONE);
                    tvRejectFrident.setVisibility(View.VISIBLE);
                } else if (isFlag.equals("1")) {
                    tvAddFrident.setText("发送消息");
                    tvAddFrident.setVisibility(View.VISIBLE);
                    tvDeleteFrident.setVisibility(View.VISIBLE);
                    tvRejectFrident.setVisibility(View.GONE);
                } else if (isFlag.equals("2")) {
                    tvAddFrident.setVisibility(View.GONE);
                    tvDeleteFrident.setVisibility(View.GONE);
                    tvRejectFrident.setVisibility(View.VISIBLE);
                    tvRejectFrident.setText("拒绝添加");
                }

            } else if (addFlag.equals("0")) {
                if (isFlag.equals("0")) {
                    tvAddFrident.setText("添加好友");
                    tvAddFrident.setVisibility(View.VISIBLE);
                    tvDeleteFrident.setVisibility(View.GONE);
                    tvRejectFrident.setVisibility(View.GONE);
                } else if (isFlag.equals("1")) {
                    tvAddFrident.setText("发送消息");
                    tvAddFrident.setVisibility(View.VISIBLE);
                    tvDeleteFrident.setVisibility(View.VISIBLE);
                    tvRejectFrident.setVisibility(View.GONE);
                } else if (isFlag.equals("2")) {
                    tvAddFrident.setVisibility(View.GONE);
                    tvDeleteFrident.setVisibility(View.GONE);
                    tvRejectFrident.setVisibility(View.VISIBLE);
                }
            }

            // chatType 2 overrides whatever the flag table chose.
            if (chatType == 2) {
                tvAddFrident.setText("接受添加");
                tvAddFrident.setVisibility(View.VISIBLE);
                tvDeleteFrident.setVisibility(View.GONE);
                tvRejectFrident.setVisibility(View.VISIBLE);
                tvRejectFrident.setText("拒绝添加");
            }

            // When opened from "ChatFragment", a send-message button is made invisible but keeps
            // its space.
            if (fromPage.equals("ChatFragment")) {
                String text = tvAddFrident.getText().toString();
                if (!StringUtil.isEmpty(text)) {
                    if (text.equals("发送消息")) {
                        tvAddFrident.setVisibility(View.INVISIBLE);
                    }
                }

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        // Continues into the chat only for request code 13, and only when every requested
        // permission is now held.
        if (i == 13 && ints.length > 0 && EasyPermissions.hasPermissions(this, strings)) {
            openChat();
        }

    }

    /**
     * Starts the chat with the loaded profile and this screen's name, then closes this screen.
     */
    private void openChat() {
        ChatActivity.startChat(getApplicationContext(), friendInfo, "UserFridentActivity");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the pending requests tagged with this activity so their callbacks no longer run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        if (currentActivity == this) currentActivity = null;
    }

}

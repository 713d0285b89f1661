/*
 * Shows a profile card for a shop or a user and routes its taps to chat, to HomeRangeActivity, or
 * to a shop detail screen. onCreate picks the source bean by the "Type" extra. A value of 2 reads
 * an InfomationBean and records a browse on the server; any other value reads a
 * FirstPageShopOrUserBean. Both paths copy the bean's values into fields and then call
 * updateViews, which draws the card and derives userFlag; the click handler reads those same
 * fields later. Opening a chat goes through a permission request whose codes 13 and 17 are handled
 * both in the granted callback and in onRequestPermissionsResult.
 */
package com.bribetro.smm.liferange.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.model.CountModel;
import com.bribetro.smm.liferange.adapter.ChatDialogAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.FirstPageShopOrUserBean;
import com.bribetro.smm.liferange.bean.InfomationBean;
import com.bribetro.smm.liferange.bean.UserXaingCeBean;
import com.bribetro.smm.liferange.huanxin.ChatActivity;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.permission.PermissionCallback;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import image.glide.transform.circle.CircleCropTransformation;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NearShopAndUserActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.iv_shop_vip)
    ImageView ivShopVip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_check_quanyou)
    TextView tvCheckQuanyou;

    /**
     * Source bean when Type is 2; the chat click reads it again for its blacklist flag and IM id,
     * and passes it to ChatActivity.
     */
    private InfomationBean chatInfo;//商铺或个人信息
    private String friendImUuid;//聊天对象的环信id
    /**
     * Filled from the "Type" extra and defaults to 1 when absent; 2 selects the InfomationBean
     * path, while in updateViews 1 and 0 choose the toolbar title.
     */
    private int type;//0 是个人   1 是商铺
    private String headUrl;//头像
    private String shopName;//店铺的名字
    private String content;//内容
    private String sex;//性别
    /**
     * Preferences store that supplies the current user's IM id and user id, and that receives the
     * shop style before ShopDetailActivity is opened.
     */
    private PrefsHelper prefs;
    private String myImUuid;//当前用户的环信id
    private String isShopFlag;//是否是商铺（0 不是商铺1 是商铺）  shopStatus

    private String isRenZheng;
    /**
     * Source bean for any Type other than 2; the chat click uses it the same way it uses chatInfo.
     */
    private FirstPageShopOrUserBean firstPageBean;
    private String nickName;

    private int userId;//聊天的对象的用户id
    private int myUserId;//当前用户的用户id
    /**
     * Only the Type 2 path sets this, so on the other path it stays 0 and never hides the chat
     * button by itself.
     */
    private int isMine;//0 不是我自己   1 是我自己

    private String flag;//1 店铺停业  0 店铺正常营业
    /**
     * Set only in updateViews and forwarded to HomeRangeActivity; it stays 0 if no bean arrived.
     */
    private int userFlag;//1 查看自己   2 查看好友
    private String infoTypeName;
    private String shopStyle;
    private List<UserXaingCeBean> userPics;//个人相册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_shop_and_user);
        ButterKnife.bind(this);

        ChatLoginManager chatLoginManager = new ChatLoginManager(this);
        prefs = PrefsHelper.getInstance(getApplicationContext());
        myImUuid = prefs.getString("USER_IM_UUID");

        // Falls back to 0 when no user id has been stored; it is sent as "userId" to the shop
        // detail screens.
        myUserId = prefs.getInt("USER_ID", 0);

        Intent intent = getIntent();
        type = intent.getIntExtra("Type", 1);

        // On this path the browse record and the toolbar title happen before the bean is checked,
        // so both run even if the "chatMesg" extra is missing.
        if (type == 2) {
            String userMessageId = intent.getStringExtra("usermessage_id");
            recordBrowse(userMessageId);

            initToolbar(this, toobar, "信息港", "");
            chatInfo = (InfomationBean) intent.getSerializableExtra("chatMesg");
            if (chatInfo != null) {
                friendImUuid = chatInfo.getIMuuid();
                headUrl = chatInfo.getHeadUrl();
                shopName = chatInfo.getShopName();
                nickName = chatInfo.getNickName();
                content = chatInfo.getContent();
                sex = chatInfo.getSex();
                isShopFlag = chatInfo.getIsShopFlag();
                userId = chatInfo.getUserId();

                isMine = chatInfo.getIsmine();
                isRenZheng = chatInfo.getIsRenZheng();
                shopStyle = chatInfo.getSelect();
                infoTypeName = chatInfo.getInfoTypeName();//店铺的类型
                flag = chatInfo.getFlag();
                userPics = chatInfo.getUserpics();

                tvShopType.setText(infoTypeName);
                updateViews();
            }
        } else {
            firstPageBean = (FirstPageShopOrUserBean) intent.getSerializableExtra("chatMesg");
            if (firstPageBean != null) {
                friendImUuid = firstPageBean.getIMuuid();
                headUrl = firstPageBean.getHeadUrl();
                shopName = firstPageBean.getShopName();
                // This path has no separate nickname, so the shop name doubles as nickName and the
                // quanyou click sends the shop name either way.
                nickName = firstPageBean.getShopName();
                content = firstPageBean.getContent();
                sex = firstPageBean.getSex();

                userId = firstPageBean.getUserId();
                isRenZheng = firstPageBean.getIsRenZheng();
                flag = firstPageBean.getFlag();
                userPics = firstPageBean.getUserpics();

                String infoTypeName = firstPageBean.getInfoTypeName();
                isShopFlag = firstPageBean.getIsShopFlag();
                shopStyle = firstPageBean.getSelect();

                tvShopType.setText(infoTypeName);
                updateViews();
            }
        }
    }

    /**
     * Pushes the copied fields into the views and settles visibility and userFlag; each branch
     * below only hides or shows, so a view that no branch touches keeps its layout default.
     */
    private void updateViews() {
        tvShopName.setText(shopName);
        tvDetail.setText(content);

        // Sex "0" picks the man icon and "1" the woman icon; any other non-empty value leaves the
        // layout's image, and only a null or empty value hides the icon.
        if (!StringUtil.isEmpty(sex)) {
            if (sex.equals("0")) {
                ivSex.setImageResource(R.mipmap.icon_man);
            } else if (sex.equals("1")) {
                ivSex.setImageResource(R.mipmap.icon_woman);
            }
        } else {
            ivSex.setVisibility(View.INVISIBLE);
        }
        // Skipped when headUrl is null, which leaves the layout image in place; otherwise Glide
        // shows the default head while loading or on error and crops the result to a circle.
        if (headUrl != null)
            //添加头像
            Glide.with(getApplicationContext())
                    .load(headUrl)
                    .placeholder(R.mipmap.my_head_default)
                    .error( R.mipmap.my_head_default)
                    .bitmapTransform(new Transformation[]{new CircleCropTransformation(getApplicationContext())})
                    .into(ivShopImage);

        //如果是店铺 显示相应的视图
        if (isShopFlag.equals("1")) {
            //如果是自己，就不显示聊天
            if (myImUuid.equals(friendImUuid)) {
                // Chat is hidden here only when the stored IM id equals the card's IM id, that is,
                // on the user's own shop; the shopping button below is still shown.
                tvChat.setVisibility(View.GONE);
            }
            tvShopping.setVisibility(View.VISIBLE);
        } else if (isShopFlag.equals("0")) {
            // A shop flag other than "1" or "0" changes neither button.
            tvShopping.setVisibility(View.GONE);
        }

        LogUtils.debug("是认证 isRenZheng=" + isRenZheng);
        // The badge shows only for exactly "1"; null, empty and every other value keep it
        // invisible.
        if (StringUtil.isEmpty(isRenZheng)) {
            ivShopVip.setVisibility(View.INVISIBLE);
        } else if (isRenZheng.equals("1")) {
            ivShopVip.setVisibility(View.VISIBLE);
        } else {
            ivShopVip.setVisibility(View.INVISIBLE);
        }

        //如果是自己发的信息就隐藏聊天
        if (isMine == 1) {
            // This check runs after the shop branch, so a message marked as mine hides chat
            // whatever the shop flag said.
            tvChat.setVisibility(View.GONE);
        }

        // Type 2 already set its own title in onCreate, so neither branch here fires for it.
        if (type == 1) {
            initToolbar(this, toobar, "附近商户", "");
        } else if (type == 0) {
            initToolbar(this, toobar, "附近用户", "");
        }

        //1 查看自己
        //2 查看别人的更多
        String imUuid = PrefsHelper.getInstance(getApplicationContext()).getString("USER_IM_UUID");
        // Viewing oneself is detected either by isMine or by matching IM ids, so a first-page card
        // of your own shop also gives userFlag 1.
        if (isMine == 1 || friendImUuid.equals(imUuid)) {
            userFlag = 1;
        } else {
            userFlag = 2;
        }

        // An empty or null list hides the picture strip instead of showing an empty row.
        if (userPics != null && userPics.size() > 0) {
            //显示相册
            recyclerView.setVisibility(View.VISIBLE);
            setupRecyclerView(recyclerView);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler serves the three clickable views; the generated binding routes each click
     * here, and the switch picks the action by view id.
     */
    @OnClick({R.id.tv_chat, R.id.tv_check_quanyou, R.id.tv_shopping})
    public void onViewClicked(View view) {
        // The request code is shared by both chat branches and must match the checks in
        // onRequestPermissionsResult.
        int resId;
        //检查录音权限
        switch (view.getId()) {
            case R.id.tv_chat:
                LogUtils.debug("聊天 chatMesg=" + chatInfo);
                //这里是查看聊天，只有别人才能聊天，如果是自己就没有聊天权限
                String imUuid = prefs.getString("USER_IM_UUID");
                // Both chat branches take the same steps on different beans. Each stops with a
                // toast if the bean's blacklist flag is set, and refuses when the bean's IM id
                // equals the stored one. Otherwise it asks for location, camera, audio and storage
                // permissions before opening ChatActivity.
                if (type == 2) {
                    String friendImUuid = chatInfo.getIMuuid();
                    //被黑名单了，不能进行聊天
                    boolean blacklistFlag = chatInfo.isBlacklistFlag();
                    if (blacklistFlag) {
                        ToastUtil.show(getApplicationContext(), "你已被对方拉黑");
                        return;
                    }

                    if (!imUuid.equals(friendImUuid)) {
                        //检查权限
                        resId = 13;
                        requestPermission(resId, new String[]{
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                },
                                "生活圈请求打开录音的权限",
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        // The tag ends in 2 on the InfomationBean path and in 1 on
                                        // the FirstPageShopOrUserBean path;
                                        // onRequestPermissionsResult repeats the same pairing.
                                        ChatActivity.startChat(getApplicationContext(), chatInfo,"NearShopAndUserActivity2");
                                        // Finishing removes this card, so going back from the chat
                                        // does not return to it.
                                        finish();
                                    }
                                });
                    } else {
                        ToastUtil.show(getApplicationContext(), "不能找自己聊天");
                    }
                } else {
                    String friendImUuid = firstPageBean.getIMuuid();

                    //被黑名单了，不能进行聊天
                    if (firstPageBean.isBlacklistFlag()) {
                        ToastUtil.show(getApplicationContext(), "你已被对方拉黑");
                        return;
                    }

                    if (!imUuid.equals(friendImUuid)) {
                        resId = 17;
                        requestPermission(resId, new String[]{
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                },
                                "生活圈请求打开录音的权限",
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        ChatActivity.startChat(getApplicationContext(), firstPageBean,"NearShopAndUserActivity1");
                                        finish();
                                    }
                                });
                    } else {
                        ToastUtil.show(getApplicationContext(), "不能找自己聊天");
                    }
                }
                break;
            case R.id.tv_check_quanyou:
                //查看朋友圈
                Intent intent = new Intent(getApplicationContext(), HomeRangeActivity.class);
                // HomeRangeActivity receives the extras keyed "shui", "shopName", "fridentId" and
                // "userFlag"; these exact key spellings are what the receiving screen must read.
                intent.putExtra("shui", "chatDialog");
                //如果是普通聊天就传个人的名字，如果是店铺点击就传店铺的名字
                if (isShopFlag.equals("0")) {
                    intent.putExtra("shopName", nickName);
                } else {
                    intent.putExtra("shopName", shopName);
                }
                intent.putExtra("fridentId", userId);
                intent.putExtra("userFlag", userFlag);

                startActivity(intent);

                break;
            case R.id.tv_shopping:
                LogUtils.debug("店铺样式 shopStyle=" + shopStyle + "------userId = " + userId);
                // Only "0" opens a shop screen and only "1" shows the closed toast; any other flag
                // value does nothing.
                if (flag.equals("0")) {
                    // The exact style string decides the screen: that one value opens
                    // ShopDetailActivity2. Every other style is first saved under USER_SHOP_STYLE
                    // and then opens ShopDetailActivity.
                    if (shopStyle.equals("时尚样式")) {
                        Intent intent1 = new Intent(getApplicationContext(), ShopDetailActivity2.class);
                        intent1.putExtra("type", 0);
                        // Both targets receive type 0, the current user's id as "userId" and the
                        // card owner's id as "friendUserId"; this screen then finishes.
                        intent1.putExtra("userId", myUserId);
                        intent1.putExtra("friendUserId", userId);
                        startActivity(intent1);
                        finish();
                    } else {
                        prefs.putString("USER_SHOP_STYLE", shopStyle);
                        Intent intent2 = new Intent(getApplicationContext(), ShopDetailActivity.class);
                        intent2.putExtra("type", 0);
                        intent2.putExtra("userId", myUserId);
                        intent2.putExtra("friendUserId", userId);
                        startActivity(intent2);
                        finish();
                    }
                } else if (flag.equals("1")) {
                    ToastUtil.show(getApplicationContext(), "店铺已停业，请联系客服");
                }
                break;
        }
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // BaseActivity sees the result first. Then code 13 opens chat with chatInfo and code 17
        // with firstPageBean, each only when every requested permission was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 13 && allGranted(grantResults)) {
            ChatActivity.startChat(getApplicationContext(), chatInfo,"NearShopAndUserActivity2");
            finish();
        } else if (requestCode == 17 && allGranted(grantResults)) {
            ChatActivity.startChat(getApplicationContext(), firstPageBean,"NearShopAndUserActivity1");
            finish();
        }
    }

    /**
     * Returns true only for a non-empty array in which every entry is granted. Android delivers an
     * empty array when the request is interrupted, so that case counts as refused. For example,
     * [GRANTED, DENIED] stops at the second entry and returns false.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a URL list in the same order as userPics, so a position reported against the
     * adapter's list picks the matching URL. The pictures are laid out in a horizontal row.
     * Whenever the adapter's listener fires, ImagePreviewHelper opens with the full list and the
     * reported value.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {

        List<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < userPics.size(); i++) {
            imageUrls.add(userPics.get(i).getPic());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ChatDialogAdapter chatDialogAdapter = new ChatDialogAdapter(R.layout.item_chat_dialog_adapter, userPics);
        chatDialogAdapter.setCountListener(new CountListener() {
            @Override
            public void onCountChanged(int count) {
                ImagePreviewHelper.preview(getApplicationContext(), imageUrls, count);
            }
        });
        recyclerView.setAdapter(chatDialogAdapter);
    }

    /**
     * Posts the message id to the browse endpoint. Only the success callback broadcasts a
     * CountModel with value 1 on the default EventBus, for any subscribers that count browses.
     */
    private void recordBrowse(String userMessageId) {
        PostRequest<BaseResponse<BaseBean>> liuLan = OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/uApi/addliulan")
                .params("usermessage_id", userMessageId);

        liuLan.execute(new DialogCallback<BaseResponse<BaseBean>>(this, false) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                CountModel countModel = new CountModel();
                countModel.setValue(1);
                EventBus.getDefault().post(countModel);
            }
        });
    }
}

/*
 * Pops up a profile card for a nearby user or shop and offers chat, shopping and moments actions.
 * The constructor reads the own IM id from preferences and loads both gender icons, then bindData
 * copies fields from one of two bean types, picked by resId, into instance fields and fills the
 * views. Those fields are read again in onClick, which builds the intent for the moments screen.
 * Chat and shopping taps go to the optional listeners set through the two setters. A horizontal
 * strip of the user's photos opens an image preview.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.adapter.ChatDialogAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.NearByShopAndUserMapBean;
import com.bribetro.smm.liferange.bean.NearByShopOrUserBean;
import com.bribetro.smm.liferange.bean.UserXaingCeBean;
import com.bribetro.smm.liferange.listener.CountListener;
import com.bribetro.smm.liferange.utils.ImagePreviewHelper;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.hyphenate.easeui.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatDialog extends Dialog implements View.OnClickListener {

    private List<UserXaingCeBean> userPics;
    private Context context;
    private String headUrl;
    private String isShopFlag;
    private String shopTypeName;
    private String signature;
    private String shopName;
    private int isMine;
    private String imUuid;
    /**
     * Compared with the profile's imUuid in bindData, so the chat button is hidden on the viewer's
     * own card.
     */
    private final String myImUuid;//我的IMUUID
    private int friendUserId;
    private String shopNameText;
    private int userFlag;
    private final Drawable manDrawable;
    private final Drawable womanDrawable;

    /**
     * resId is not used as a resource here: 0 or 1 expect a NearByShopOrUserBean, 11 or 12 expect
     * a GuanggaoListBean, and 1 also hides the chat button.
     */
    public ChatDialog(Context context, int resId, BaseBean bean) {
        super(context, R.style.list_dialog);
        setContentView(R.layout.item_chat_dialog);
        this.context = context;

        // Must be read before bindData runs, because bindData compares it against the profile's IM
        // id.
        PrefsHelper helper = PrefsHelper.getInstance(context);
        myImUuid = helper.getString("USER_IM_UUID");

        // Both icons are loaded once here, so bindData only has to pick one of them.
        manDrawable = context.getResources().getDrawable(R.mipmap.icon_man);
        womanDrawable = context.getResources().getDrawable(R.mipmap.icon_woman);

        bindData(resId, bean);
    }

    private void bindData(int resId, BaseBean bean) {
        ImageView mIvShopImage = (ImageView) findViewById(R.id.iv_shop_image);
        ImageView mIvShopVip = (ImageView) findViewById(R.id.iv_shop_vip);
        ImageView ivSex = (ImageView) findViewById(R.id.iv_sex);
        TextView tvAge = (TextView) findViewById(R.id.tv_age);

        TextView tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        TextView tvDetail = (TextView) findViewById(R.id.tv_detail);
        TextView tvType = (TextView) findViewById(R.id.tv_type);
        View tvChat = findViewById(R.id.tv_chat);
        View tvShopPing = findViewById(R.id.tv_shopping);
        TextView tvCheckQuanYou = (TextView) findViewById(R.id.tv_check_quanyou);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The bean is cast without a check, so the caller must pass the class that matches resId
        // or the cast throws ClassCastException.
        if (resId == 0 || resId == 1) {
            NearByShopOrUserBean orUserBean = (NearByShopOrUserBean) bean;

            headUrl = orUserBean.getHeadUrl();
            isShopFlag = orUserBean.getIsShopFlag();
            shopTypeName = orUserBean.getShopTypeName();
            signature = orUserBean.getSignature();
            shopName = orUserBean.getShopName();
            shopNameText = orUserBean.getShopName();
            isMine = orUserBean.getIsmine();
            imUuid = orUserBean.getIMuuid();
            friendUserId = orUserBean.getUserId();
            userPics = orUserBean.getUserpics();

            int realage = orUserBean.getRealage();
            String sex = orUserBean.getSex();//性别

            // Only "0" selects the man icon; any other value, including an empty string, shows the
            // woman icon.
            if (sex.equals("0")) {
                ivSex.setImageDrawable(manDrawable);
            } else {
                ivSex.setImageDrawable(womanDrawable);
            }
            // Age is shown as the number followed by the unit suffix, e.g. realage 25 gives "25"
            // plus that suffix.
            tvAge.setText(realage + "岁");

            tvDetail.setText(signature);

        } else if (resId == 11) {
            // Branches 11 and 12 run the same steps on the same bean type.
            NearByShopAndUserMapBean.GuanggaoListBean guanggaoListBean = (NearByShopAndUserMapBean.GuanggaoListBean) bean;

            headUrl = guanggaoListBean.getHeadUrl();
            isShopFlag = guanggaoListBean.getIsShopFlag();
            shopTypeName = guanggaoListBean.getShopTypeName();
            signature = guanggaoListBean.getSignature();
            shopName = guanggaoListBean.getShopName();

            shopNameText = guanggaoListBean.getShopName();
            imUuid = guanggaoListBean.getIMuuid();
            isMine = guanggaoListBean.getIsmine();
            friendUserId = guanggaoListBean.getFriendUserId();
            userPics = guanggaoListBean.getUserpics();

            int realage = guanggaoListBean.getRealage();
            String newscontent = guanggaoListBean.getNewscontent();
            String sex = guanggaoListBean.getSex();//性别
            tvAge.setText(realage + "岁");
            if (sex.equals("0")) {
                ivSex.setImageDrawable(manDrawable);
            } else {
                ivSex.setImageDrawable(womanDrawable);
            }
            // When the signature is empty, the bean's news content fills the detail line instead.
            if (StringUtil.isEmpty(signature)) {
                tvDetail.setText(newscontent);
            } else {
                tvDetail.setText(signature);
            }

        } else if (resId == 12) {
            NearByShopAndUserMapBean.GuanggaoListBean guanggaoListBean = (NearByShopAndUserMapBean.GuanggaoListBean) bean;

            headUrl = guanggaoListBean.getHeadUrl();
            isShopFlag = guanggaoListBean.getIsShopFlag();
            shopTypeName = guanggaoListBean.getShopTypeName();
            signature = guanggaoListBean.getSignature();
            shopName = guanggaoListBean.getShopName();
            shopNameText = guanggaoListBean.getShopName();
            imUuid = guanggaoListBean.getIMuuid();
            isMine = guanggaoListBean.getIsmine();
            friendUserId = guanggaoListBean.getFriendUserId();
            userPics = guanggaoListBean.getUserpics();

            int realage = guanggaoListBean.getRealage();
            String newscontent = guanggaoListBean.getNewscontent();
            String sex = guanggaoListBean.getSex();//性别
            tvAge.setText(realage + "岁");
            if (sex.equals("0")) {
                ivSex.setImageDrawable(manDrawable);
            } else {
                ivSex.setImageDrawable(womanDrawable);
            }
            if (StringUtil.isEmpty(signature)) {
                tvDetail.setText(newscontent);
            } else {
                tvDetail.setText(signature);
            }

        }

        // Skipped for an empty URL, so the image view keeps its layout default. Otherwise the
        // default head is shown while loading and on error, and the image is cropped to a circle.
        if (!StringUtil.isEmpty(headUrl))
            Glide.with(context)
                    .load(headUrl)
                    .placeholder(R.mipmap.my_head_default)
                    .error(R.mipmap.my_head_default)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new image.glide.transform.circle.CircleCropTransformation(getContext())})
                    .into(mIvShopImage);


        // A flag of "0" means a personal profile: the VIP badge and type are hidden, and so is the
        // shopping button. Any other value shows the shop type and the shop name.
        if (isShopFlag.equals("0")) {
            mIvShopVip.setVisibility(View.INVISIBLE);
            tvType.setVisibility(View.INVISIBLE);
            tvShopName.setText(shopName);
            tvShopPing.setVisibility(View.GONE);

        } else {
            mIvShopVip.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(shopTypeName);
            tvShopName.setText(shopNameText);
            tvShopPing.setVisibility(View.VISIBLE);

        }

        // The card counts as the viewer's own when isMine is 1, resId is 1, or the IM ids match.
        // userFlag records the result (1 own, 2 other) for the moments intent.
        if (isMine == 1 || resId == 1 || imUuid.equals(myImUuid)) {
            tvChat.setVisibility(View.GONE);
            userFlag = 1;
        } else {
            tvChat.setVisibility(View.VISIBLE);
            userFlag = 2;
        }


        // Listeners are attached even to hidden views. A GONE view receives no taps, so it stays
        // inert.
        findViewById(R.id.tv_chat).setOnClickListener(this);
        findViewById(R.id.tv_shopping).setOnClickListener(this);
        tvCheckQuanYou.setOnClickListener(this);


        // The photo strip appears only when there is at least one picture; a null or empty list
        // collapses it.
        if (userPics != null && userPics.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            setupPictureList(recyclerView);

        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Optional; when left null, a tap on chat does nothing.
     */
    ChatDialog.ChatListener chatListener;

    public void setChatListener(ChatDialog.ChatListener listener) {
        this.chatListener = listener;
    }

    /**
     * Optional; when left null, a tap on shopping does nothing.
     */
    ChatDialog.ShoppingListener shoppingListener;

    public void setShoppingListener(ChatDialog.ShoppingListener listener) {
        this.shoppingListener = listener;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_chat:
                if (null != chatListener)
                    chatListener.onChatClick();

                break;

            // Opens the moments screen with a fixed source marker, the name that matches the shop
            // flag, the friend's user id and the userFlag worked out in bindData.
            case R.id.tv_check_quanyou:

                // 查看朋友圈
                Intent intent = new Intent(context, HomeRangeActivity.class);
                intent.putExtra("shui", "chatDialog");
                if (isShopFlag.equals("0")) {
                    intent.putExtra("shopName", shopName);
                } else {
                    intent.putExtra("shopName", shopNameText);
                }

                intent.putExtra("fridentId", friendUserId);
                intent.putExtra("userFlag", userFlag);

                context.startActivity(intent);
                break;

            case R.id.tv_shopping:

                // The null check lets the dialog work without a shopping handler.
                if (null != shoppingListener) {
                    shoppingListener.onShoppingClick();
                }
                break;

        }
    }

    public interface ChatListener {
        void onChatClick();
    }

    public interface ShoppingListener {
        void onShoppingClick();
    }

    /**
     * Builds a list of picture URLs in the same order as userPics, so the number the adapter
     * reports through CountListener is used as the start index in that URL list when opening the
     * preview.
     */
    private void setupPictureList(RecyclerView mRvPicture) {
        // Declared final so the anonymous listener below can capture it.
        final List<String> pictures = new ArrayList<>();
        for (int i = 0; i < userPics.size(); i++) {
            pictures.add(userPics.get(i).getPic());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPicture.setLayoutManager(layoutManager);

        ChatDialogAdapter adapter = new ChatDialogAdapter(R.layout.item_chat_dialog_adapter, userPics);
        adapter.setCountListener(new CountListener() {
            @Override
            public void onCountChanged(int count) {
                ImagePreviewHelper.preview(context, pictures, count);
            }
        });
        mRvPicture.setAdapter(adapter);
    }
}

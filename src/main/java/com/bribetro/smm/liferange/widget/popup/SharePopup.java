/*
 * Shows a bottom share sheet that sends a referral link to a WeChat chat, WeChat Moments or Weibo.
 * Construction builds the views, starts an asynchronous request for the share link and registers
 * the Weibo share handler. Until that request succeeds shareUrl is null, and every share click,
 * routed through messageHandler, only shows a wait toast. Once the link is set, the chosen share
 * is sent and the popup closes. Cancel also finishes WXEntryActivity.current when one is set.
 */
package com.bribetro.smm.liferange.widget.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShareBean;
import com.bribetro.smm.liferange.wxapi.WXEntryActivity;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享的弹出窗口
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {


    private View contentView;
    private Context context;
    private Activity activity;
    private final PrefsHelper prefs;
    private WbShareHandler weiboShareHandler;
    /**
     * Null until fetchShareLink succeeds; it stays null if the server returns a code other than
     * "200".
     */
    private String shareUrl;


    /**
     * 处理分享点击的Handler
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This guard covers all three share targets, so none of them ever sends a null link.
            if (shareUrl == null) {
                ToastUtil.show(activity, "分享链接获取中，请稍候");
                return;
            }
            switch (msg.what) {
                case 1:// 微信
                    // Each share is started before dismiss, and dismissing restores the activity
                    // opacity through the dismiss listener.
                    shareWeChat(false);
                    SharePopup.this.dismiss();
                    break;
                case 2: // 朋友圈
                    shareWeChat(true);
                    SharePopup.this.dismiss();
                    break;
                case 3: // 微博
                    shareWeibo(true, true);
                    SharePopup.this.dismiss();
                    break;
            }
        }
    };


    public SharePopup(Activity activity) {
        super(activity);
        this.context = activity;
        this.activity = activity;

        // initView runs first so that the views exist; the link request and Weibo registration
        // follow.
        initView(activity);

        prefs = PrefsHelper.getInstance(activity);
        // The stored user id, or 0 when absent, becomes the referral code appended to the link.
        int referralCode = prefs.getInt("USER_ID", 0);
        fetchShareLink(referralCode);

        // 注册微博
        weiboShareHandler = new WbShareHandler(activity);
        // Registration happens once here, before any sendWeiBoMessage call uses the handler.
        weiboShareHandler.registerApp();
    }

    /**
     * 初始化控件
     */
    private void initView(final Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_pop_share, null);

        ImageView pengyou = (ImageView) contentView.findViewById(R.id.iv_wx_pengyou);
        ImageView pengyouQuan = (ImageView) contentView.findViewById(R.id.iv_wx_pengyou_quan);
        ImageView xinLang = (ImageView) contentView.findViewById(R.id.iv_xin_lang);
        TextView dismiss = (TextView) contentView.findViewById(R.id.tv_dismiss);

        int w = activity.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        setWidth(w);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // 刷新状态
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // 添加pop窗口关闭事件
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });


        dismiss.setOnClickListener(this);
        pengyou.setOnClickListener(this);
        pengyouQuan.setOnClickListener(this);
        xinLang.setOnClickListener(this);
    }

    /**
     * 控制popupWindow的状态
     */
    public void toggle(Activity activity, View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setWindowAlpha(activity, 0.5f);
        } else {
            dismiss();
            setWindowAlpha(activity, 1f);
        }
    }


    /**
     * 设置窗口的透明度
     */
    public void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;    // 1.0是完全不透明，0.0 是完全透明
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx_pengyou: // 微信朋友
                // Clicks only post a message; the shareUrl check and the actual sharing happen in
                // messageHandler.
                Message msg1 = new Message();
                msg1.what = 1;
                messageHandler.sendMessage(msg1);
                break;
            case R.id.iv_wx_pengyou_quan: // 微信朋友圈
                Message msg2 = new Message();
                msg2.what = 2;
                messageHandler.sendMessage(msg2);
                break;
            case R.id.iv_xin_lang:
                Message msg3 = new Message();
                msg3.what = 3;
                messageHandler.sendMessage(msg3);
                break;
            case R.id.tv_dismiss:
                // Cancel finishes the activity held in WXEntryActivity.current, if any, before
                // closing the popup.
                if (WXEntryActivity.current != null) {
                    WXEntryActivity.current.finish();
                }
                this.dismiss(); // 取消按钮
                break;


        }
    }

    /**
     * @param shareFriend true 分享到微信朋友圈；false 分享到微信朋友
     */
    public void shareWeChat(boolean shareFriend) {
        // 记录微信分享
        prefs.putBoolean("WX_SHARE", true);

        // The WX_SHARE flag is saved before the API object exists, and the API object is created
        // and registered again on every share.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();

        LogUtil.log("分享的链接 = " + shareUrl);
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "生活圈标题";
        msg.description = "生活圈描述";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.life_share_ico);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // true selects Moments (WXSceneTimeline) and false a chat (WXSceneSession).
        req.scene = shareFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxapi.sendReq(req);
    }

    private void shareWeibo(boolean text, boolean img) {
        // The only caller passes true for both flags, so Weibo messages always carry text and an
        // image.
        sendWeiBoMessage(text, img);

    }

    private void sendWeiBoMessage(boolean hasText, boolean hasImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = building();
        }

        if (hasImage) {
            weiboMessage.imageObject = buildImag();
        }

        weiboShareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 构建图片
     */
    private ImageObject buildImag() {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.life_share_ico);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    private TextObject building() {
        TextObject textObj = new TextObject();
        // actionUrl is the link itself, while the text embeds the link after the app name.
        textObj.text = buildText();
        textObj.title = "生活圈标题";
        textObj.actionUrl = shareUrl;
        return textObj;
    }

    private String buildText() {
        // No separator is added, so a link L gives "生活圈AppL".
        return "生活圈App" + shareUrl;
    }

    /**
     * 获取分享的链接
     *
     * @param userId 作为推荐码拼接到链接后
     */
    private void fetchShareLink(final int userId) {
        // The request sends no parameters; the user id is only appended locally.
        OkGo.<BaseResponse<ShareBean>>post("http://api.example/Life/uApi/selectfx") //
                .execute(new DialogCallback<BaseResponse<ShareBean>>(activity, false) {


                    @Override
                    public void onSuccess(Response<BaseResponse<ShareBean>> response) {
                        BaseResponse<ShareBean> body = response.body();
                        String resCode = body.getResCode();
                        if (resCode.equals("200")) {
                            ShareBean data = body.getResObj();
                            String link = data.getFenxianglink();
                            // For example, link L and user id 42 give "L?referralCode=42".
                            String url = link + "?referralCode=" + userId;
                            shareUrl = url + "";
                        } else {
                            // On failure the server's message is shown and shareUrl stays null, so
                            // share clicks keep showing the wait toast.
                            String msg = body.getMsg();
                            ToastUtil.show(activity, msg);
                        }
                    }
                });
    }
}

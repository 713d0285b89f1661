/*
 * Pay-password dialog for sending a red packet to a chat partner. setRedPacketInfo stores the
 * packet's name, amount and recipient details. When password entry finishes, checkPayPassword
 * posts the password. On "200", sendRedPacket posts the transfer. Only after that transfer also
 * returns "200" is a chat text message with the packet attributes sent to chatTargetId, after
 * which the dialog is dismissed and the activity finished. A failure at either step toasts the
 * server's message and leaves the dialog open.
 */
package com.bribetro.smm.liferange.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.huanxin.view.PayPsdInputView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SendRedPacketDialog extends Dialog implements View.OnClickListener {

    private TextView shopNameView;
    private TextView moneyView;
    private Activity activity;
    private RelativeLayout container;
    /**
     * Own user id from preferences, with 0 as the fallback. It is sent as the payer in both
     * requests.
     */
    private final int myUserId;
    private String redName;
    private String redMoney;
    private int friendId;
    /**
     * Own display name and avatar, captured once at construction and placed into the outgoing
     * message.
     */
    private final String myName;
    private final String myHeader;
    /**
     * Chat user name that receives the red-packet message once the transfer succeeds.
     */
    private final String chatTargetId;
    private boolean isFriend;

    public SendRedPacketDialog(Activity activity, String chatTargetId) {
        super(activity, R.style.list_dialog);
        setContentView(R.layout.item_chat_transfer_money_dialog);
        this.activity = activity;

        this.chatTargetId = chatTargetId;

        com.lzy.okgo.MyAdd.PrefsHelper helper = com.lzy.okgo.MyAdd.PrefsHelper.getInstance(activity);
        myUserId = helper.getInt("USER_ID", 0);

        EaseUI ease = EaseUI.getInstance();
        myName = ease.getMyName();
        myHeader = ease.getMyImageHeader();

        initViews(chatTargetId);
        showDefaultWindow();
    }

    private void initViews(String toChatUsername) {
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        moneyView = (TextView) findViewById(R.id.tv_shop_money);
        container = (RelativeLayout) findViewById(R.id.rl);

        PayPsdInputView passwordInput = (PayPsdInputView) findViewById(R.id.password);
        // Closing here only dismisses the dialog; the host activity stays open.
        findViewById(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        bindPasswordInput(passwordInput);
    }

    /**
     * Must be called before the password is entered. redMoney becomes the transfer amount, and all
     * four values go into the chat message.
     */
    public void setRedPacketInfo(String name, String money, int friendId, boolean isFriend) {
        shopNameView.setText(name);
        moneyView.setText(money);
        this.redName = name;
        this.redMoney = money;
        this.friendId = friendId;
        this.isFriend = isFriend;
    }

    private void bindPasswordInput(PayPsdInputView passwordInput) {
        passwordInput.setComparePassword(new PayPsdInputView.ComparePasswordListener() {
            @Override
            public void onRepeatInput(String content, String repeatPayPsd) {

            }

            @Override
            public void onInput(String content) {

            }

            @Override
            public void onInputFinished(String inputPsd) {
                checkPayPassword(myUserId + "", inputPsd);
            }
        });
    }


    /**
     * The text body is a fixed placeholder. The packet data travels in message attributes: name,
     * amount, sender header and name, friend id and friend flag.
     */
    private void sendRedPacketMessage(String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage("123", toChatUsername);
        message.setAttribute("em_is_big_expression", true);
        message.setAttribute("sehnghuobi", "生活币");

        message.setAttribute("redName", redName);
        message.setAttribute("redMoney", redMoney);
        message.setAttribute("chatHeader", myHeader);
        message.setAttribute("chatName", myName);
        message.setAttribute("fridentId", friendId);
        message.setAttribute("frident", isFriend);

        message.setChatType(EMMessage.ChatType.Chat);

        // Forces a notification on the receiver's side. The em_apns_ext JSON below supplies the
        // push title (the packet name) and a fixed content line.
        message.setAttribute("em_force_notification", true);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("em_push_name", redName);
            jsonObject.put("em_push_content", "好友发来一个红包，请及时查收");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", jsonObject);

        // Hands the message to the IM client's chat manager. No result is checked here.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Dismisses when the cancel view is clicked, for any view that uses this dialog as its click
     * listener.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_calcel:
                dismiss();
                break;
        }
    }

    /**
     * Same sizing as the other payment dialog: 80% of the screen width and centred, with height
     * and offsets unchanged.
     */
    public void showDefaultWindow() {
        applyWindowLayout(0, 0, 0, 0, 10.0f, Gravity.CENTER);
    }

    public void applyWindowLayout(int width, int height, int x, int y, float dimAmount, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(gravity);

        if (width == 0) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            width = (int) (outMetrics.widthPixels * 0.8);
        }

        params.width = width;

        if (height > 0) {
            params.height = height;
        }
        if (x > 0) {
            params.x = x;
        }
        if (y > 0) {
            params.y = y;
        }

        window.setAttributes(params);
    }

    /**
     * Password check request. On "200", the recipient id comes from EaseUI's getFridentId, not
     * from the friendId stored by setRedPacketInfo.
     */
    private void checkPayPassword(final String userId, String inputPsd) {
        OkGo.<BaseResponse<BaseBean>>post("https://api.example/Life/uApi/lifepwdflag")
                .params("userId", userId)
                .params("lifepwd", inputPsd)
                .execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(activity, false) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {

                        if (response.body().getResCode().equals("200")) {
                            int id = EaseUI.getInstance().getFridentId();
                            com.lzy.okgo.MyAdd.utils.LogUtils.log("好友Id = " + id);
                            sendRedPacket(userId, id + "", redMoney);

                        } else {
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(activity, msg);
                        }
                    }
                });
    }

    /**
     * Posts payer, recipient and amount. Because the chat message is sent only inside the "200"
     * branch, a failed transfer never produces a red-packet message.
     */
    private void sendRedPacket(String userId, String buserId, String totalPrice) {
        PostRequest<BaseResponse<BaseBean>> request =
                OkGo.<BaseResponse<BaseBean>>post("http://api.example/Life/uApi/sendrenpack")
                        .params("userId", userId)
                        .params("buserId", buserId)
                        .params("totalprice", totalPrice);
        request.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>(activity, true) {

            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                if (response.body().getResCode().equals("200")) {
                    // The message goes first, then the dialog is dismissed and the host activity
                    // finished.
                    sendRedPacketMessage(chatTargetId);
                    dismiss();
                    activity.finish();
                } else {
                    String msg = response.body().getMsg();
                    com.lzy.okgo.MyAdd.utils.ToastUtil.show(activity, msg);
                }
            }
        });
    }
}

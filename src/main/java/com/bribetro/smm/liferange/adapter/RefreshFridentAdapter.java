/*
 * Lists friend-request rows with a nickname, a remark, an avatar and an accept control chosen by
 * the row's isFlag string. fillItem binds each row: "0" shows the accept button and makes the
 * whole row open UserFridentActivity after storing the friend id in EaseUI, while "1" and "2" show
 * the tv_reject label instead. Tapping accept posts the user id and friend id to the server
 * through sendFriendRequest. On a "200" result code the bean's flag becomes "1" and the list
 * rebinds, so the row switches to the label.
 */
package com.bribetro.smm.liferange.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.UserFridentActivity;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.RefreshBean;
import com.bribetro.smm.liferange.view.CharAvatarImageView;
import com.bribetro.smm.liferange.view.CircleImageView;
import com.hyphenate.easeui.EaseUI;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.DialogCallback;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RefreshFridentAdapter extends BaseQuickAdapter<RefreshBean, BaseViewHolder> {
    private Context context;
    /**
     * Read once from preferences at construction, with 0 when no USER_ID is stored; the adapter
     * does not see later changes to the stored id.
     */
    private final int userId;
     private final EaseUI easeUI;

    public RefreshFridentAdapter(int layout, List<RefreshBean> allData, Context mContext) {
        super(layout, allData);
        this.context = mContext;
        easeUI = EaseUI.getInstance();
        //获取用户id
        userId = PrefsHelper.getInstance(mContext).getInt("USER_ID", 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefreshBean item) {
        fillItem(helper, item);
    }


    protected void fillItem(BaseViewHolder baseViewHolder, final RefreshBean bean) {

        CharAvatarImageView charAvatarImageView;
        CircleImageView circleImageView;
        baseViewHolder.setText(R.id.contactItem_nameTv, bean.getNickName())
                .setText(R.id.contactItem_phoneNumTv, bean.getRemarks());
        final TextView tvAccept = baseViewHolder.getView(R.id.tv_accept);
        charAvatarImageView = baseViewHolder.getView(R.id.contactItem_charIV);
        // Captured as final so that both click listeners below test the flag as it was when this
        // row was bound.
        final String accept = bean.getIsFlag();
        final String headUrl = bean.getHeadUrl();
        final int friendUserId = bean.getFriendUserId();
        // A flag other than "0", "1" or "2" changes no visibility, so the row keeps whatever state
        // the views already had.
        if (accept.equals("0")) {
            baseViewHolder.setVisible(R.id.tv_accept, true);
            baseViewHolder.setVisible(R.id.tv_reject, false);
            tvAccept.setEnabled(true);
        } else if (accept.equals("2")) {
            baseViewHolder.setVisible(R.id.tv_accept, false);
            baseViewHolder.setVisible(R.id.tv_reject, true);
            // Only the "2" state sets the label text; the "1" state leaves the text as it already
            // is.
            baseViewHolder.setText(R.id.tv_reject, "已拒绝");
        } else if (accept.equals("1")) {
            baseViewHolder.setVisible(R.id.tv_accept, false);
            baseViewHolder.setVisible(R.id.tv_reject, true);
        }
        // A null head URL falls back to the character avatar drawn from the nickname; otherwise
        // the circle image is shown and Glide loads the URL.
        if (headUrl == null) {
            baseViewHolder.setVisible(R.id.contactItem_cIv, false).setVisible(R.id.contactItem_charIV, true);
            charAvatarImageView.setText(bean.getNickName());
        } else {
            baseViewHolder.setVisible(R.id.contactItem_cIv, true).setVisible(R.id.contactItem_charIV, false);
            circleImageView = baseViewHolder.getView(R.id.contactItem_cIv);
            Glide.with(context).load(headUrl).into(circleImageView);
        }
        baseViewHolder.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("添加涨停 accept=" + accept);
                // Only pending rows open the chat screen. The friend id is put into EaseUI before
                // the activity starts, and the intent carries chatType 2 and a "111" extra naming
                // this adapter.
                if (accept.equals("0")) {
                    easeUI.setFridentId(friendUserId);
                    Intent intent = new Intent(context, UserFridentActivity.class);
                    intent.putExtra("chatType", 2);
                    //设置标志
                    intent.putExtra("111", "RefreshFridentAdapter");
                    // Lets the start succeed even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

        baseViewHolder.getView(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when the row is not in state "2" and the button still shows the
                // literal accept label.
                if (!accept.equals("2") && tvAccept.getText().toString().equals("接受")) {
                    sendFriendRequest(bean, userId, friendUserId, v);

                }
            }
        });


    }

    /**
     * 用户接受添加好友成功传递到服务器
     *
     * @param bean         bean
     * @param userId       用户id
     * @param friendUserId 添加好友id
     * @param view         View
     */

    private void sendFriendRequest(final RefreshBean bean, int userId, int friendUserId, final View view) {
        // Disabled before the request so repeated taps send one request. It is re-enabled on a
        // non-"200" reply or when a pending row is bound.
        view.setEnabled(false);
        OkGo.<BaseResponse<BaseBean>>post("http://app-server.example/Life/uApi/makeFriend")
                .params("userId", userId)
                .params("friendUserId", friendUserId)
                .execute(new DialogCallback<BaseResponse<BaseBean>>((Activity)context,true) {

                    @Override
                    public void onSuccess(Response<BaseResponse<BaseBean>> response) {

                        // The bean is updated in place and the whole list rebinds; fillItem then
                        // sees "1" and hides the accept button, so the disabled view is not
                        // re-enabled on this path.
                        if (response.body().getResCode().equals("200")) {
                            bean.setIsFlag("1");
                            notifyDataSetChanged();
                        } else {
                            // Re-enabled so the user can retry, and the server's message is shown
                            // as a toast.
                            view.setEnabled(true);
                            String msg = response.body().getMsg();
                            com.lzy.okgo.MyAdd.utils.ToastUtil.show(context, msg);
                        }
                    }
                });

    }

}

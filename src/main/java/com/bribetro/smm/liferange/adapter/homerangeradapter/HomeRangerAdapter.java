/*
 * Binds feed posts (text, an image grid or a video, comments and likes) into RecyclerView rows and
 * runs each row's delete, like, comment and reply actions. convert hands each bean to fillItem,
 * which fills the views and sets their visibility; onBindViewHolder then wires the delete and more
 * buttons to the bound position. The more popup leads to postLike or to showReplyInput and then
 * postComment; on success these append the server's result to the bean's own list and call
 * notifyDataSetChanged, so fillItem redraws the row from the changed bean. Deleting goes through
 * showDeleteDialog and deleteLifeMessage, which asks the hosting activity to reload a list chosen
 * by listType. userId is read once in the constructor, while the popup, zan and delete/more fields
 * are reassigned on every bind or popup.
 */
package com.bribetro.smm.liferange.adapter.homerangeradapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.HomeRangeActivity;
import com.bribetro.smm.liferange.activity.VideoStartActivity;
import com.bribetro.smm.liferange.adapter.ClickZanAdapter;
import com.bribetro.smm.liferange.bean.BaseBean;
import com.bribetro.smm.liferange.bean.ClickBean;
import com.bribetro.smm.liferange.bean.homeranger.EvaluationReply;
import com.bribetro.smm.liferange.bean.homeranger.HomeRangeBean;
import com.bribetro.smm.liferange.listener.BeanListener;
import com.bribetro.smm.liferange.view.CircleNoLineImageView;
import com.bribetro.smm.liferange.widget.dialog.TextDialog;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.MyAdd.BaseResponse;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseQuickAdapter type, so convert receives plain Objects and each data item must
 * be a HomeRangeBean.
 */
public class HomeRangerAdapter extends BaseQuickAdapter {

    /**
     * Current user's id, read from preferences with 0 as the default; sent as the author of likes
     * and comments, and compared with friendId and with comment authors.
     */
    private int userId;
    private CommentsAdapter commentsAdapter;
    private PopupWindow morePopup;
    private PopupWindow replyPopup;
    private View replyContainer;
    private BeanListener avatarClickListener;
    private Context context;
    /**
     * Width the video box is sized from; fillItem gives the video half of it.
     */
    private int itemWidth;
    private HomeRangeActivity activity;
    /**
     * The same list passed to super, so adapter positions index straight into it in
     * showDeleteDialog and showMorePopup.
     */
    private List<HomeRangeBean> dataList;
    private ClickZanAdapter zanAdapter;
    /**
     * zanContainer, deleteView and moreView are overwritten by every fillItem call, so they always
     * point at the views of the row bound most recently.
     */
    private View zanContainer;
    private TextView deleteView;
    private ImageView moreView;
    private final View rootView;
    private boolean hasZaned;
    /**
     * -1 makes the delete button depend on each post's ismine flag; any other value shows or hides
     * it for all rows at once, depending on whether it equals userId.
     */
    private int friendId;
    /**
     * Picks the reload after a delete: 2 reloads the first page, any other value reloads page 1 of
     * the user's own list.
     */
    private int listType;
    private LayoutInflater inflater;

    /**
     * The activity serves as both context and activity, and as an Activity it also satisfies the
     * casts of mContext in the network callbacks.
     */
    public HomeRangerAdapter(int layoutResId, List<HomeRangeBean> data, HomeRangeActivity activity, int itemWidth,int listType,int friendId) {
        super(layoutResId, data);
        this.context = activity;
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.dataList = data;
        this.friendId = friendId;
        this.listType = listType;
        userId = PrefsHelper.getInstance(context).getInt("USER_ID",0);
        inflater = LayoutInflater.from(this.context);
        rootView = inflater.inflate(layoutResId,null);
        LogUtils.log("是不是自己 userId = "+userId+"-----fridentId = "+friendId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // The cast throws ClassCastException if the list holds anything other than HomeRangeBean.
        fillItem(holder, (HomeRangeBean) o);
    }

    protected void fillItem(BaseViewHolder holder, final HomeRangeBean bean) {
        final ListView commentsListView;
        final LinearLayout commentsContainer;
        final TextView deleteButton;
        final TextView zanNameView;
        final ImageView zanIconView;
        holder.setText(R.id.tv_content, bean.getLifeMessageContent())
                .setText(R.id.tv_username, bean.getNickName())
                .setText(R.id.tv_createTime, bean.getLifeMessageTime())
                .setText(R.id.tv_juli, bean.getJuli());
        final ImageView iv_video = holder.getView(R.id.iv_video);
        ImageView video_start = holder.getView(R.id.video_start);
        RelativeLayout rl_video = holder.getView(R.id.rl_video);
        CircleNoLineImageView avatar = holder.getView(R.id.avatar);
        NineGridView nineGrid = holder.getView(R.id.nineGrid);
        commentsListView = holder.getView(R.id.lv_comments);
        commentsContainer = holder.getView(R.id.ll_bg);
        deleteButton = holder.getView(R.id.delete);
        zanNameView = holder.getView(R.id.tv_zan_name);
        zanIconView = holder.getView(R.id.iv_zan);
        zanContainer = holder.getView(R.id.ll_zan);
        deleteView = holder.getView(R.id.delete);
        moreView = holder.getView(R.id.more);
        View viewLine = holder.getView(R.id.view_line);
        String headUrl = bean.getHeadUrl();
        loadAvatar(context, avatar, headUrl);
        final String lifeMessageType = bean.getLifeMessageType();
        final int ismine = bean.getIsmine();
        // Example: with friendId -1 a post whose ismine is 1 shows delete; with friendId 42 every
        // row shows it only when userId is also 42.
        if (friendId==-1){
            if (ismine==1){
                deleteButton.setVisibility(View.VISIBLE);
            }else {
                deleteButton.setVisibility(View.GONE);
            }
        }else{
            if (userId==friendId){
                deleteButton.setVisibility(View.VISIBLE);
            }else {
                deleteButton.setVisibility(View.GONE);
            }
        }
        // Type "0" is an image post; any other value is handled as a video, which calls equals on
        // the type, so a null type throws here.
        if (lifeMessageType.equals("0")) {
            rl_video.setVisibility(View.GONE);
            nineGrid.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            List<HomeRangeBean.PicBean> pic = bean.getPic();
            if (pic!=null){
                // Each picture URL serves as both thumbnail and full image in the grid preview.
                for (HomeRangeBean.PicBean picBean : pic) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(picBean.getImgss());
                    info.setBigImageUrl(picBean.getImgss());
                    imageInfo.add(info);
                }
                nineGrid.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
            }
        } else {
            // The video URL is the first pic entry, so a video post needs a non-null, non-empty
            // pic list or this throws.
            final String videoUrl = bean.getPic().get(0).getImgss();
            final String thumbnailUrl = bean.getThumbnail();
            rl_video.setVisibility(View.VISIBLE);
            nineGrid.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = rl_video.getLayoutParams();
            // Example: itemWidth 720 gives a 360-pixel-wide video box; the height keeps whatever
            // the layout set.
            layoutParams.width = (itemWidth / 2);
            rl_video.setLayoutParams(layoutParams);
            video_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mainIntent = new Intent(context, VideoStartActivity.class);
                    mainIntent.putExtra("imagePath", thumbnailUrl);
                    mainIntent.putExtra("Video", videoUrl);
                    // NEW_TASK is set because the start goes through the stored context rather
                    // than an Activity call.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(mainIntent);
                }
            });
            Glide.with(context)
                    .load(thumbnailUrl)
                    .into(iv_video);
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, avatar taps do nothing.
                if (avatarClickListener != null) {
                    avatarClickListener.onBeanReceived(bean);
                }
            }
        });

        //如果有评论，显示评论内容
        if (bean.getPinglunlist() == null || bean.getPinglunlist().size() == 0){
            // No comments: the divider and the comment list are hidden, but the shared container
            // is left for the like section below to decide.
            viewLine.setVisibility(View.GONE);
            commentsListView.setVisibility(View.GONE);
        }else{
            commentsContainer.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            commentsListView.setVisibility(View.VISIBLE);
            if (bean.getPinglunlist()!=null&&bean.getPinglunlist().size()>0){
                LogUtils.log("界面刷新 = "+222);
                // A fresh CommentsAdapter is built on every bind, so after a new comment is
                // appended, notifyDataSetChanged is enough to show it.
                commentsAdapter =  new CommentsAdapter(context, bean.getPinglunlist());
                commentsListView.setAdapter(commentsAdapter);
            }else{
                commentsAdapter = new CommentsAdapter(context, null);
                commentsListView.setAdapter(commentsAdapter);
            }
            commentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtils.log("点赞回复 "+position);
                    // The tapped list position indexes the bean's comment list directly, so the
                    // two stay in the same order.
                    EvaluationReply reply = bean.getPinglunlist().get(position);
                    int fuserId = reply.getFuserId();
                    LogUtils.log("回复评论 fuserId = "+fuserId+"------bUserId = "+reply.getBUserId()+"------userId = "+userId);
                    // A user cannot reply to their own comment; tapping another user's comment
                    // opens the input in reply mode 1.
                    if (userId != fuserId) {
                        showReplyInput(position, parent, 1, bean);
                    } else {
                        ToastUtil.show(context, "不能回复自己");
                    }
                }
            });
        }
        //如果有点赞，显示点赞内容
        if (bean.getClickList() == null || bean.getClickList().size() == 0){
            // This runs after the comment section and overrides its divider choice: with 2
            // comments and 0 likes the container stays visible but the divider is hidden.
            viewLine.setVisibility(View.GONE);
            // The shared container is hidden only when both comments and likes are empty.
            if (bean.getPinglunlist() == null || bean.getPinglunlist().size() == 0){
                commentsContainer.setVisibility(View.GONE);
            }
            zanContainer.setVisibility(View.GONE);
        }else{
            commentsContainer.setVisibility(View.VISIBLE);
            zanContainer.setVisibility(View.VISIBLE);
            if (bean.getClickList()!=null && bean.getClickList().size()>0){
                // Kept in a field so postLike can notify it after a successful like.
                zanAdapter = new ClickZanAdapter(R.layout.item_click_zan_adapter,bean.getClickList());
                List<ClickBean> clickList = bean.getClickList();
                // The names are joined behind a six-character "null ," prefix that substring(6)
                // strips: likes by A and B give "null ,A ,B", shown as "A ,B".
                String all = "null";
                for (int i=0;i<clickList.size();i++){
                    all = all+" ,"+clickList.get(i).getClickName();
                }
                zanNameView.setText(all.substring(6,all.length()));
            }else{
                zanAdapter = new ClickZanAdapter(R.layout.item_click_zan_adapter, null);
                if (zanIconView!=null){
                    zanIconView.setVisibility(View.GONE);
                }
                if (zanNameView!=null){
                    zanNameView.setText("");
                }
            }
        }
    }

    //设置头像点击监听接口
    public void setAvatarClickListener(BeanListener listener) {
        avatarClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, List payloads) {
        // super runs first because it calls convert and fillItem, which set deleteView and
        // moreView to this row's views before listeners are attached to them.
        super.onBindViewHolder(viewHolder, position, payloads);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is what the dialog later uses to look up the
                // post.
                showDeleteDialog(position);
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped more button is passed on as the popup's anchor.
                showMorePopup(v, position);
            }
        });
    }

    //加载头像
    private void loadAvatar(Context context, ImageView avatar, String avatarUrl) {
        Glide.with(context)
                .load(avatarUrl)
                .into(avatar);
    }

    //删除动态
    private void showDeleteDialog(final int position) {
        // Confirmation dialog: the left button only dismisses it with a toast, the right one reads
        // the post id from dataList and starts the delete request.
        final TextDialog dialog = new TextDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getTitleView().setText("提示");
        dialog.getContentView().setText("确定删除吗?");
        dialog.setLeftText("取消");
        dialog.setRightText("确定");
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "取消", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击的位置 = "+position);
                // Reads dataList at click time, so the position must still match the list as it
                // was when the row was bound.
                int lifeMessageId = dataList.get(position).getLifeMessageId();
                deleteLifeMessage(lifeMessageId,position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //显示更多，评论和点赞
    private void showMorePopup(final View containerView, final int position) {
        final View contentView = inflater.inflate(R.layout.popup_reply, null);
        // A new popup is built on each tap and stored in morePopup, so later dismiss calls reach
        // the latest one.
        morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
        morePopup.setAnimationStyle(R.style.popup_more_anim);
        morePopup.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the offsets below need.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A negative offset of the popup's full width puts it just left of the anchor.
        int offsetX = -contentView.getMeasuredWidth();
        // Centers the popup vertically on the anchor: a 40-pixel popup under a 20-pixel anchor
        // moves up by (40 + 20) / 2 = 30, so both centers sit 10 pixels below the anchor's top.
        int offsetY = -(contentView.getMeasuredHeight() + containerView.getHeight()) / 2;
        morePopup.showAsDropDown(containerView, offsetX, offsetY);
        final HomeRangeBean bean = dataList.get(position);
        final int lifeMessageId = bean.getLifeMessageId();
        contentView.findViewById(R.id.favour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup != null) {
                    // The popup closes before the like request, so a second tap cannot be made on
                    // it.
                    morePopup.dismiss();
                }
                postLike(lifeMessageId,userId,bean);
            }
        });
        contentView.findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 0 posts a new top-level comment anchored at the more button.
                showReplyInput(position,containerView,0,bean);
            }
        });
    }

    //显示评论布局
    private void showReplyInput(final int position, View container,final int mode, final HomeRangeBean bean) {
        final View replyInput = inflater.inflate(R.layout.replay_input, null);
        View button = replyInput.findViewById(R.id.send_msg);
        replyContainer = replyInput.findViewById(R.id.reply_container);
        replyContainer.setVisibility(View.VISIBLE);
        replyPopup = new PopupWindow(replyInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replyPopup.setOutsideTouchable(true);
        replyPopup.setFocusable(true);
        replyPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        final EditText replyEdit = (EditText) replyInput.findViewById(R.id.reply);
        replyEdit.setFocusable(true);
        replyEdit.requestFocus();
        // These two modes let the popup sit above the keyboard and resize with it instead of being
        // covered.
        replyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        replyPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden at this point, so the toggle shows it for the focused reply
        // field.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        replyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After a send the input is already GONE and the keyboard was toggled there, so
                // this check stops a second toggle; a dismissal without sending still hides the
                // keyboard.
                if (imm.isActive() && replyInput.getVisibility() == View.VISIBLE) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Once the input is up the more popup is no longer needed.
        if (morePopup != null) {
            morePopup.dismiss();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The input is hidden at once, but the popup itself is only dismissed in
                // postComment's success callback.
                replyInput.setVisibility(View.GONE);
                replyContainer.setVisibility(View.INVISIBLE);
                String content = replyEdit.getText().toString();
                // Empty text sends nothing.
                if (!StringUtil.isEmpty(content)) {
                    int lifeMessageId = bean.getLifeMessageId();
                    if (mode==0){
                        postComment(lifeMessageId,userId,0,content,bean);
                    }else if(mode==1){
                        // A reply targets the author of the tapped comment, while mode 0 passes 0
                        // as the target user.
                        int fuserId = bean.getPinglunlist().get(position).getFuserId();
                        postComment(lifeMessageId,userId,fuserId,content,bean);
                    }
                }
            }
        });
    }

    //添加评论
    private void postComment(int lifeMessageId, int userId,int bUserId,String pinglunContent,final HomeRangeBean bean) {
        // Posts the comment with bUserId 0 for a new comment or the replied-to user's id for a
        // reply.
        PostRequest<BaseResponse<EvaluationReply>> postRequest = OkGo.<BaseResponse<EvaluationReply>>post("https://api.backend.example/Life/uApi/saveLifeMessagePinglun")
                        .params("lifeMessageId",lifeMessageId)
                        .params("userId",userId)
                        .params("bUserId",bUserId)//0或者回复别人的id
                        .params("pinglunContent",pinglunContent);

        // The callback needs an Activity, so the adapter's context must be one.
        postRequest.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<EvaluationReply>>((Activity)mContext,true) {
            @Override
            public void onSuccess(Response<BaseResponse<EvaluationReply>> response) {
                // The server's stored comment is appended rather than a local copy, and a full
                // refresh lets fillItem rebuild the comment list with it.
                EvaluationReply data2 = response.body().getResObj();
                if (bean.getPinglunlist() == null) {    // a post with no comments yet may come without a list
                    bean.setPinglunlist(new ArrayList<EvaluationReply>());
                }
                bean.getPinglunlist().add(data2);
                if (replyPopup != null) {
                    replyPopup.dismiss();
                }
                notifyDataSetChanged();
            }
        });
    }

    //点赞
    private void postLike(int lifeMessageId, int userId,final HomeRangeBean bean) {
        // Each success appends one more like to the bean; nothing here checks whether this user
        // already liked the post.
        PostRequest<BaseResponse<ClickBean>> postRequest = OkGo.<BaseResponse<ClickBean>>post("https://api.backend.example/Life/uApi/saveLifeMessageclick")
                .params("lifeMessageId",lifeMessageId)
                .params("userId",userId);

        postRequest.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<ClickBean>>((Activity)mContext,true) {
            @Override
            public void onSuccess(Response<BaseResponse<ClickBean>> response) {
                ClickBean likeSuccess = response.body().getResObj();
                // A missing result object leaves the list unchanged.
                if (likeSuccess!=null){
                    String clickName = response.body().getResObj().getClickName();
                    // Only the name is copied into the new entry, which is all the joined name
                    // line in fillItem reads.
                    ClickBean click = new ClickBean();
                    click.setClickName(clickName);
                    if (bean.getClickList() == null) {    // a post with no likes yet may come without a list
                        bean.setClickList(new ArrayList<ClickBean>());
                    }
                    bean.getClickList().add(click);//bean是点赞的对象,在这里可以刷新
                    // The full refresh rebuilds the like names in fillItem; the container and
                    // zanAdapter updates after it act on the most recently bound row.
                    notifyDataSetChanged();
                    hasZaned = true;
                    if (zanContainer!=null){
                        zanContainer.setVisibility(View.VISIBLE);
                    }
                    if (zanAdapter!=null){
                        zanAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //删除自己的动态
    private void deleteLifeMessage(int lifeMessageId,int position){
        // Only the post id is sent; the list is reloaded from the server instead of removing the
        // row locally.
        PostRequest<BaseResponse<BaseBean>> postRequest = OkGo.<BaseResponse<BaseBean>>post("https://api.backend.example/Life/uApi/dellifeMessage")
                .params("lifeMessageId",lifeMessageId);
        postRequest.execute(new com.lzy.okgo.MyAdd.DialogCallback<BaseResponse<BaseBean>>((Activity)mContext,true) {
            @Override
            public void onSuccess(Response<BaseResponse<BaseBean>> response) {
                // The result code is compared as the string "200"; any other code shows the
                // server's message instead.
                if (response.body().getResCode().equals("200")){
                    //删除成功就刷新当前列表
                    if (listType==2){
                        // listType 2 reloads the first page of the general feed; other types
                        // reload page 1 of this user's own posts.
                        activity.reloadFirstPage();
                    }else{
                        activity.loadMyRangeList(1,userId);
                    }
                }else{
                    String msg = response.body().getMsg();
                    ToastUtil.show(mContext,msg);
                }
            }
        });
    }

}

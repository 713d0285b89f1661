/*
 * Binds one mixed list of nearby shops and nearby users from FirstPageShopOrUserBean items,
 * showing name, detail, distance and a circle-cropped head, plus shop-only labels when isShopFlag
 * is "1". The user's own IM uuid is read from PrefsHelper once, in the constructor, and compared
 * on click. Tapping a row starts NearShopAndUserActivity with the row's type and bean, unless the
 * row is a user whose IM uuid equals the stored one, in which case a toast is shown instead.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.activity.NearShopAndUserActivity;
import com.bribetro.smm.liferange.bean.FirstPageShopOrUserBean;
import com.bribetro.smm.liferange.utils.TextValidator;
import com.lzy.okgo.MyAdd.PrefsHelper;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtil;
import image.glide.transform.circle.CircleCropTransformation;

import java.util.List;

/**
 * Description: 附近的人, 和 附近的商家
 */
public class FirstFragmengPagerAdapter  extends BaseQuickAdapter {
    private  Context context ;
    /**
     * Overwritten by each bind, so between binds it holds only the last bound row's value.
     */
    private  int shopType  ;// 1 为商家，0 为用户

    public FirstFragmengPagerAdapter(int layoutResId, List<FirstPageShopOrUserBean> data ,Context context) {
        super(layoutResId, data);
        this.context = context ;
        // Read once here; a change to the stored value after the adapter is created is not seen by
        // later clicks.
        userImUuid = PrefsHelper.getInstance(context).getString("USER_IM_UUID");
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShopOrUser(helper,(FirstPageShopOrUserBean)item);
    }
    private final String userImUuid; //用户环信uuid;
    protected void bindShopOrUser(BaseViewHolder holder, final FirstPageShopOrUserBean item ) {
        holder.setText(R.id.tv_shop_name, item.getShopName())
                .setText(R.id.tv_detail, item.getContent())
                .setText(R.id.tv_juli, item.getJuli());
        final String headUrl = item.getHeadUrl();
        ImageView    headView = (ImageView) holder.getView(R.id.iv_header);
        // 加载头像
        if (!TextValidator.isEmpty(headUrl)) {
            Glide.with(headView.getContext()).load(headUrl)
                    .placeholder(R.mipmap.my_head_default)
                    .error(R.mipmap.my_head_default)
                    .bitmapTransform(new Transformation[]{new CircleCropTransformation(context)})
                    .into(headView);
        } else {
            // Clearing cancels any load still pending for this recycled ImageView, so that load
            // cannot later replace the default head set next.
            Glide.clear(headView);
            headView.setImageResource(R.mipmap.my_head_default);
        }

        //店铺类型 1-就是附近的商家  把附近人和商家就放到一起
        String isShopFlag = item.getIsShopFlag();
       // isShopFlag must not be null; any value other than "1" counts as a user (0).
       if( isShopFlag.equals("1") ){
           shopType  = 1 ;
       }else{
           shopType  = 0 ;
       }
        // 点击时使用本条目的类型，而不是最后绑定的条目的类型
        final int itemType = shopType;

        if( isShopFlag.equals("1")){
            holder.setVisible(R.id.tv_type, true);
            holder.setText(R.id.tv_type,item.getShopTypeName());
            LogUtils.log("店铺类型 shopTypeName= " +item.getShopTypeName());
            String isRenZheng  = item.getIsRenZheng() ;
            String isVip  = item.getIsRenZheng();
            // For shops, tv_renzheng is shown when the value is "0" and hidden for "1"; any other
            // value leaves the recycled view's visibility as it was.
            if( isRenZheng.equals("0")){
                holder.setVisible(R.id.tv_renzheng, true);
            }else if(isRenZheng.equals("1")){
                holder.setVisible(R.id.tv_renzheng, false);
            }

            if(isVip.equals("1")){
                holder.setVisible(R.id.iv_vip, true);
            }else if(isVip.equals("0")){
                holder.setVisible(R.id.iv_vip, false);
            }

        }else if(isShopFlag.equals("0")){
            // User rows never show the shop labels; a flag that is neither "0" nor "1" changes
            // none of these three views.
            holder.setVisible(R.id.iv_vip, false);
            holder.setVisible(R.id.tv_renzheng, false);
            holder.setVisible(R.id.tv_type, false);
        }

        final View convertView = holder.convertView;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NearShopAndUserActivity.class);
                String IMuuid = item.getIMuuid();
                //找自己不行
                if (itemType == 0 && IMuuid.equals(userImUuid)) {
                    ToastUtil.show(context, "不能找自己聊天");
                    return;
                }
                intent.putExtra("Type" , itemType);
                intent.putExtra("chatMesg", item);
                // NEW_TASK lets startActivity work when the supplied Context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }


}

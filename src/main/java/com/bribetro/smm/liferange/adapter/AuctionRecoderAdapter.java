/*
 * Fills each auction record row with its time fields and content, and shows the winner's name in
 * tv_pm only when there is a winner to show. convert casts every item to AuctionRecoderBean, so
 * the data list must hold only that type.
 */
package com.bribetro.smm.liferange.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.AuctionRecoderBean;
import com.hyphenate.easeui.utils.StringUtil;
import com.lzy.okgo.MyAdd.PrefsHelper;

import java.util.List;

public class AuctionRecoderAdapter extends BaseQuickAdapter {

    private final PrefsHelper userCache;

    public AuctionRecoderAdapter(Context context, int layoutResId, List<AuctionRecoderBean> data) {
        super(layoutResId, data);
        this.userCache = PrefsHelper.getInstance(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillRecord(helper, (AuctionRecoderBean) item);
    }

    protected void fillRecord(BaseViewHolder helper,AuctionRecoderBean item) {
        TextView tv_pm = (TextView) helper.getView(R.id.tv_pm);
        helper.setText(R.id.tv_jp_time, item.getNewsTime())
                .setText(R.id.tv_content,item.getNewscontent())
        .setText(R.id.tv_ad_time, item.getPaimaiTime());
        String sucessName = item.getSucessName();
        // tv_pm is hidden when StringUtil.isEmpty reports the name empty or the name equals
        // "竞拍失败"; any other value is shown as is. Visibility is set on both branches because
        // reused rows keep their last state.
        if(StringUtil.isEmpty(sucessName)||sucessName.equals("竞拍失败")){
            tv_pm.setVisibility(View.GONE);
        }else{
            tv_pm.setVisibility(View.VISIBLE);
            tv_pm.setText(sucessName);
        }
    }
}

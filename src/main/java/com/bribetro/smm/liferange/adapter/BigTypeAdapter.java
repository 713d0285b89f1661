/*
 * Lists top-level goods categories: a checked row gets a white background and a visible marker,
 * and the other rows are light grey. Tapping a name unchecks every category in the shared list,
 * checks the tapped one, redraws all rows and reports the choice to the optional
 * OnTypeSelectListener. After any tap, exactly one row is checked.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.bean.ShopFenLeiManagerBean;

import java.util.List;

public class BigTypeAdapter extends BaseQuickAdapter{
    private List<ShopFenLeiManagerBean> types;

    public BigTypeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        // This is the same list object as the adapter's data, so clearing the checks through it
        // changes what the rows render.
        this.types = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillType(helper, (ShopFenLeiManagerBean) item);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 0, so all rows share one layout type.
        return 0;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    protected void fillType(BaseViewHolder helper,final ShopFenLeiManagerBean item) {
        boolean check = item.isCheck();
        helper.setText(R.id.tvBigTypeName, item.getGood_typeName());
        helper.setBackgroundColor(R.id.tvBigTypeName, check ? 0xffffffff : 0xfff2f2f2);
        helper.setVisible(R.id.iv,check);
        helper.setOnClickListener(R.id.tvBigTypeName, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves a single checked row, even if several were
                // checked before.
                for(ShopFenLeiManagerBean bean:types){
                    bean.setCheck(false);
                }
                item.setCheck(true);
                notifyDataSetChanged();
                if(selectListener!=null){
                    selectListener.onTypeSelected(item);
                }
            }
        });
    }

    public void setSelectListener(OnTypeSelectListener listener){
        this.selectListener = listener;
    }
    public OnTypeSelectListener selectListener;
    public interface OnTypeSelectListener{
        void onTypeSelected(ShopFenLeiManagerBean item);
    }
}

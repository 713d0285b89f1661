/*
 * Lists AMap PoiItem results, one text line each, and passes a tapped item to the public
 * clickListener field when it is set. There is no setter: callers assign the field directly, and
 * it is checked for null on each tap.
 */
package com.bribetro.smm.liferange.adapter;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribetro.smm.liferange.R;

public class LocationAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        bindItem(helper,item);
    }
    public PoiClickListener clickListener;
    public interface PoiClickListener
    {
        void onPoiItemClick(PoiItem item);
    }

    protected void bindItem(BaseViewHolder holder, final PoiItem item) {
        // The parts are joined with single spaces, e.g. "Zhejiang Hangzhou Xihu West Lake" from
        // province, city, district and title.
        holder.setText(R.id.tv_location,item.getProvinceName()+" "+item.getCityName()+" "+item.getAdName()+" "+item.getTitle());
        holder.setOnClickListener(R.id.tv_location, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.onPoiItemClick(item);
                }
            }
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    // All rows share a single view type
    @Override
    public int getItemViewType(int position) {
        // Returning 0 without calling super means the adapter never reports any other view type
        // for any position.
        return 0;
    }

    /**
     * Protected, so only subclasses or classes in this package can create it; null is passed as
     * the initial data.
     */
    protected LocationAdapter() {
        super(null);
    }

}

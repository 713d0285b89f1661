// Stand-in for the RollPagerView banner library (not served): pages repeat without end when there are
// two or more (ROUNDS times round); subclasses give the real count getRealCount() and the real page getView(container, position).
package com.song.bannerviews.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.song.bannerviews.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    public static final int ROUNDS = 1000;

    public LoopPagerAdapter(RollPagerView pager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * ROUNDS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = getView(container, position % getRealCount());
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

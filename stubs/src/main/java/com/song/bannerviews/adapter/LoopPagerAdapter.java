// Stand-in for the RollPagerView banner library (not served): pages repeat without end when there are
// two or more (ROUNDS times round); subclasses give the real count a() and the real page a(container, position).
package com.song.bannerviews.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.song.bannerviews.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    public static final int ROUNDS = 1000;

    public LoopPagerAdapter(RollPagerView pager) {
    }

    public abstract View a(ViewGroup container, int position);

    public abstract int a();

    @Override
    public int getCount() {
        return a() > 1 ? a() * ROUNDS : a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = a(container, position % a());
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

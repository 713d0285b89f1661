/*
 * Shows a shop's orders in four status tabs over one MyOrderListFragment. The shop id is read once
 * from prefs under "SHOPE_ID". initPager makes a silent first request with filter -1. Each tab
 * selection then asks the same fragment for its filter: -1, 0, 1 or 3 for tabs 0 to 3.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.fragment.MyOrderListFragment;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TabLayoutHelper;
import com.bribetro.smm.liferange.view.MyViewPage;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺订单管理
 */
public class ShopOrderListActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.my_vp)
    MyViewPage myVp;

    private List<Fragment> fragments;
    /**
     * Read once in onCreate and passed to every order request.
     */
    private String shopId;
    private MyOrderListFragment orderListFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is restored (MyOrderListFragment has no empty constructor), so the pager
        // shows the list fragment created below, the one that the requests go to.
        super.onCreate(null);
        setContentView(R.layout.activity_shop_order_list);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        setStatusBar();
        initToolbar(this, toobar, "订单管理", "");

       shopId = PrefsHelper.getInstance(getApplicationContext()).getString("SHOPE_ID");


        // The first tab is selected before the listener exists, so the first load comes from
        // initPager and not from onTabSelected.
        tab.addTab(tab.newTab().setText("全部"), true);
        tab.addTab(tab.newTab().setText("未付款"), false);
        tab.addTab(tab.newTab().setText("已付款"), false);
        tab.addTab(tab.newTab().setText("已完成"), false);

        initPager();
        tab.addOnTabSelectedListener(tabSelectedListener);
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setTabMargins(tab, 10, 10);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        orderListFragment = new MyOrderListFragment(1,1);
        fragments.add(orderListFragment);
        ShopOrderListPagerAdapter pagerAdapter = new ShopOrderListPagerAdapter(getSupportFragmentManager(), fragments);
        myVp.setAdapter(pagerAdapter);
        // The pager has one page, so any limit of 1 or more keeps that page alive.
        myVp.setOffscreenPageLimit(4);
        // Uses filter -1, the same one tab 0 requests.
        orderListFragment.requestShopOrdersSilently(shopId,1,-1);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Tabs map to filters as 0 to -1, 1 to 0, 2 to 1 and 3 to 3, each with page 1.
            if (tab.getPosition() == 0) {
                setCurrentTab(0);
                orderListFragment.requestShopOrderList(shopId,1,-1);

            } else if (tab.getPosition() == 1) {
                setCurrentTab(1);
                orderListFragment.requestShopOrderList(shopId,1,0);

            } else if (tab.getPosition() == 2) {
                setCurrentTab(2);
                orderListFragment.requestShopOrderList(shopId,1,1);

            } else if (tab.getPosition() == 3) {
                setCurrentTab(3);
                orderListFragment.requestShopOrderList(shopId,1,3);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };



    class ShopOrderListPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public ShopOrderListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }



    /**
     * ViewPager clamps the index to its page count, so with one page every tab ends up showing
     * page 0.
     */
    private void setCurrentTab(final int index) {
        myVp.setCurrentItem(index, false);
    }
}

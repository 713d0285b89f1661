/*
 * Shows the user's orders under five status tabs. Each tab selection sets orderStatus and asks the
 * single MyOrderListFragment for page 1 of that status. onResume repeats the request with the last
 * status, so returning to the screen reloads the current list. userId comes from preferences and
 * is 0 when none is stored.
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

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.my_vp)
    MyViewPage myVp;
    @BindView(R.id.tab)
    TabLayout tab;
    private List<Fragment> fragments;
    private MyOrderListFragment listFragment;

    private int userId;
    /**
     * -1 is the value sent for the first ("全部", all) tab; tabs 1 to 4 send 0 to 3.
     */
    private int orderStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is restored (MyOrderListFragment has no empty constructor), so the pager
        // shows the list fragment created below, the one that the requests go to.
        super.onCreate(null);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        initToolbar(this, toobar, "我的订单", "");
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        // The tabs are added before the listener is attached, so selecting the first one here
        // sends no request; the first load comes from onResume.
        tab.addTab(tab.newTab().setText("全部"), true);
        tab.addTab(tab.newTab().setText("未付款"), false);
        tab.addTab(tab.newTab().setText("已付款"), false);
        tab.addTab(tab.newTab().setText("已退款"), false);
        tab.addTab(tab.newTab().setText("已完成"), false);
        // tabSelectedListener is set in a field initializer, so it already exists when onCreate
        // runs.
        tab.addOnTabSelectedListener(tabSelectedListener);
        setupViewPager();
        // Posting defers the margin change to a later pass of the main thread, after the tab strip
        // has been set up.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setTabMargins(tab, 5, 5);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listFragment is created in onCreate, which runs before onResume; each resume asks again
        // for page 1.
        listFragment.requestOrderList(userId, 1, orderStatus, this);
    }

    private void setupViewPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // This is the only fragment put into the pager, and every tab sends its request to it.
        listFragment = new MyOrderListFragment(2,2);
        fragments.add(listFragment);
        FragmentListAdapter p = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        myVp.setAdapter(p);
        myVp.setOffscreenPageLimit(5);
    }

    private void selectTab(int position) {
        myVp.setCurrentItem(position, false);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions map to statuses as 0 → -1, 1 → 0, 2 → 1, 3 → 2 and 4 → 3. For example,
            // tapping the third tab requests page 1 with orderStatus 1.
            if (tab.getPosition() == 0) {
                selectTab(0);
                orderStatus=-1;
                listFragment.requestOrderList(userId, 1, orderStatus, MyOrderActivity.this);
            } else if (tab.getPosition() == 1) {
                selectTab(1);
                orderStatus=0;
                listFragment.requestOrderList(userId, 1, orderStatus, MyOrderActivity.this);
            } else if (tab.getPosition() == 2) {
                selectTab(2);
                orderStatus=1;
                listFragment.requestOrderList(userId, 1, orderStatus, MyOrderActivity.this);

            } else if (tab.getPosition() == 3) {
                selectTab(3);
                orderStatus=2;
                listFragment.requestOrderList(userId, 1, orderStatus, MyOrderActivity.this);

            } else if (tab.getPosition() == 4) {
                selectTab(4);
                orderStatus=3;
                listFragment.requestOrderList(userId, 1, orderStatus, MyOrderActivity.this);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        // Reselecting the current tab does nothing, so it does not reload the list.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    class FragmentListAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list gives no pages, since getCount then returns 0.
            return fragments == null ? null : fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}

/*
 * Manages goods in two tabs, on-shelf and off-shelf, over a pager that holds a single
 * ShopManagerFragment. Selecting a tab sets the fragment's mode to 0 or 1, reloads the matching
 * goods, resets the title text to "编辑", shows the add view and hides both bottom bars. onResume
 * goes back to page 0 and reloads off-shelf goods when tab 1 is the selected one. The bound views
 * and tabIndex are exposed through public getters and a setter.
 */
package com.bribetro.smm.liferange.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bribetro.smm.liferange.R;
import com.bribetro.smm.liferange.fragment.ShopManagerFragment;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TabLayoutHelper;
import com.bribetro.smm.liferange.view.MyViewPage;
import com.lzy.okgo.MyAdd.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理商品的界面
 */
public class ShopManagerActivity extends BaseActivity {

    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_xia_jia)
    TextView tvXiaJia;
    @BindView(R.id.tv_shang_jia)
    TextView tvShangJia;
    @BindView(R.id.tv_delete)
    TextView tvdelete;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_up)
    LinearLayout llUn;
    @BindView(R.id.my_vp)
    MyViewPage myVp;
    @BindView(R.id.cb_all_down)
    AppCompatCheckBox cbAllDown;
    @BindView(R.id.cb_all_up)
    AppCompatCheckBox cbAllUp;


    /**
     * Written by the tab listener through setTabIndex and read through getTabIndex.
     */
    private int tabIndex = 0;

    private List<Fragment> fragments;
    /**
     * Read by onResume to decide whether to reload the off-shelf list.
     */
    private int selectedTabIndex;
    /**
     * The pager's only page, and the object that every mode change and load call goes to.
     */
    private ShopManagerFragment managerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manager);
        ButterKnife.bind(this);
        new ChatLoginManager(this);
        setStatusBar();
        titleTvBarSecond.setVisibility(View.VISIBLE);
        initToolbar(this, toobar, "商品管理", "编辑");
        // Both tabs are added before the listener is registered, so selecting the first tab here
        // does not trigger onTabSelected or a load.
        tab.addTab(tab.newTab().setText("上架商品"), true);
        tab.addTab(tab.newTab().setText("下架商品"), false);
        initPager();
        tab.addOnTabSelectedListener(tabSelectedListener);
        // post delays the margin change until after the current onCreate pass has finished.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setTabMargins(tab, 30, 30);
            }
        });
        selectPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.lzy.okgo.MyAdd.utils.LogUtils.log("商品列表 =onResume");
        // The pager has one page, so 0 is its only valid index.
        selectPage(0);
        // Only the off-shelf list is reloaded on resume; the on-shelf tab gets no reload here.
        if (managerFragment != null) {
            if (selectedTabIndex == 1) {
                managerFragment.loadOffShelfGoods();
            }
        }
    }

    private void initPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", for
        // example "android:switcher:42:0". Looking up that tag reuses a fragment the manager
        // restored after recreation, so managerFragment and the displayed page stay the same
        // object.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + myVp.getId() + ":0");
        // When nothing is restored, a new fragment is created that holds this activity.
        managerFragment = restored instanceof ShopManagerFragment ? (ShopManagerFragment) restored : new ShopManagerFragment(this);
        fragments.add(managerFragment);
        ShopManagerPagerAdapter pagerAdapter = new ShopManagerPagerAdapter(getSupportFragmentManager(), fragments);
        myVp.setAdapter(pagerAdapter);
        myVp.setOffscreenPageLimit(1);
    }

    private void selectPage(int index) {
        myVp.setCurrentItem(index, false);
    }


    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition() == 0) {
                setTabIndex(0);
                selectedTabIndex = 0;
                managerFragment.setMode(0);
                titleTvBarSecond.setText("编辑");
                tvAdd.setVisibility(View.VISIBLE);
                llUn.setVisibility(View.GONE);
                llDown.setVisibility(View.GONE);
                // Tab 1 does not call selectPage, so both tabs stay on the single page and differ
                // only in mode and load call.
                selectPage(0);
                managerFragment.loadOnShelfGoods();
            } else if (tab.getPosition() == 1) {
                selectedTabIndex = 1;
                setTabIndex(1);
                managerFragment.setMode(1);
                titleTvBarSecond.setText("编辑");
                tvAdd.setVisibility(View.VISIBLE);
                llUn.setVisibility(View.GONE);
                llDown.setVisibility(View.GONE);

                managerFragment.loadOffShelfGoods();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    public int getTabIndex() {
        return tabIndex;
    }


    class ShopManagerPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public ShopManagerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A null list reports no pages, and getItem then returns null.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public TextView getTitleTvBarSecond() {
        return titleTvBarSecond;
    }

    public TextView getTvAdd() {
        return tvAdd;
    }

    public LinearLayout getLlDown() {
        return llDown;
    }

    public LinearLayout getLlUn() {
        return llUn;
    }

    public AppCompatCheckBox getCbAllDown() {
        return cbAllDown;
    }

    public AppCompatCheckBox getCbAllUp() {
        return cbAllUp;
    }

    public TextView getTvXiaJia() {
        return tvXiaJia;
    }

    public TextView getTvShangJia() {
        return tvShangJia;
    }

    public TextView getTvDelete() {
        return tvdelete;
    }
}

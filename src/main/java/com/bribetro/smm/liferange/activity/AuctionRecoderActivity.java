/*
 * Shows a user's auction records in a toolbar, a three-tab strip and a pager whose adapter holds a
 * single AuctionRecoderFragment. onCreate binds the views, adds the tabs with the first one
 * selected, reads USER_ID from preferences and builds the pager, and only then attaches the tab
 * listener. Selecting tab position p moves the pager to page p without animation and asks that
 * same fragment to load records for status p + 1. The fragment field must therefore be set by
 * setupViewPager before any tab selection arrives.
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
import com.bribetro.smm.liferange.fragment.AuctionRecoderFragment;
import com.bribetro.smm.liferange.huanxin.ChatLoginManager;
import com.bribetro.smm.liferange.utils.TabLayoutHelper;
import com.bribetro.smm.liferange.view.MyViewPage;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AuctionRecoderActivity extends BaseActivity
{

    @BindView(R.id.toobar)
    Toolbar           toobar;
    @BindView(R.id.tab)
    TabLayout         tab;
    @BindView(R.id.my_vp)
    MyViewPage        myVp;
    private List<Fragment>          fragments;
    private AuctionRecoderFragment  recoderFragment;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_recoder);
        ButterKnife.bind(this);
        initToolbar(this, toobar, "拍卖记录", "");
        tab.addTab(tab.newTab().setText("进行中"), true);
        tab.addTab(tab.newTab().setText("竞拍成功"), false);
        tab.addTab(tab.newTab().setText("竞拍失败"), false);
        // Read once, before the listener is attached, so each load request carries the stored id;
        // falls back to 0 when no id is saved.
        userId = PrefsHelper.getInstance(getApplicationContext()).getInt("USER_ID", 0);
        setupViewPager();
        // Attached after the tabs are added, so the initial selection made by addTab(..., true)
        // does not reach this listener and loads nothing from here.
        tab.addOnTabSelectedListener(tabSelectedListener);
        // Posted to the view's queue so the margins are applied after the tab strip has been
        // attached and laid out, not during onCreate.
        tab.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutHelper.setTabMargins(tab, 30, 30);
            }
        });
        new ChatLoginManager(this);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Position maps to status as 0 to 1, 1 to 2 and 2 to 3; the same recoderFragment
            // instance receives every request.
            if (tab.getPosition() == 0) {
                setCurrentPage(0);
                recoderFragment.loadAuctionRecords(userId, 1);
            }
            else if (tab.getPosition() == 1) {
                setCurrentPage(1);
                recoderFragment.loadAuctionRecords(userId, 2);
            }
            else if (tab.getPosition() == 2) {
                setCurrentPage(2);
                recoderFragment.loadAuctionRecords(userId, 3);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void setupViewPager() {
        // Creates the list only if absent; calling this method again would append a second
        // fragment to the existing list.
        if (fragments == null) fragments = new ArrayList<>();
        recoderFragment = new AuctionRecoderFragment();
        fragments.add(recoderFragment);
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getSupportFragmentManager(), fragments);
        myVp.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching pages does
        // not recreate them.
        myVp.setOffscreenPageLimit(3);
    }

    private void setCurrentPage(int position) {
        myVp.setCurrentItem(position, false);
    }

    /**
     * Serves fragments straight from the list it was given, so later changes to that list are seen
     * here; a null list yields zero pages.
     */
    class FragmentPagerListAdapter extends FragmentPagerAdapter
    {

        List<Fragment> fragments;

        public FragmentPagerListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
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

}
